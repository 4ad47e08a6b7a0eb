/*
 * Abstract horizontal picker: subclasses draw the items, while this class places them in
 * fixed-width slots around the selected position, shifted by a drag offset. While the finger
 * moves, the offset grows and the listener hears which item is nearest the middle. When the finger
 * lifts, the offset becomes a new selected position and is cleared. autoScrollFast animates the
 * same offset and then selects its target. Touch, animation and drawing all use offset and
 * selectedPosition together.
 */
package com.vr9.cv62.tvl.wighet;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal picker: the selected item sits in the middle, a drag scrolls the items and the
 * item in the middle when the finger lifts is selected.
 */
public abstract class ScrollPickerView<T> extends View {
    /**
     * Starts empty, so onDraw draws nothing before setData.
     */
    private List<? extends T> data = new ArrayList<>();
    private int selectedPosition;
    /**
     * Pixels dragged; a positive offset moves items right, bringing lower positions toward the
     * middle.
     */
    private float offset;
    private float lastX;
    private boolean scrolling;
    private OnSelectedListener listener;
    /**
     * Each item gets a 12 dp slot.
     */
    protected final int itemWidth;

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemWidth = (int) (12 * context.getResources().getDisplayMetrics().density);
    }

    public void setData(List<? extends T> data) {
        this.data = data;
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    /** Selects the item and reports it to the listener. */
    public void setSelectedPosition(int position) {
        // Clamps into range; with empty data min gives -1 and max then gives 0.
        selectedPosition = Math.max(0, Math.min(data.size() - 1, position));
        // Clearing the offset draws the selected item exactly in the middle.
        offset = 0;
        invalidate();
        if (listener != null) {
            listener.onSelected(this, selectedPosition);
        }
    }

    /** Scrolls to the item over the given time, then selects it. */
    public void autoScrollFast(int position, long duration, float speed) {
        if (position == selectedPosition) {
            return;
        }
        scrolling = true;
        // Animates the offset from 0 to (selected - target) × itemWidth: from 5 to 8 with 36 px
        // slots it reaches -108, moving the items left until item 8 is in the middle.
        ValueAnimator animator = ValueAnimator.ofFloat(0, (selectedPosition - position) * itemWidth);
        // speed divides the duration: 400 ms at speed 2 runs for 200 ms.
        animator.setDuration((long) (duration / speed));
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            invalidate();
            // The final frame selects the target, which also clears the offset.
            if (a.getAnimatedFraction() == 1f) {
                scrolling = false;
                setSelectedPosition(position);
            }
        });
        animator.start();
    }

    private int positionAtCentre() {
        // Rounds the offset to whole slots: -50 px with 36 px slots is -1.39, rounded to -1, so
        // the item after the selected one is chosen; the result is clamped into range.
        return Math.max(0, Math.min(data.size() - 1, selectedPosition - Math.round(offset / itemWidth)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Claiming the down event is what lets the view receive the moves that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Adds the distance moved since the previous event.
                offset += event.getX() - lastX;
                lastX = event.getX();
                scrolling = true;
                invalidate();
                if (listener != null) {
                    listener.onScrollSelect(positionAtCentre());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrolling = false;
                // The item nearest the middle is selected and snapped into place.
                setSelectedPosition(positionAtCentre());
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Middle of the selected item's slot, shifted by the drag.
        float centreX = getWidth() / 2f + offset;
        for (int i = 0; i < data.size(); i++) {
            float x = centreX + (i - selectedPosition) * itemWidth;
            // Only items within one slot of the visible width are drawn.
            if (x > -itemWidth && x < getWidth() + itemWidth) {
                // During a drag, the highlight follows the item in the middle, not the stored
                // selection.
                drawItem(canvas, data.get(i), x, i == positionAtCentre());
            }
        }
    }

    /** Draws one item centred on x. */
    protected abstract void drawItem(Canvas canvas, T item, float x, boolean selected);

    /**
     * onSelected follows every selection, including one made through setSelectedPosition;
     * onScrollSelect follows each drag move.
     */
    public interface OnSelectedListener {
        void onSelected(ScrollPickerView view, int position);

        void onScrollSelect(int position);
    }
}
