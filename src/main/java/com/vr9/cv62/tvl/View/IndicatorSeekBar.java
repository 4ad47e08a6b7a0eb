package com.vr9.cv62.tvl.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Shows the tempo's place in 30..250 BPM: progress is bpm − 30.
 */
public class IndicatorSeekBar extends SeekBar {
    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(220);
        setEnabled(false);
    }
}
