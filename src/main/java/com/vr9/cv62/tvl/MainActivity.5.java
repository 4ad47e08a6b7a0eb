package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowActiveWindowType;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyipaylib.PayListener;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.ms.banner.Banner;
import com.vr9.cv62.tvl.View.LoopViewPager;
import com.vr9.cv62.tvl.adapter.ProAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.HistoryRecord;
import com.vr9.cv62.tvl.bean.ProBean;
import com.vr9.cv62.tvl.fragment.BeatModeFragment;
import com.vr9.cv62.tvl.fragment.RhythmFragment;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class MainActivity extends BaseActivity {
    @BindView(R.id.cl_top)
    ConstraintLayout cl_top;
    @BindView(R.id.cl_top88)
    ConstraintLayout cl_top88;

    @BindView(R.id.iv_top_hint_1)
    ImageView iv_top_hint_1;
    @BindView(R.id.iv_top_hint_2)
    ImageView iv_top_hint_2;
    @BindView(R.id.iv_top_hint_3)
    ImageView iv_top_hint_3;
    private int i = 2;
    private long currentTime = 0L;
    private int mAdError = 0;
    private int prePosition = 0;
    private int permissionButton = 0;
    private boolean buttonClick = false;
    public int analyticsClick = 0;
    int lastSelectedPosition = 0;
    public BeatModeFragment beatModeFragment = new BeatModeFragment();
    public RhythmFragment rhythmFragment = new RhythmFragment();
    private int clickFragment = 0;

    @BindView(R.id.banner_more)
    Banner banner_more;

    @BindView(R.id.banner_ad_tip)
    ImageView banner_ad_tip;

    @BindView(R.id.banner_ad_close)
    ImageView banner_ad_close;
    @BindView(R.id.red_point)
    TextView red_point;
    @BindView(R.id.red_point2)
    TextView red_point2;

    private CountDownTimer countDownTimer;

    @Override
    protected void onPause() {
        super.onPause();
        isResumePlayRhy = false;
        isResumePlayBeat = false;
        PreferenceUtil.put("isResumePlayRhy", isResumePlayRhy);
        PreferenceUtil.put("isResumePlayBeat", isResumePlayBeat);

        if (!PreferenceUtil.getBoolean("isInvisiblePlay", false) && !PreferenceUtil.getBoolean("allowPlay", false)) {

            if (rhythmFragment.isPlaying()) {
                rhythmFragment.pausePlay2();
                updateNotify(88);
                isResumePlayRhy = true;
                PreferenceUtil.put("isResumePlayRhy", isResumePlayRhy);
                if (!PreferenceUtil.getBoolean("isPro", false)) {
                    if (CommonUtil.isShowAd())
                        PreferenceUtil.put("playCount", PreferenceUtil.getInt("playCount", 0) - 1);
                }
            }
            if (beatModeFragment.isPlaying()) {
                beatModeFragment.pausePlay2();
                updateNotify(88);
                isResumePlayBeat = true;
                PreferenceUtil.put("isResumePlayBeat", isResumePlayBeat);
                if (!PreferenceUtil.getBoolean("isPro", false)) {
                    if (CommonUtil.isShowAd()) {
                        PreferenceUtil.put("playCount", PreferenceUtil.getInt("playCount", 0) - 1);
                    }
                }
            }
        }
    }

    boolean isResumePlayBeat = false;
    boolean isResumePlayRhy = false;
    boolean isPhoneBeat = false;
    boolean isPhoneRhy = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (PreferenceUtil.getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))) {
            Log.e("afssaf", "s= " + BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""));
            red_point.setVisibility(View.GONE);
            red_point2.setVisibility(View.GONE);
        }
        if (PreferenceUtil.getBoolean("isBannerClose", false)) {
            banner_more.setVisibility(View.GONE);
            banner_ad_close.setVisibility(View.GONE);
            banner_ad_tip.setVisibility(View.GONE);
        }
        if (PreferenceUtil.getBoolean("isResumePlayRhy", false) || PreferenceUtil.getBoolean("isResumePlayBeat", false)) {
            PreferenceUtil.put("playCount", PreferenceUtil.getInt("playCount", 0) + 1);
        }
        if (PreferenceUtil.getBoolean("isPhoneRhy", false) || PreferenceUtil.getBoolean("isPhoneBeat", false)) {
            PreferenceUtil.put("playCount", PreferenceUtil.getInt("playCount", 0) + 1);
            PreferenceUtil.put("isPhoneRhy", false);
            PreferenceUtil.put("isPhoneBeat", false);
        }
        if (isPhoneRhy) {
            isPhoneRhy = false;
            PreferenceUtil.put("playCount", PreferenceUtil.getInt("playCount", 0) - 1);
            if (!rhythmFragment.isPlaying()) {
                rhythmFragment.playClick();
            }
        }
        if (isPhoneBeat) {
            isPhoneBeat = false;
            PreferenceUtil.put("playCount", PreferenceUtil.getInt("playCount", 0) - 1);
            if (!beatModeFragment.isPlaying()) {
                beatModeFragment.playClick();
            }
        }

        buttonClick = false;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BFYMethod.showScoreOrShare(MainActivity.this, null, new BFYMethodListener.GetActiveWindowResult() {
                    @Override
                    public void onResult(ShowActiveWindowType type) {
                        if (type == ShowActiveWindowType.ShowActiveWindowTypeScore) {
                            //评分
                        } else if (type == ShowActiveWindowType.ShowActiveWindowTypeShare) {
                            //分享
                            showHomeShareDialog();
                        }
                    }
                });
            }
        }, 200);
    }

    private AnyLayer errorTimesAnyLayer;

    public void showProDialog() {
        prePosition = 0;
        List<ProBean> proBeans = new ArrayList<>();
        mAnyLayer = AnyLayer.with(this);
        mAnyLayer
                .contentView(R.layout.dialog_pro_vip)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .cancelableOnTouchOutside(true)
                .gravity(Gravity.BOTTOM)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .onClickToDismiss(R.id.rl_vip_close)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        TextView restoreView = (TextView) anyLayer.getView(R.id.tv_pro_restore);
                        addScaleTouch(restoreView);
                        RelativeLayout bottomView = (RelativeLayout) anyLayer.getView(R.id.ll_pro_bottom);
                        addScaleTouch(bottomView);
                        LoopViewPager proPager = (LoopViewPager) anyLayer.getView(R.id.vp_pro);
                        final LinearLayout ll_point_group = (LinearLayout) anyLayer.getView(R.id.ll_point_group);
                        TextView priceView = (TextView) anyLayer.getView(R.id.tv_price);
                        TextView text2 = (TextView) anyLayer.getView(R.id.tv_original_price);
                        text2.setText("¥" + CommonUtil.getOriginPrice());
                        priceView.setText("" + CommonUtil.getPrice());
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

                        proPager.setAdapter(new ProAdapter(proBeans, MainActivity.this));
                        proPager.setLooperPic(true);
                        for (int i = 0; i < proBeans.size(); i++) {
                            ImageView point = new ImageView(MainActivity.this);
                            point.setBackgroundResource(R.drawable.point_selector);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
                            if (i == 0) {
                                point.setEnabled(true);
                            } else {
                                point.setEnabled(false);
                                params.leftMargin = 30;
                            }
                            params.bottomMargin = 10;
                            point.setLayoutParams(params);
                            ll_point_group.addView(point);
                        }
                        proPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
                .onClick(R.id.ll_pro_bottom, new LayerManager.IViewClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        permissionButton = 0;
                        anyLayer.dismiss();

                        buy();
                    }
                })
                .onClick(R.id.iv_pro_back, new LayerManager.IViewClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.tv_pro_restore, new LayerManager.IViewClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        permissionButton = 1;
                        restore();
                    }
                })
                .onClick(R.id.tv_terms_of_use, new LayerManager.IViewClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        if (System.currentTimeMillis() - currentTime < 500) return;
                        currentTime = System.currentTimeMillis();
                        BFYMethod.openUrl(MainActivity.this, UrlType.UrlTypeUserAgreement);
                    }
                })
                .onClick(R.id.tv_privacy, new LayerManager.IViewClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        if (System.currentTimeMillis() - currentTime < 500) return;
                        currentTime = System.currentTimeMillis();
                        BFYMethod.openUrl(MainActivity.this, UrlType.UrlTypePrivacy);
                    }
                })
                .show();
    }

    private void buy() {
        Log.e("zxv1z3v", analyticsClick + "w");
        PayUtil.pay(MainActivity.this, CommonUtil.getPrice(), new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                showGoPro();
            }
        });
    }

    private AnyLayer mAnyLayer;

    private void restore() {
        PayUtil.restorePay(MainActivity.this, new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                showGoPro();
            }
        });
    }

    public void showGetProDialog() {
        if (isDialogShow) {
            return;
        }
        isDialogShow = true;
        AnyLayer.with(this)
                .contentView(R.layout.dialog_data_error)
                .cancelableOnTouchOutside(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .onClickToDismiss(R.id.iv_data_error_close)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        ConstraintLayout btn_get_pro = (ConstraintLayout) anyLayer.getView(R.id.btn_get_pro);
                        addScaleTouch(btn_get_pro);
                        ConstraintLayout btn_unlimited_time = (ConstraintLayout) anyLayer.getView(R.id.btn_unlimited_time);
                        addScaleTouch(btn_unlimited_time);
                        TextView textView = (TextView) anyLayer.getView(R.id.tv_watch_ad);
                        textView.setText("看广告 赠送" + BFYConfig.getOtherParamsForKey("playCount", "5") + "次");

                        errorTimesAnyLayer = anyLayer;
                    }
                })
                // 弹窗消失监听器
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer anyLayer) {

                    }

                    @Override
                    public void onDismissed(AnyLayer anyLayer) {
                        isDialogShow = false;
                    }
                })
                .onClick(R.id.btn_get_pro, (anyLayer, v) -> {
                    anyLayer.dismiss();
                    analyticsClick = 4;
                    showProDialog();
                })
                .onClick(R.id.btn_unlimited_time, (anyLayer, v) -> {
                    showRewardAd();
                })
                .show();
    }

    private boolean showAdOne;

    private void showRewardAd() {
        if (!CommonUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不可用，请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        showAdOne = false;
        showDialog();
        // Fallback: if no ad shows within 4 s, the second failure grants the reward anyway
        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + (l / 1000));

            }

            @Override
            public void onFinish() {
                hideDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hidebar();
                            }
                        });
                    }
                }, 500);
                if (mAdError == 1) {
                    if (errorTimesAnyLayer != null) {
                        if (errorTimesAnyLayer.isShow()) {
                            errorTimesAnyLayer.dismiss();
                        }
                    }
                    mAdError = 0;

                    PreferenceUtil.put("home_pro", PreferenceUtil.getInt("home_pro", 0) + 1);
                    PreferenceUtil.put("playCount", 0);
                    PreferenceUtil.put("getAd", true);
                    showRewardTimesDialog();
                } else {
                    Toast.makeText(MainActivity.this, "数据异常，请重试！", Toast.LENGTH_SHORT).show();
                    mAdError = 1;

                }
            }
        };
        countDownTimer.start();
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onErrorRewardVideo(boolean isError, String adServer, int errorCode, boolean isFilter) {
                if (!isError) {
                    return;
                }
                Properties properties = new Properties();
                String aa = "";
                if (adServer.equals("tt")) {
                    aa = "chuanshanjia";
                } else {
                    aa = "youlianghui";
                }
                properties.setProperty(aa, String.valueOf(errorCode));
            }

            @Override
            public void onShowRewardVideo(boolean isShow) {
                mAdError = 0;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        countDownTimer.cancel();
                    }
                });

                if (errorTimesAnyLayer != null) {
                    if (errorTimesAnyLayer.isShow()) {
                        errorTimesAnyLayer.dismiss();
                    }
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAdOne = true;
                        PreferenceUtil.put("home_pro", PreferenceUtil.getInt("home_pro", 0) + 1);
                        PreferenceUtil.put("playCount", 0);
                        PreferenceUtil.put("getAd", true);
                    }
                }, 1000);
            }

            @Override
            public void onGetReward(boolean isReward, int caketId, String extraJson, int type, String errorMsg) {
            }

            @Override
            public void onCloseRewardVideo(boolean isClose) {
                if (showAdOne) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hidebar();
                            showRewardTimesDialog();
                        }
                    }, 300);
                }
            }
        });
    }

    private void showGoPro() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_vip_pro)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .cancelableOnTouchOutside(false)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        Button updateView = (Button) anyLayer.getView(R.id.btn_update);
                        addScaleTouch(updateView);
                    }
                })
                .onClick(R.id.btn_update, (anyLayer, v) -> {
                    if (mAnyLayer != null) {
                        if (mAnyLayer.isShow()) {
                            mAnyLayer.dismiss();
                        }
                    }
                    if (beatModeFragment != null) {
                        beatModeFragment.setSeekbarNoneGone();
                    }
                    if (rhythmFragment != null) {
                        rhythmFragment.setSeekbarNoneGone();
                    }

                    if (lastSelectedPosition == 2) {
                        clickFragment = 0;
                        toggleFragment(0);
                        toggleState(true, false, false);
                        lastSelectedPosition = 0;
                        updateNotify(3);
                    }
                    if (useSelect == 51) {
                        showChangeModeDialog();
                    }
                    if (PreferenceUtil.getString("pqw", "-1").equals("8")) {
                        HistoryRecord historyRecord = new HistoryRecord();
                        historyRecord.setBeatsSchema(PreferenceUtil.getString("historyIsBeatsSchema", "2"));
                        historyRecord.setBpm(PreferenceUtil.getString("historyBpm", "60"));
                        historyRecord.setSelect(PreferenceUtil.getString("historyselect", "0"));
                        historyPlayClick(historyRecord, false);
                    }
                    anyLayer.dismiss();
                })
                .show();

        PreferenceUtil.put("isPro", true);
        hintprochoose();
    }

    public void hintTop() {
        if (cl_top != null) {
            cl_top.setVisibility(View.GONE);
            cl_top88.setVisibility(View.GONE);
            iv_top_hint_1.setVisibility(View.VISIBLE);
            iv_top_hint_2.setVisibility(View.VISIBLE);
            iv_top_hint_3.setVisibility(View.VISIBLE);
        }
    }

    public void showTop() {
        if (cl_top != null) {
            cl_top88.setVisibility(View.VISIBLE);
            cl_top.setVisibility(View.VISIBLE);
            iv_top_hint_1.setVisibility(View.GONE);
            iv_top_hint_2.setVisibility(View.GONE);
            iv_top_hint_3.setVisibility(View.GONE);
        }
    }

    public void setUseSelect() {
        useSelect = 0;
    }

    private int useSelect = 0;
    private boolean isDialogShow = false;
    private boolean isDialogShow2 = false;

    public void showPauseDialog2() {
        if (isDialogShow2) {
            return;
        }
        isDialogShow2 = true;
        AnyLayer.with(this)
                .contentView(R.layout.dialog_click_pause)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .cancelableOnTouchOutside(false)
                .onClickToDismiss(R.id.iv_data_error_close)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        ConstraintLayout btn_get_pro = (ConstraintLayout) anyLayer.getView(R.id.btn_get_pro);
                        addScaleTouch(btn_get_pro);
                        Button btn_unlimited_time = (Button) anyLayer.getView(R.id.btn_unlimited_time);
                        addScaleTouch(btn_unlimited_time);
                    }
                })
                // 弹窗消失监听器
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer anyLayer) {

                    }

                    @Override
                    public void onDismissed(AnyLayer anyLayer) {
                        isDialogShow2 = false;
                    }
                })
                .onClick(R.id.btn_get_pro, (anyLayer, v) -> {
                    anyLayer.dismiss();
                    analyticsClick = 1;
                    showProDialog();
                })
                .onClick(R.id.btn_unlimited_time, (anyLayer, v) -> {
                    anyLayer.dismiss();
                    if (clickFragment == 0) {
                        pauseBeatPlay();
                    } else if (clickFragment == 1) {
                        pauseRhythmPlay();
                    }
                    showGetProDialog();

                    PreferenceUtil.put("pqw", "0");
                })
                .show();
    }
}
