/*
 * Stand-in for the maker's billing callbacks (not served by any registry here).
 */
package com.bafenyi.zh.bafenyipaylib;

public interface PayListener {
    interface GetPayResult {
        void onSuccess();
    }
}
