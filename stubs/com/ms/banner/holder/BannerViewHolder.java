/*
 * Stand-in for the Banner library's page factory (not served by any registry here).
 */
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context, int position, T data);
}
