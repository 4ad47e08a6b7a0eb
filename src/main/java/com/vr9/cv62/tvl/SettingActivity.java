/*
 * Settings screen that saves two switch toggles to preferences, sends row taps to share, feedback,
 * rating, more-apps and about actions, and offers a paid upgrade. Tapping the upgrade row builds a
 * bottom sheet with a looping pager of three feature cards and a row of indicator dots. The
 * sheet's buy and restore buttons go through PayUtil, and a successful result from either one
 * calls showGoPro, which stores the "isPro" flag and finishes with result code 101 once the user
 * confirms. The same "isPro" key is read by SplashActivity when it shows the splash ad. onResume
 * hides the red dot once the stored "PrivacyPolicy" value equals the remote config value.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayListener;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.sd.lib.switchbutton.FSwitchButton;
import com.sd.lib.switchbutton.SwitchButton;
import com.vr9.cv62.tvl.View.LoopViewPager;
import com.vr9.cv62.tvl.adapter.ProAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.ProBean;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.red_point)
    TextView red_point;
    @BindView(R.id.rly_moreapp)
    RelativeLayout rly_moreapp;
    @BindView(R.id.csl_setting_pro)
    ConstraintLayout csl_setting_pro;
    @BindView(R.id.sb_rect)
    FSwitchButton sb_rect;
    @BindView(R.id.sb_shock)
    FSwitchButton sb_shock;


    /**
     * The upgrade sheet built by showProDialog; it is replaced by a new layer on every call.
     */
    private AnyLayer anyLayer;
    /**
     * Time in milliseconds of the last accepted tap on share, feedback, more-apps or about. A tap
     * within 500 ms of it is dropped. Starting at 0 lets the first tap through.
     */
    private long currentTime = 0;
    /**
     * Index of the indicator dot that is currently enabled. onPageSelected reads it to know which
     * dot to switch off.
     */
    private int prePosition = 0;
    /**
     * Records which sheet button started the payment flow: 0 for buy, 1 for restore.
     */
    private int permissionButton = 0;


    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The more-apps row is hidden unconditionally when the screen is created, so its case in
        // onViewClicked is not reachable through this layout.
        rly_moreapp.setVisibility(View.GONE);
        // The callback writes every toggle straight to "backstage_play". The line below then
        // restores the stored state, which is off when the key has never been written.
        sb_rect.setOnCheckedChangeCallback(new SwitchButton.OnCheckedChangeCallback() {
            @Override
            public void onCheckedChanged(boolean isChecked, SwitchButton button) {
                PreferenceUtil.put("backstage_play", isChecked);
            }
        });
        sb_rect.setChecked(PreferenceUtil.getBoolean("backstage_play", false), false, false);


        // Same pattern as the switch above, stored under "vibrator_switch" and also off by
        // default.
        sb_shock.setOnCheckedChangeCallback(new SwitchButton.OnCheckedChangeCallback() {
            @Override
            public void onCheckedChanged(boolean isChecked, SwitchButton button) {
                PreferenceUtil.put("vibrator_switch", isChecked);
            }
        });
        sb_shock.setChecked(PreferenceUtil.getBoolean("vibrator_switch", false), false, false);

        // The upgrade row stays visible only when the user is not pro and CommonUtil.isShowAd()
        // returns true. Example: isPro false and isShowAd false hides it; isPro true hides it
        // whatever isShowAd returns.
        if (!PreferenceUtil.getBoolean("isPro", false)) {
            if (!CommonUtil.isShowAd()) {
                csl_setting_pro.setVisibility(View.GONE);
            }
        } else {
            csl_setting_pro.setVisibility(View.GONE);
        }

    }


    /**
     * Builds and shows the upgrade sheet. Its views are filled in the bindData callback, and each
     * button is wired through onClick on the layer.
     */
    public void showProDialog() {
        // Reset because the dot loop below always enables dot 0 first. A stale index from an
        // earlier sheet would disable the wrong child in onPageSelected.
        prePosition = 0;

        // A new list on each call, filled inside bind, so the adapter and the dot loop both see
        // exactly the three cards added there.
        List<ProBean> proBeans = new ArrayList<>();
        // The sheet dims the background, closes on an outside touch or on rl_vip_close, and slides
        // in and out from the bottom.
        anyLayer = AnyLayer.with(this)
                .contentView(R.layout.dialog_pro_vip)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .cancelableOnTouchOutside(true)
                .gravity(Gravity.BOTTOM)
                .contentAnim(new LayerManager.IAnim() {
                                 @Override
                                 public Animator inAnim(View content) {
                                     return AnimHelper.createBottomInAnim(content);
                                 }

                                 @Override
                                 public Animator outAnim(View content) {
                                     return AnimHelper.createBottomOutAnim(content);
                                 }
                             }
                )
                .onClickToDismiss(R.id.rl_vip_close)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        LoopViewPager viewPager = anyLayer.getView(R.id.vp_pro);
                        LinearLayout ll_point_group = anyLayer.getView(R.id.ll_point_group);
                        TextView tv_price = anyLayer.getView(R.id.tv_price);
                        TextView tv_original_price = anyLayer.getView(R.id.tv_original_price);
                        // The original price gets a "¥" prefix. The current price is turned into a
                        // bare string by appending "".
                        tv_original_price.setText("¥" + CommonUtil.getOriginPrice());
                        tv_price.setText(CommonUtil.getPrice() + "");

                        // Each card takes its icon, title and body text from resources. The order
                        // of the three adds sets both the page order and the dot order.
                        ProBean proBean1 = new ProBean();
                        proBean1.setSrc(R.mipmap.icon_pro_one);
                        proBean1.setTitle(getResources().getString(R.string.pro_one));
                        proBean1.setContent(getResources().getString(R.string.pro_one_tip));
                        proBeans.add(proBean1);

                        ProBean proBean2 = new ProBean();
                        proBean2.setSrc(R.mipmap.icon_pro_two);
                        proBean2.setTitle(getResources().getString(R.string.pro_two));
                        proBean2.setContent(getResources().getString(R.string.pro_two_tip));
                        proBeans.add(proBean2);

                        ProBean proBean3 = new ProBean();
                        proBean3.setSrc(R.mipmap.icon_pro_three);
                        proBean3.setTitle(getResources().getString(R.string.pro_three));
                        proBean3.setContent(getResources().getString(R.string.pro_three_tip));
                        proBeans.add(proBean3);

                        viewPager.setAdapter(new ProAdapter(proBeans, SettingActivity.this));

                        viewPager.setLooperPic(true);

                        /*下面指示器*/
                        for (int i = 0; i < proBeans.size(); i++) {
                            ImageView view = new ImageView(SettingActivity.this);
                            view.setBackgroundResource(R.drawable.point_selector);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
                            if (i == 0) {
                                //默认选中第一个点
                                view.setEnabled(true);
                            } else {
                                view.setEnabled(false);
                                layoutParams.leftMargin = 30;//设置左边距
                            }
                            layoutParams.bottomMargin = 10;
                            view.setLayoutParams(layoutParams);
                            ll_point_group.addView(view);//添加到LinearLayout中
                        }

                        // Moves the highlight by disabling the dot at prePosition, enabling the
                        // dot at position, then storing position. This relies on each reported
                        // position being a valid child index of ll_point_group, which is 0 to 2
                        // here.
                        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                ll_point_group.getChildAt(prePosition).setEnabled(false);
                                ll_point_group.getChildAt(position).setEnabled(true);
                                prePosition = position;
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                    }
                })
                //购买
                .onClick(R.id.ll_pro_bottom, (anyLayer, v) -> {
                            // Closes the sheet, marks the buy path and starts payment, so the
                            // sheet is gone before the payment screen opens.
                            anyLayer.dismiss();
                            permissionButton = 0;
                            anyLayer.dismiss();
                            buy();
                        }
                )
                //关闭
                .onClick(R.id.iv_pro_back, (anyLayer, v) -> {
                            anyLayer.dismiss();
                        }
                )
                //恢复购买
                .onClick(R.id.tv_pro_restore, (anyLayer, v) -> {
                            permissionButton = 1;
                            restore();
                        }
                )
                //用户协议
                .onClick(R.id.tv_terms_of_use, (anyLayer, v) ->
                        BFYMethod.openUrl(SettingActivity.this,
                                com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement)

                )
                //隐私协议
                .onClick(R.id.tv_privacy, (anyLayer, v) ->
                        BFYMethod.openUrl(SettingActivity.this,
                                com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy)

                );
        anyLayer.show();
    }

    /**
     * Charges the price from CommonUtil.getPrice(), the same value shown in the sheet. Only
     * onSuccess is overridden, so a payment that does not succeed leaves the screen as it is.
     */
    private void buy() {
        PayUtil.pay(SettingActivity.this, CommonUtil.getPrice(), new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                showGoPro();
            }
        });
    }

    /**
     * Uses the same success path as buy, so a restored purchase also ends in showGoPro.
     */
    private void restore() {
        PayUtil.restorePay(SettingActivity.this, new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                showGoPro();
            }
        });
    }


    /**
     * Shows a confirmation that an outside tap cannot close. Its button sets result code 101 for
     * the caller and finishes this activity.
     */
    private void showGoPro() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_vip_pro)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .cancelableOnTouchOutside(false)
                .onClick(R.id.btn_update, (anyLayer, v) -> {
                    setResult(101);
                    finish();
                    anyLayer.dismiss();
                })
                .show();

        // Written right after show is requested, not when the button is pressed, so the pro flag
        // is stored even if the user never taps the confirmation.
        PreferenceUtil.put("isPro", true);
    }


    /**
     * Four rows share the currentTime debounce: a tap within 500 ms of the last accepted one
     * returns early, with no sound. Example: a tap accepted at t=1000 makes a tap at 1300 give 300
     * < 500, so it is dropped, while a tap at 1600 is accepted and sets currentTime to 1600.
     * Because all four rows share one timestamp, tapping share and then about within 500 ms drops
     * the second tap. Close, score and upgrade skip this check.
     */
    @OnClick({R.id.iv_setting_close, R.id.csl_setting_pro, R.id.rly_moreapp, R.id.rly_score, R.id.rly_share, R.id.rly_feedback, R.id.rly_l_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting_close:
                CommonUtil.showClickSound();
                finish();
                break;
            case R.id.rly_share:
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                CommonUtil.showClickSound();
                BFYMethod.share(SettingActivity.this);
                break;
            case R.id.rly_feedback:
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                CommonUtil.showClickSound();
                BFYMethod.openUrl(SettingActivity.this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack);
                break;
            case R.id.rly_score:
                CommonUtil.showClickSound();
                BFYMethod.score(SettingActivity.this);
                break;
            case R.id.rly_moreapp:
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                CommonUtil.showClickSound();
                BFYMethod.openUrl(SettingActivity.this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp);
                break;
            // Opens the upgrade sheet directly, with no click sound and no debounce.
            case R.id.csl_setting_pro:
                showProDialog();
                break;
            case R.id.rly_l_about:
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                CommonUtil.showClickSound();
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only once in initView. SplashActivity seeds the stored
        // value with "0" when it is empty, so the dot stays until the remote "PrivacyPolicy" value
        // equals what is saved locally.
        if (PreferenceUtil.getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))) {
            red_point.setVisibility(View.GONE);
        }
    }

}
