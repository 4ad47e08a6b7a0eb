/*
 * Stand-in for the switchbutton library's interface (not served by any registry here).
 */
package com.sd.lib.switchbutton;

public interface SwitchButton {
    boolean setChecked(boolean checked, boolean anim, boolean notifyCallback);

    void setOnCheckedChangeCallback(OnCheckedChangeCallback callback);

    interface OnCheckedChangeCallback {
        void onCheckedChanged(boolean checked, SwitchButton switchButton);
    }
}
