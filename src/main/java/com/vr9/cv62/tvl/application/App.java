/*
 * Keeps the running Application in a static for getInstance, and initialises the utility library
 * and LitePal before any screen uses them.
 */
package com.vr9.cv62.tvl.application;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import org.litepal.LitePal;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        LitePal.initialize(this);
    }
}
