/*
 * Provides drawItem for ScrollPickerView, drawing each bitmap into a bottom-aligned rectangle one
 * third of a slot wide.
 */
package com.vr9.cv62.tvl.wighet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A ScrollPickerView of bitmaps; the selected one is drawn at full height, the others at half.
 */
public class BitmapScrollPicker extends ScrollPickerView<Bitmap> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public BitmapScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawItem(Canvas canvas, Bitmap item, float x, boolean selected) {
        // The selected item fills the view's height; the others take half of it.
        float height = selected ? getHeight() : getHeight() / 2f;
        float width = itemWidth / 3f;
        // A null source rectangle scales the whole bitmap into this bottom-aligned rectangle.
        rect.set(x - width / 2, getHeight() - height, x + width / 2, getHeight());
        // Unselected items are dimmed to alpha 120 out of 255.
        paint.setAlpha(selected ? 255 : 120);
        canvas.drawBitmap(item, null, rect, paint);
    }
}
