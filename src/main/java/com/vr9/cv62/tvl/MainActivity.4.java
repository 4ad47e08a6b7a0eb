package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.request.BFYRequestListener;
import com.ms.banner.Banner;
import com.sd.lib.switchbutton.FSwitchButton;
import com.vr9.cv62.tvl.View.ProViewHolder;
import com.vr9.cv62.tvl.adapter.HistoryAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.BannerBean;
import com.vr9.cv62.tvl.bean.HistoryInfo;
import com.vr9.cv62.tvl.bean.HistoryRecord;
import com.vr9.cv62.tvl.fragment.BeatModeFragment;
import com.vr9.cv62.tvl.fragment.RhythmFragment;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.PreferenceUtil;
import com.vr9.cv62.tvl.wighet.ColumnarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * This is the main screen. It has a settings drawer (dl_1) and a history drawer (dl_2), banner
 * ads, a stress-mode toggle, and history recording for the rhythm and beat fragments.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.iv_main_history)
    ConstraintLayout iv_main_history;
    @BindView(R.id.dl_1)
    DrawerLayout dl_1;

    public int analyticsClick = 0;

    @BindView(R.id.sb_shock)
    FSwitchButton sb_shock;
    @BindView(R.id.tv_into_pro)
    TextView tv_into_pro;
    @BindView(R.id.banner_more)
    Banner banner_more;
    @BindView(R.id.cl_main_setting_more_apps)
    ConstraintLayout cl_main_setting_more_apps;
    @BindView(R.id.iv_start_stress)
    ImageView iv_start_stress;
    @BindView(R.id.tv_start_stress)
    TextView tv_start_stress;
    @BindView(R.id.dl_2)
    DrawerLayout dl_2;
    @BindView(R.id.ll_history_none)
    LinearLayout ll_history_none;
    @BindView(R.id.banner_ad_tip)
    ImageView banner_ad_tip;
    @BindView(R.id.banner_ad_close)
    ImageView banner_ad_close;
    @BindView(R.id.iv_main_setting)
    ConstraintLayout iv_main_setting;
    public HistoryAdapter historyAdapter;

    @BindView(R.id.bt_test_change2)
    Button bt_test_change2;
    @BindView(R.id.btn_guide_one_sure)
    Button btn_guide_one_sure;
    @BindView(R.id.btn_guide_two_sure)
    Button btn_guide_two_sure;

    @BindView(R.id.csl_guide_click)
    ConstraintLayout csl_guide_click;

    @BindView(R.id.csl_pull_down)
    ConstraintLayout csl_pull_down;

    @BindView(R.id.columnar)
    public ColumnarView columnar;

    private static NotificationManager notificationManager;

    private int i = 2;
    private long currentTime = 0;

    public BeatModeFragment beatModeFragment = new BeatModeFragment();
    public RhythmFragment rhythmFragment = new RhythmFragment();
    private int clickFragment = 0;
    private int useSelect = 0;
    private boolean isDialogShow2 = false;

    //求更新对话框
    private void showUpdateDialog(boolean isA) {
        // When isA is false the dialog is optional: it can be dismissed by tapping outside,
        // tapping update also dismisses it, and the close icon is shown.
        if (!isA) {
            AnyLayer.with(this)
                    .contentView(R.layout.dialog_update)
                    .cancelableOnTouchOutside(true)
                    .cancelableOnClickKeyBack(false)
                    .backgroundColorInt(getResources().getColor(R.color.dialog_bg))
                    .gravity(Gravity.CENTER)
                    .defaultContentAnimDuration(1000)
                    .contentAnim(new LayerManager.IAnim() {
                        @Override
                        public Animator inAnim(View target) {
                            return AnimHelper.createAlphaInAnim(target);
                        }

                        @Override
                        public Animator outAnim(View target) {
                            return AnimHelper.createAlphaOutAnim(target);
                        }
                    })
                    .bindData(layer -> {
                        ((ImageView) layer.getView(R.id.iv_data_error_close)).setVisibility(isA ? View.GONE : View.VISIBLE);
                    })
                    .onClickToDismiss(R.id.btn_update, new LayerManager.OnLayerClickListener() {
                        @Override
                        public void onClick(AnyLayer anyLayer, View view) {
                            CommonUtil.showClickSound();
                            BFYMethod.updateApk(MainActivity.this);
                        }
                    })
                    .onClick(R.id.iv_data_error_close, (layer, view) -> {
                        CommonUtil.showClickSound();
                          layer.dismiss();
                    })
                    .show();

        } else {
            // When isA is true the update is forced. Notifications are cleared, and the dialog
            // cannot be dismissed by tapping outside or by Back. Its close icon is hidden, and the
            // update button leaves the dialog open.
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
            AnyLayer.with(this)
                    .contentView(R.layout.dialog_update)
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .backgroundColorInt(getResources().getColor(R.color.dialog_bg))
                    .gravity(Gravity.CENTER)
                    .defaultContentAnimDuration(1000)
                    .contentAnim(new LayerManager.IAnim() {
                        @Override
                        public Animator inAnim(View target) {
                            return AnimHelper.createAlphaInAnim(target);
                        }

                        @Override
                        public Animator outAnim(View target) {
                            return AnimHelper.createAlphaOutAnim(target);
                        }
                    })
                    .bindData(layer -> {
                        ((ImageView) layer.getView(R.id.iv_data_error_close)).setVisibility(isA ? View.GONE : View.VISIBLE);
                        Button btn_update = layer.getView(R.id.btn_update);
                        addScaleTouch(btn_update);
                    })
                    .onClick(R.id.btn_update, new LayerManager.OnLayerClickListener() {
                        @Override
                        public void onClick(AnyLayer anyLayer, View view) {
                            CommonUtil.showClickSound();
                            BFYMethod.updateApk(MainActivity.this);
                        }
                    })
                    .onClick(R.id.iv_data_error_close, (layer, view) -> {
                        CommonUtil.showClickSound();
                        layer.dismiss();
                    })
                    .show();
        }
    }

    //按钮点击监听
    @OnClick({2131296381, 2131296474, 2131296468, 2131296401, 2131296402, 2131296395, 2131296598, 2131296441,
            2131296440, 2131297187, 2131296559, 2131296597, 2131296396, 2131296447, 2131296439, 2131297241, 2131296437,
            2131296434})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_main_setting_choose: {
                // currentTime is shared by every debounced button. A tap on any of them within 800
                // ms of the last accepted tap is ignored, and the more-apps entry uses 500 ms.
                if (System.currentTimeMillis() - currentTime < 800) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                // The start drawer stays locked closed for 1000 ms, so it cannot be dragged open
                // again while the dialog is appearing.
                dl_1.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dl_1.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    }
                }, 1000);
                useSelect = 12;
                showChangeModeDialog();
                dl_1.closeDrawers();
            }
            break;
            // This is the second guide step. It unlocks both drawers and stores isGuideShow as
            // true.
            case R.id.btn_guide_two_sure:
                rhythmFragment.tv_click_change.setVisibility(View.VISIBLE);
                csl_pull_down.setVisibility(View.GONE);
                dl_1.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                dl_2.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                PreferenceUtil.put("isGuideShow", true);
                break;
            // This is the first guide step. It hides the click hint and shows the pull-down hint.
            case R.id.btn_guide_one_sure:
                rhythmFragment.tv_click_change.setVisibility(View.GONE);
                csl_guide_click.setVisibility(View.GONE);
                csl_pull_down.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_884: {
                // pqw is reset before the debounce check, so it is written even for taps that are
                // then ignored.
                PreferenceUtil.put("pqw", "0");
                if (System.currentTimeMillis() - currentTime < 800) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                dl_1.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dl_1.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    }
                }, 1000);

                // analyticsClick is 7 for entries from the drawer and 1 from the pause dialog.
                // showProDialog is opened after it has been set.
                analyticsClick = 7;
                // The pro dialog is posted 151 ms later, so it appears after closeDrawers below
                // has been issued.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            showProDialog();
                    }
                }, 151);
                dl_1.closeDrawers();
            }
            break;

            case R.id.tv_into_pro: {
                PreferenceUtil.put("pqw", "0");
                if (System.currentTimeMillis() - currentTime < 800) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                dl_1.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dl_1.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    }
                }, 1000);
                analyticsClick = 7;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showProDialog();
                    }
                }, 150);
                dl_1.closeDrawers();
            }
            break;

            case R.id.iv_main_setting:
                PreferenceUtil.put("pqw", "0");
                PreferenceUtil.put("selectTop", 100);
                dl_1.openDrawer(Gravity.START);
                break;
            case R.id.iv_main_history: {
                PreferenceUtil.put("selectTop", 100);
                dl_2.openDrawer(Gravity.END);
                PreferenceUtil.put("allowHistoryClick", true);

                // The empty-history placeholder is hidden once twoPlay is set. INVISIBLE keeps its
                // space in the layout.
                if (PreferenceUtil.getBoolean("twoPlay", false)) {
                    ll_history_none.setVisibility(View.INVISIBLE);
                } else {
                    ll_history_none.setVisibility(View.VISIBLE);
                }


                if (rhythmFragment.isPlaying()) {
                    //当前节奏模式
                    String bpm = PreferenceUtil.getInt("degree", 60) + "";
                    String beat = PreferenceUtil.getInt("rhythm_mode", 0) + "";
                    String tone = "0";
                    // The history key is the plain concatenation bpm + beat + tone. For example,
                    // rhythm mode at 120 bpm with rhythm_mode 3 gives "120" + "3" + "0" = "12030".
                    // The tone digit "0" marks rhythm mode and "1" marks beat mode.
                    String idq = bpm + beat + tone;
                    List<HistoryRecord> historyInfos = LitePal
                            .where("idq = ?", idq)
                            .find(HistoryRecord.class);
                    // No stored record has this key, so the adapter shows the play state. The else
                    // branch is reached only when at least one record with this key already
                    // exists.
                    if (historyInfos != null && historyInfos.size() == 0) {
                        //未有对应id的播放，非播放状态
                        if (historyAdapter != null) {
                            historyAdapter.showPlay();
                        }
                    } else {
                        HistoryRecord historyRecord = LitePal.findLast(HistoryRecord.class);
                        // If the most recent record already has this key, nothing is written.
                        // Otherwise the matching rows are deleted and saved again, so this key
                        // becomes the newest record instead of appearing twice.
                        if (historyRecord.getIdq().equals(idq)) {
                            //已经有历史记录,不再添加记录
                        } else {
                            //查询时间
                            Calendar calendar = Calendar.getInstance();
                            int year = calendar.get(Calendar.YEAR);
                            // Calendar.MONTH counts from zero, so January (0) is written as 1.
                            int month = calendar.get(Calendar.MONTH) + 1;
                            int day = calendar.get(Calendar.DATE);
                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                            int minute = calendar.get(Calendar.MINUTE);
                            // Minutes below 10 get a leading zero, so hour 9 and minute 5 become
                            // "9:05". Hours are not padded.
                            String time = month + "." + day + "." + year + " " + hour + ":" + ((minute >= 0 && minute < 10) ? "0" : "") + minute;
                            //先删除 再保存
                            LitePal.deleteAll(HistoryRecord.class, "idq = ? ", idq);
                            HistoryRecord historyRecord1 = new HistoryRecord();
                            historyRecord1.setBeatsSchema(tone);
                            historyRecord1.setBpm(bpm);
                            historyRecord1.setSelect(beat);
                            historyRecord1.setIdq(bpm + beat + tone);
                            historyRecord1.setTime(time);
                            // historyId is a running counter kept in preferences. It is read for
                            // this record and then stored plus one, so a stored 5 gives this
                            // record id 5 and leaves 6 for the next.
                            historyRecord1.setId(PreferenceUtil.getInt("historyId", 0));
                            PreferenceUtil.put("historyId", PreferenceUtil.getInt("historyId", 0) + 1);
                            historyRecord1.save();
                            List<HistoryRecord> historyList02 = LitePal.findAll(HistoryRecord.class);
                            historyAdapter.setchangeList(historyList02);
                        }
                        historyAdapter.showPause();
                    }
                } else if (beatModeFragment.isPlaying()) {
                    //当前节拍模式
                    String bpm = PreferenceUtil.getInt("professionDegree", 60) + "";
                    // In beat mode the beat value is the number of HistoryInfo rows minus one, so
                    // 4 rows give "3". An empty table gives "-1".
                    String beat = "" + (LitePal.findAll(HistoryInfo.class).size() - 1);
                    String tone = "1";
                    String idq = bpm + beat + tone;
                    List<HistoryRecord> historyInfos = LitePal
                            .where("idq = ?", idq)
                            .find(HistoryRecord.class);
                    if (historyInfos != null && historyInfos.size() == 0) {
                        //未有对应id的播放，非播放状态
                        if (historyAdapter != null) {
                            historyAdapter.showPlay();
                        }
                    } else {
                        HistoryRecord historyRecord = LitePal.findLast(HistoryRecord.class);
                        if (historyRecord.getIdq().equals(idq)) {
                            //已经有历史记录,不再添加记录
                        } else {
                            //查询时间
                            Calendar calendar = Calendar.getInstance();
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH) + 1;
                            int day = calendar.get(Calendar.DATE);
                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                            int minute = calendar.get(Calendar.MINUTE);
                            String time = month + "." + day + "." + year + " " + hour + ":" + ((minute >= 0 && minute < 10) ? "0" : "") + minute;
                            //先删除 再保存
                            LitePal.deleteAll(HistoryRecord.class, "idq = ? ", idq);
                            HistoryRecord historyRecord1 = new HistoryRecord();
                            historyRecord1.setBeatsSchema(tone);
                            historyRecord1.setBpm(bpm);
                            historyRecord1.setSelect(beat);
                            historyRecord1.setIdq(bpm + beat + tone);
                            historyRecord1.setTime(time);
                            historyRecord1.setId(PreferenceUtil.getInt("historyId", 0));
                            PreferenceUtil.put("historyId", PreferenceUtil.getInt("historyId", 0) + 1);
                            historyRecord1.save();
                            List<HistoryRecord> historyList02 = LitePal.findAll(HistoryRecord.class);
                            historyAdapter.setchangeList(historyList02);
                        }
                        historyAdapter.showPause();
                    }
                } else {
                    if (historyAdapter != null) {
                        historyAdapter.showPlay();
                    }
                }
            }
            break;
            case R.id.cl_start_stress: {

                // A non-pro user with ads enabled who taps stress while either mode is playing
                // gets the pause dialog instead, and the stress setting is left unchanged.
                if (!PreferenceUtil.getBoolean("isPro", false) && CommonUtil.isShowAd() && (rhythmFragment.isPlaying() || beatModeFragment.isPlaying())) {
                    useSelect = 0;
                    PreferenceUtil.put("pqw", "0");
                    showPauseDialog();
                } else {
                    List<HistoryInfo> list = LitePal.findAll(HistoryInfo.class);

                    // The flag is flipped first and then read back, so the switch, text colour and
                    // icon all follow the stored value rather than the old one.
                    PreferenceUtil.put("isStressSchema", !PreferenceUtil.getBoolean("isStressSchema", false));
                    sb_shock.setChecked(PreferenceUtil.getBoolean("isStressSchema", false), false, false);
                    if (PreferenceUtil.getBoolean("isStressSchema", false)) {
                        tv_start_stress.setTextColor(0xFFBBA5D3);
                        iv_start_stress.setImageResource(R.mipmap.icon_stress);
                        // Turning stress on needs more than one HistoryInfo row, while turning it
                        // off needs only one. With fewer rows only the flag and the visuals
                        // change.
                        if (list.size() > 1) {
                            HistoryInfo historyInfo = list.get(0);
                            // setTone on list.get(0) changes only the in-memory object handed to
                            // the service below. The database is changed by updateAll, on every
                            // row whose num is "0".
                            historyInfo.setTone(2);

                            HistoryInfo historyInfo1 = new HistoryInfo();
                            historyInfo1.setNum("0");
                            historyInfo1.setTone(2);
                            historyInfo1.updateAll("num=?", "0");
                        }
                        if (beatModeFragment.isPlaying()) {
                            // The service is given the new list only while beat mode is playing.
                            // Otherwise the change takes effect through the database.
                            beatModeFragment.service.setEmphasisList(list);
                        }
                    } else {
                        tv_start_stress.setTextColor(0xFF816997);
                        iv_start_stress.setImageResource(R.mipmap.icon_no_stress);
                        if (list.size() > 0) {
                            HistoryInfo historyInfo = list.get(0);
                            historyInfo.setTone(1);

                            HistoryInfo historyInfo1 = new HistoryInfo();
                            historyInfo1.setNum("0");
                            historyInfo1.setTone(1);
                            historyInfo1.updateAll("num=?", "0");
                        }
                        if (beatModeFragment.isPlaying()) {
                            beatModeFragment.service.setEmphasisList(list);
                        }
                    }
                }
            }
            break;

            case R.id.cl_main_setting_more_apps: {
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                CommonUtil.showClickSound();
                BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp);
                dl_1.closeDrawers();
            }
            break;
            case R.id.cl_main_setting_into: {
                Intent intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.banner_ad_close:
                // The closed state is saved in preferences, and the banner, close icon and tip are
                // hidden together.
                PreferenceUtil.put("isBannerClose", true);
                banner_more.setVisibility(View.GONE);
                banner_ad_close.setVisibility(View.GONE);
                banner_ad_tip.setVisibility(View.GONE);
                break;
            case R.id.bt_test_change2:
                List<HistoryInfo> list = LitePal.findAll(HistoryInfo.class);
                // The button's own label holds the current mode. Whichever label is showing
                // decides the branch, and the label is then swapped to the other mode.
                if (bt_test_change2.getText().toString().equals("重音模式")) {
                    PreferenceUtil.put("isStressSchema", false);
                    bt_test_change2.setText("正常音模式");

                    if (list.size() > 0) {
                        HistoryInfo historyInfo = list.get(0);
                        historyInfo.setTone(1);

                        HistoryInfo historyInfo1 = new HistoryInfo();
                        historyInfo1.setNum("0");
                        historyInfo1.setTone(1);
                        historyInfo1.updateAll("num=?", "0");
                    }

                    if (beatModeFragment.isPlaying()) {
                        beatModeFragment.service.setEmphasisList(list);
                    }
                } else {
                    PreferenceUtil.put("isStressSchema", true);
                    bt_test_change2.setText("重音模式");

                    if (list.size() > 1) {
                        HistoryInfo historyInfo = list.get(0);
                        historyInfo.setTone(2);

                        HistoryInfo historyInfo1 = new HistoryInfo();
                        historyInfo1.setNum("0");
                        historyInfo1.setTone(2);
                        historyInfo1.updateAll("num=?", "0");
                    }

                    if (beatModeFragment.isPlaying()) {
                        beatModeFragment.service.setEmphasisList(list);
                    }
                }

                break;
        }
    }


    private void getMoreAppBanner2() {
        BFYRequest.getMoreAppPic(new BFYRequestListener.getMoreAppPicResult() {
            @Override
            public void onResult(boolean success, ArrayList<String> picArr) {
                // The result may arrive after the views have been unbound, so a null banner ends
                // the callback.
                if (banner_more == null) {
                    return;
                }
                if (success) {
                    List<BannerBean> bannerBeanList = new ArrayList<>();
                    for (int i = 0; i < picArr.size(); i++) {
                        BannerBean bannerBean = new BannerBean();
                        bannerBean.setPicUrl(picArr.get(i));
                        bannerBeanList.add(bannerBean);
                    }

                    // The banner is updated on the UI thread because the request's callback thread
                    // is not known here.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (banner_more != null) {
                                banner_more.setVisibility(View.VISIBLE);
                                ProViewHolder holder = new ProViewHolder();
                                // The offscreen page limit equals the number of pictures, so every
                                // page is kept loaded.
                                banner_more.setPages(bannerBeanList, holder)
                                        .setOffscreenPageLimit(picArr.size())
                                        //无指示器
                                        .setBannerStyle(0)
                                        .start();
                            }
                        }
                    });
                } else {
                    if (banner_more == null) {
                        return;
                    }
                    if (banner_more != null) {
                        banner_more.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    public void startVoice() {
        columnar.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the columnar view's space, so the layout does not shift
     * when playback stops.
     */
    public void stopVoice() {
        columnar.setVisibility(View.INVISIBLE);
    }

    public void stopVoice2() {
        columnar.setVisibility(View.INVISIBLE);
    }

    public void showPauseDialog() {
        // isDialogShow2 stops a second pause dialog from stacking on the first. It is cleared only
        // in onDismissed.
        if (isDialogShow2) {
            return;
        }
        isDialogShow2 = true;
        AnyLayer.with(this)
                .contentView(R.layout.dialog_click_pause)
                .cancelableOnTouchOutside(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .onClickToDismiss(R.id.iv_data_error_close)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        ConstraintLayout btn_get_pro = anyLayer.getView(R.id.btn_get_pro);
                        addScaleTouch(btn_get_pro);
                        Button btn_unlimited_time = anyLayer.getView(R.id.btn_unlimited_time);
                        addScaleTouch(btn_unlimited_time);
                    }
                })
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer anyLayer) {

                    }

                    @Override
                    public void onDismissed(AnyLayer anyLayer) {
                        isDialogShow2 = false;
                    }
                })
                .onClick(R.id.btn_get_pro, (layer, view) -> {
                    layer.dismiss();
                    //getting pro
                    analyticsClick = 1;
                    showProDialog();
                })
                .onClick(R.id.btn_unlimited_time, (layer, view) -> {
                    layer.dismiss();
                    // clickFragment 0 pauses beat mode and 1 pauses rhythm mode. Any other value
                    // only closes the dialog.
                    if (clickFragment == 0) {
                        //节拍
                        pauseBeatPlay();
                    } else if (clickFragment == 1) {
                        //节奏
                        pauseRhythmPlay();
                    }
                })
                .show();
    }
}
