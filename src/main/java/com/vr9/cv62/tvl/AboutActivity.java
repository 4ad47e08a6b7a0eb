/*
 * Shows the build's version name after a fixed label, closes on the back arrow, and opens the
 * contact screen from its link.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.vr9.cv62.tvl.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + BuildConfig.VERSION_NAME);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Each tap starts a new contact screen on top; this one stays in the back stack, so
        // returning lands here.
        findViewById(R.id.tv_contact_us).setOnClickListener(v -> startActivity(new Intent(this, ContactUsActivity.class)));
    }
}
