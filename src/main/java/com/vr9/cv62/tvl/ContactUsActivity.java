/*
 * Screen that shows the activity_test layout and has one action: its back button plays the click
 * sound and closes the screen.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.utils.CommonUtil;

public class ContactUsActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only iv_back is handled here; a click from any other view id does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                CommonUtil.showClickSound();
                finish();
                break;
        }
    }
}
