/*
 * Fragment that supplies the settings layout and does no further setup once its view is created.
 */
package com.vr9.cv62.tvl.fragment;

import android.os.Bundle;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

public class SettingFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void finishCreateView(Bundle state) {

    }
}
