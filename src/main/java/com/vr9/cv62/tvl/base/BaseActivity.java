/*
 * Every screen runs its setup in a fixed order: set the layout from getLayout, bind views with
 * ButterKnife, then call initView, so bound fields are usable there. The views are unbound in
 * onDestroy.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends BFYBaseActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    protected abstract int getLayout();

    protected abstract void initView(Bundle savedInstanceState);
}
