/*
 * Stand-in for the maker's ad SDK callback (not served by any registry here).
 */
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void OnShow(boolean isError);

    void skipNextPager();

    void OnError(boolean isError, String message, int code);

    void OnClick();
}
