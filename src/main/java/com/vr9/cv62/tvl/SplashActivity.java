/*
 * Launch screen that caches two width measurements, shows a notice dialog whenever the app version
 * name differs from the one last accepted, asks for storage and phone-state permissions, then
 * initialises statistics and ads before opening MainActivity. Control runs from initView through
 * the notice dialogs and the permission request (finishing in onRequestPermissionsResult) to
 * startInitData, then to either showSplashAd or startToMain. The ad callback's skipNextPager and
 * the skip button also end in startToMain. The "PhoneState" preference carries the permission
 * result into startInitData.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.SplashAdCallBack;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.utils.AppConstant;
import com.vr9.cv62.tvl.utils.DialogClickInterface;
import com.vr9.cv62.tvl.utils.NotifyUtil;
import com.vr9.cv62.tvl.utils.PreferenceUtil;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.view)
    View view;
    @BindView(R.id.splash_container)
    ViewGroup container;
    @BindView(R.id.skip_view)
    TextView skipView;

    @Override
    protected int getLayout() {
        return R.layout.activity_splash_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Screen width in pixels is measured once and cached; a stored 0 means it has not been
        // saved yet.
        if (PreferenceUtil.getInt("widthPixels", 0) == 0) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            PreferenceUtil.put("widthPixels", displayMetrics.widthPixels);
        }

        // The view's measured width is cached after its first layout pass. The listener removes
        // itself so it runs only once, and the null check covers bindings cleared before layout
        // happens.
        if (PreferenceUtil.getInt("widthOneDp", 0) == 0) {//一点多少dp
            view.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (view == null) {
                                return;
                            }
                            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            PreferenceUtil.put("widthOneDp", view.getMeasuredWidth());
                        }
                    });
        }

        AppConstant.isAdShow = true;

        // Swipe-back is turned off so the splash cannot be dragged away.
        getSwipeBackLayout().setEnableGesture(false);

        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startToMain();
            }
        });

        // The notice shows when no version has been stored or the stored one differs. Example:
        // stored "1.0" and current "1.1" shows it, and accepting saves "1.1" so later launches go
        // straight to startInitData.
        String appVersion = SPUtils.getInstance().getString("app_version", "");
        if (TextUtils.isEmpty(appVersion) || !appVersion.equals(AppUtils.getAppVersionName())) {
            NotifyUtil.showNoticeDialog(this, new DialogClickInterface() {
                @Override
                public void onKnow() {
                    // The version is saved only on acceptance, so refusing shows the notice again
                    // on the next launch.
                    SPUtils.getInstance().put("app_version", AppUtils.getAppVersionName());
                    NotifyUtil.closeNoticeDialog();
                    NotifyUtil.setSplashPermission(SplashActivity.this, new DialogClickInterface() {
                        @Override
                        public void onKnow() {
                            NotifyUtil.closeNoticeDialog();
                            // If any one of the three permissions is missing, all three are
                            // requested together. If all are already granted, PhoneState is stored
                            // as true and init continues at once.
                            if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED
                                    || ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED
                                    || ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // Request code 1315 is matched in onRequestPermissionsResult,
                                // which continues the flow.
                                ActivityCompat.requestPermissions(SplashActivity.this, new String[]
                                                {
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                                        Manifest.permission.READ_PHONE_STATE
                                                },
                                        1315);
                            } else {
                                PreferenceUtil.put("PhoneState", true);
                                startInitData();
                            }
                        }

                        @Override
                        public void onRefused() {
                            // Declining the permission explanation stores PhoneState as false and
                            // continues without asking the system.
                            NotifyUtil.closeNoticeDialog();
                            PreferenceUtil.put("PhoneState", false);
                            startInitData();
                        }
                    });


                }

                @Override
                public void onRefused() {
                    // Refusing the notice opens a second dialog. Its onKnow only closes that
                    // dialog, while its onRefused finishes the activity.
                    NotifyUtil.showNoticeDialog2(SplashActivity.this, new DialogClickInterface() {
                        @Override
                        public void onKnow() {
                            NotifyUtil.closeNoticeTwoDialog();
                        }

                        @Override
                        public void onRefused() {
                            finish();
                        }
                    });
                }
            });
        } else {
            startInitData();
        }
    }

    /**
     * Passes the stored phone-state flag to BFYMethod, then reports splash statistics. The first
     * lambda initialises ads with the channel it receives and the app name plus "_android"; the
     * second lambda handles the result.
     */
    private void startInitData() {
        if (PreferenceUtil.getBoolean("PhoneState", false)) {
            BFYMethod.setPhoneState(true);
        } else {
            BFYMethod.setPhoneState(false);
        }
        BFYMethod.splashReportStatistical(this, (channel) ->
                        BFYAdMethod.initAd(this, getResources().getString(R.string.app_name) + "_android", false, channel, false)
                , (isError, message, code) -> {
                    // Seeds "PrivacyPolicy" with "0" when it is empty; SettingActivity compares
                    // this value with the remote one to decide whether to show its red dot.
                    if (PreferenceUtil.getString("PrivacyPolicy", "").equals("")) {
                        PreferenceUtil.put("PrivacyPolicy", "0");
                    }

                    // On an error, or when ads are switched off, the app goes straight to main;
                    // otherwise it shows the splash ad.
                    if (isError || !BFYMethod.isShowAdState()) {
                        startToMain();
                    } else {
                        showSplashAd();
                    }
                }
        );

    }

    private void showSplashAd() {
        // The ad is shown only while this activity is on top, so a late callback arriving after
        // the user has left does not show it.
        if ((ActivityUtils.getTopActivity() instanceof SplashActivity)) {
            boolean isPro = PreferenceUtil.getBoolean("isPro", false);
            BFYAdMethod.showSplashAd(
                    this,
                    container,
                    BFYConfig.getAdServer(),
                    BFYConfig.getOtherParamsForKey("adJson",""),
                    isPro,
                    BFYConfig.getOtherParamsForKey("splashAd",""),
                    new SplashAdCallBack() {
                        // Only skipNextPager acts here; OnShow, OnError and OnClick do nothing.
                        @Override
                        public void OnShow(boolean is_error) {

                        }

                        @Override
                        public void skipNextPager() {
                            startToMain();
                        }

                        @Override
                        public void OnError(boolean is_error, String s, int i) {

                        }

                        @Override
                        public void OnClick() {

                        }
                    }
            );
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("afasf", "33");
        // A null skipView means the bindings were already cleared, so the result is ignored.
        if (skipView == null) {
            return;
        }
        if (permissions.length == 0) {
            //如果permissions长度为零说明被取消，注册权限申请失败，照常进入
            startInitData();
        } else if (requestCode == 1315) {
            if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                PreferenceUtil.put("PhoneState", true);
            }
            startInitData();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key presses are consumed here, and every other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Returns true only on the call that finds "isFirst" empty, and it stores "1" at that point;
     * every later call returns false.
     */
    private boolean isFirst() {
        if (!PreferenceUtil.getString("isFirst", "").equals("")) {
            return false;
        } else {
            PreferenceUtil.put("isFirst", "1");
            return true;
        }
    }

    private void startToMain() {
        // The first run also turns on two defaults. In both branches, if MainActivity is already
        // on top the method returns before finish, so the splash stays open, and the isFirst
        // marker has already been written.
        if (isFirst()) {
            PreferenceUtil.put("isInvisiblePlay", true);
            PreferenceUtil.put("isStressSchema", true);

            if ((ActivityUtils.getTopActivity() instanceof MainActivity)) {
                return;
            }
            startActivity(new Intent(this, MainActivity.class));
        } else {
            if ((ActivityUtils.getTopActivity() instanceof MainActivity)){
                return;
            }
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

}
