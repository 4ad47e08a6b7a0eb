/*
 * Builds, but does not start, a one-second attention animation; the caller must call start.
 */
package com.vr9.cv62.tvl.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class SeekAttentionView {
    /** Shrinks the view a little, then shakes it from side to side. */
    public static ObjectAnimator tada(View view) {
        // Keyframe fractions are parts of the 1000 ms: the view shrinks to 90% by 100 ms, grows to
        // 110% by 300 ms and is back to full size at the end.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(.1f, .9f), Keyframe.ofFloat(.3f, 1.1f), Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(.1f, .9f), Keyframe.ofFloat(.3f, 1.1f), Keyframe.ofFloat(1f, 1f));
        // Tilts between -3 and 3 degrees four times from 300 to 900 ms, then settles back at 0.
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(.3f, -3f), Keyframe.ofFloat(.5f, 3f), Keyframe.ofFloat(.7f, -3f),
                Keyframe.ofFloat(.9f, 3f), Keyframe.ofFloat(1f, 0f));
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotate).setDuration(1000);
    }
}
