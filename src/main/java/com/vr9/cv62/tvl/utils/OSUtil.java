/*
 * Converts dp to pixels using the system display density, without rounding.
 */
package com.vr9.cv62.tvl.utils;

import android.content.res.Resources;

public class OSUtil {
    public static float dpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
