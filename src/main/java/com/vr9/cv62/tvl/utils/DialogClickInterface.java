/*
 * Two-method callback that a dialog calls for one of its two choices.
 */
package com.vr9.cv62.tvl.utils;

public interface DialogClickInterface {
    void onKnow();

    void onRefused();
}
