/*
 * Stand-in for an ad SDK type (not served by any registry here); the code only declares a field
 * of it.
 */
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
}
