/*
 * Stand-in for the maker's SDK (not served by any registry here). It has no server: statistics
 * report nothing, there is no update and no score/share window to offer, no more-apps list. Share,
 * score and web pages hand on to Android's own intents (a share chooser, a store page, a browser
 * view); nothing is fetched.
 */
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;

public class BFYMethod {
    public static void setPhoneState(boolean state) {
    }

    public static void splashReportStatistical(Activity activity, BFYMethodListener.ChannelCallback channelCallback,
                                               BFYMethodListener.ReportResult reportResult) {
        channelCallback.onChannel("");
        reportResult.onResult(false, "", 0);
    }

    /** Ads stay switched on, the state of a user who has not paid. */
    public static boolean isShowAdState() {
        return true;
    }

    /** True when the user has switched this app's notifications off. */
    public static boolean isShowNotification(Context context) {
        return !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void setShowMoreApp(View view) {
    }

    public static void showScoreOrShare(Activity activity, Object param, BFYMethodListener.GetActiveWindowResult result) {
    }

    public static void getUpdateType(boolean showToast, boolean force, BFYMethodListener.GetUpdateResult result) {
        result.onResult(ShowUpdateType.ShowUpdateTypeNone);
    }

    public static void updateApk(Activity activity) {
        score(activity);
    }

    public static void share(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        activity.startActivity(Intent.createChooser(send, null));
    }

    public static void score(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void openUrl(Activity activity, UrlType type) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("about:blank#" + type.name())));
    }
}
