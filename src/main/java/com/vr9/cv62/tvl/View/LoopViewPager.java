/*
 * setLooperPic stores the flag and reschedules the self-reposting next runnable; attaching
 * reapplies the stored flag and detaching cancels the pending step.
 */
package com.vr9.cv62.tvl.View;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that, when looping is on, turns to the next page every three seconds and starts
 * again after the last.
 */
public class LoopViewPager extends ViewPager {
    /**
     * Remembered so that onAttachedToWindow can restart looping after the view is attached again.
     */
    private boolean looperPic;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Example with three pages: 0 → 1 → 2 → 0. With no adapter or no pages it skips the
            // turn but still reschedules.
            if (getAdapter() != null && getAdapter().getCount() > 0) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            }
            postDelayed(this, 3000);
        }
    };

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLooperPic(boolean looperPic) {
        this.looperPic = looperPic;
        // Removing first leaves at most one pending step, so repeated calls do not speed up the
        // turning.
        removeCallbacks(next);
        // While detached only the flag is stored; onAttachedToWindow starts the loop later.
        if (looperPic && isAttachedToWindow()) {
            postDelayed(next, 3000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setLooperPic(looperPic);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending step so the runnable stops reposting while the view is off screen.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
