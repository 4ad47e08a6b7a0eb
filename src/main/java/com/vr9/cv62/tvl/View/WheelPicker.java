/*
 * A drag adds finger travel to offset, and positionAtCentre turns the selection plus that offset
 * into the index of the row now in the middle. onDraw places each row relative to the selected
 * one, shifted by offset, and blacks out the centre row. On lift the centre index becomes the
 * selection, offset returns to 0, and the item listener and then the wheel listener are told. The
 * wheel listener also gets dragging on touch-down, the offset on every move, and idle after the
 * selection.
 */
package com.vr9.cv62.tvl.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. A drag turns it; when the finger lifts, the item in the
 * middle is selected and reported, and the wheel is idle (state 0) again.
 */
public class WheelPicker extends View {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    /**
     * Items are drawn through String.valueOf, so any element type works. With an empty list
     * positionAtCentre gives 0 and the lift handler's data.get(0) throws.
     */
    private List data = new ArrayList();
    private int selectedItemPosition;
    /**
     * Finger travel in pixels since the last lift; positive means downward, which brings earlier
     * items to the centre.
     */
    private float offset;
    /**
     * Last touch y, so that each move adds only its own delta.
     */
    private float lastY;
    private final int itemHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemSelectedListener onItemSelectedListener;
    private OnWheelChangeListener onWheelChangeListener;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        paint.setTextSize(20 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List data) {
        // The current selection is kept as it is and is not clamped to the new size.
        this.data = data;
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        // Clamped to 0..size − 1; an empty list gives 0.
        selectedItemPosition = Math.max(0, Math.min(data.size() - 1, position));
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        onWheelChangeListener = listener;
    }

    private int positionAtCentre() {
        // A drag of d pixels moves round(d / itemHeight) rows. Example: itemHeight 120, selection
        // 5: offset 130 gives 5 − 1 = 4; offset −200 gives 5 + 2 = 7; the result is then clamped
        // to the list.
        return Math.max(0, Math.min(data.size() - 1, selectedItemPosition - Math.round(offset / itemHeight)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (onWheelChangeListener != null) {
                    // Reported on touch-down, even if the finger lifts without moving.
                    onWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                if (onWheelChangeListener != null) {
                    // Reported as the total offset, truncated to whole pixels.
                    onWheelChangeListener.onWheelScrolled((int) offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Taken before offset is reset, since positionAtCentre reads the offset.
                selectedItemPosition = positionAtCentre();
                offset = 0;
                invalidate();
                if (onItemSelectedListener != null) {
                    // Reported on every lift, even a tap that leaves the position unchanged.
                    onItemSelectedListener.onItemSelected(this, data.get(selectedItemPosition), selectedItemPosition);
                }
                if (onWheelChangeListener != null) {
                    onWheelChangeListener.onWheelSelected(selectedItemPosition);
                    onWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // offset shifts every row together; the selected row sits at centreY.
        float centreY = getHeight() / 2f + offset;
        int centre = positionAtCentre();
        for (int i = 0; i < data.size(); i++) {
            float y = centreY + (i - selectedItemPosition) * itemHeight;
            // Only rows lying within one item height of the visible area are drawn.
            if (y > -itemHeight && y < getHeight() + itemHeight) {
                paint.setColor(i == centre ? Color.BLACK : Color.GRAY);
                // Subtracting half of ascent plus descent centres the glyphs vertically on y.
                canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }
}
