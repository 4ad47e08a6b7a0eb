/*
 * Stand-in for the switchbutton library's switch (not served by any registry here): a tap flips
 * the checked state and reports it; the state shows as its colour (green on, grey off).
 */
package com.sd.lib.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FSwitchButton extends View implements SwitchButton {
    private boolean checked;
    private OnCheckedChangeCallback callback;

    public FSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> setChecked(!checked, true, true));
        showState();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean setChecked(boolean checked, boolean anim, boolean notifyCallback) {
        if (this.checked == checked) {
            return false;
        }
        this.checked = checked;
        showState();
        if (notifyCallback && callback != null) {
            callback.onCheckedChanged(checked, this);
        }
        return true;
    }

    @Override
    public void setOnCheckedChangeCallback(OnCheckedChangeCallback callback) {
        this.callback = callback;
    }

    private void showState() {
        setBackgroundColor(checked ? 0xFF4CAF50 : 0xFF9E9E9E);
    }
}
