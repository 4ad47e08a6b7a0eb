package com.vr9.cv62.tvl.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Hands a press on the notification's buttons on to MainActivity, which listens for
 * AppConstant.PAY_COMEBACK with the button's action in the extra "action".
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent(AppConstant.PAY_COMEBACK).putExtra("action", intent.getAction()));
    }
}
