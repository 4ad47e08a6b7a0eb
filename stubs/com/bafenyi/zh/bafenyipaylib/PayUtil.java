/*
 * Stand-in for the maker's billing SDK (not served by any registry here). There is no store: a
 * purchase, a restore and the order check all answer unpaid, so onSuccess is never called.
 */
package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;
import android.app.Application;

public class PayUtil {
    public static void pay(Activity activity, String price, PayListener.GetPayResult result) {
    }

    public static void restorePay(Activity activity, PayListener.GetPayResult result) {
    }

    public static void checkOrderForHome(Application application, Activity activity, String appId, String privateKey,
                                         String goodCode, String goodName, String price, boolean isHome,
                                         PayListener.GetPayResult result) {
    }
}
