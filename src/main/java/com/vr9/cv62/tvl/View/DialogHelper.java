/*
 * Builds a new WaitDialog for the caller to show; it is not shown here.
 */
package com.vr9.cv62.tvl.View;

import android.app.Activity;

public class DialogHelper {
    public static WaitDialog getWaitDialog(Activity activity, String message) {
        return new WaitDialog(activity, message);
    }
}
