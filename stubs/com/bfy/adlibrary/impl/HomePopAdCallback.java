/*
 * Stand-in for the maker's ad SDK callback (not served by any registry here).
 */
package com.bfy.adlibrary.impl;

public interface HomePopAdCallback {
    void onCompleteHomePopAd();

    void onClickClose();

    void onShowHomePopAd();

    void onRequestAd();

    void getPopAdSuccess(boolean success);
}
