/*
 * Stand-in for the maker's ad SDK callback (not served by any registry here).
 */
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onErrorRewardVideo(boolean isError, String adServer, int errorCode, boolean isFilter);

    void onShowRewardVideo(boolean show);

    void onGetReward(boolean isReward, int caketId, String extraJson, int type, String errorMsg);

    void onCloseRewardVideo(boolean close);
}
