/*
 * Stand-in for the maker's ad SDK (not served by any registry here). It shows no ad: a splash ad
 * ends at once, a pop ad reports none, and a reward video never shows (no callback at all).
 */
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.HomePopAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {
    public static void initAd(Context context, String appName, boolean debug, String channel, boolean isPro) {
    }

    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson, boolean isPro,
                                    String splashAd, SplashAdCallBack callBack) {
        callBack.skipNextPager();
    }

    public static void showHomePopAd(Activity activity, String adServer, String adJson, boolean isVip, String isShowAd,
                                     HomePopAdCallback callback) {
        callback.getPopAdSuccess(false);
    }

    public static void showRewardVideoAd(Activity activity, boolean autoPlay, String adServer, String adJson,
                                         RewardVideoAdCallBack callBack) {
    }
}
