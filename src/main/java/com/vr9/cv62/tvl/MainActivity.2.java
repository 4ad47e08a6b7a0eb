package com.vr9.cv62.tvl;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowActiveWindowType;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bafenyi.zh.bafenyipaylib.PayListener;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.sd.lib.switchbutton.FSwitchButton;
import com.sd.lib.switchbutton.SwitchButton;
import com.vr9.cv62.tvl.View.DialogHelper;
import com.vr9.cv62.tvl.View.WaitDialog;
import com.vr9.cv62.tvl.adapter.ChestAdapter;
import com.vr9.cv62.tvl.adapter.ChestAdapter2;
import com.vr9.cv62.tvl.adapter.HistoryAdapter;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.HistoryInfo;
import com.vr9.cv62.tvl.bean.HistoryRecord;
import com.vr9.cv62.tvl.fragment.BeatModeFragment;
import com.vr9.cv62.tvl.fragment.RhythmFragment;
import com.vr9.cv62.tvl.utils.AppConstant;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.PreferenceUtil;
import com.vr9.cv62.tvl.wighet.CallingStateListener;
import com.vr9.cv62.tvl.wighet.ColumnarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class MainActivity extends BaseActivity {
    public static Notification notification;
    private static NotificationManager notificationManager;
    @BindView(R.id.rv_home_top)
    RecyclerView rv_home_top;
    @BindView(R.id.rv_home_top_two)
    RecyclerView rv_home_top_two;
    @BindView(R.id.tv_into_pro)
    TextView tv_into_pro;
    @BindView(R.id.iv_main_history)
    ConstraintLayout iv_main_history;
    @BindView(R.id.iv_main_setting)
    ConstraintLayout iv_main_setting;
    @BindView(R.id.tv_start_stress)
    TextView tv_start_stress;
    @BindView(R.id.btn_guide_one_sure)
    Button btn_guide_one_sure;
    @BindView(R.id.btn_guide_two_sure)
    Button btn_guide_two_sure;
    @BindView(R.id.ll_history_none)
    LinearLayout ll_history_none;
    @BindView(R.id.sb_shock)
    FSwitchButton sb_shock;
    @BindView(R.id.sb_play)
    FSwitchButton sb_play;
    @BindView(R.id.iv_guide_one_finger)
    ImageView iv_guide_one_finger;
    @BindView(R.id.csl_guide_click)
    ConstraintLayout csl_guide_click;
    @BindView(R.id.iv_start_stress)
    ImageView iv_start_stress;
    @BindView(R.id.cl_main_setting_more_apps)
    ConstraintLayout cl_main_setting_more_apps;
    @BindView(R.id.banner_ad_close)
    ImageView banner_ad_close;
    @BindView(R.id.banner_ad_tip)
    ImageView banner_ad_tip;
    @BindView(R.id.dl_2)
    DrawerLayout dl_2;

    private ChestAdapter chestAdapter;
    private ChestAdapter2 chestAdapter2;
    private int i = 2;

    public BeatModeFragment beatModeFragment = new BeatModeFragment();
    public RhythmFragment rhythmFragment = new RhythmFragment();//声明两个fragment
    private int clickFragment = 0;

    @BindView(R.id.dl_1)
    DrawerLayout dl_1;
    @BindView(R.id.columnar)
    public ColumnarView columnar;
    private CallingStateListener mCallingStateListener;
    @BindView(R.id.rv_history)
    public RecyclerView rv_history;
    private List<HistoryRecord> historyRecordList = new ArrayList<>();
    public HistoryAdapter historyAdapter;
    private LocalBroadcastManager broadcastManager;
    private IntentFilter intentFilter;
    private BroadcastReceiver mReceiver;
    boolean isPhoneBeat = false;
    boolean isPhoneRhy = false;

    private WaitDialog mWaitDialog;
    private void scalePictureFormCode() {
        AnimationSet animationSet = new AnimationSet(true);
        // The finger shrinks to 80% around a point at 80% of its width and height. It runs 800 ms
        // each way and reverses forever, so one full pulse takes 1600 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f,
                0.8f, Animation.RELATIVE_TO_SELF, 0.8f, Animation.RELATIVE_TO_SELF, 0.8f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setInterpolator(this, android.R.anim.decelerate_interpolator);
        animationSet.addAnimation(scaleAnimation);
        iv_guide_one_finger.startAnimation(animationSet);
    }

    private void scaleFinger() {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f,
                0.8f, Animation.RELATIVE_TO_SELF, 0.8f, Animation.RELATIVE_TO_SELF, 0.8f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setInterpolator(this, android.R.anim.decelerate_interpolator);
        animationSet.addAnimation(scaleAnimation);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        banner_ad_tip.bringToFront();
        banner_ad_close.bringToFront();
        PreferenceUtil.put("pqw","0");
        PreferenceUtil.put( "selectTop",100);
        addScaleTouch(tv_into_pro);
        addScaleTouch(iv_main_history);
        addScaleTouch(iv_main_setting);
        addScaleTouch(btn_guide_one_sure);
        addScaleTouch(btn_guide_two_sure);
        if(!PreferenceUtil.getBoolean("isBeatsSchema", false)){
            clickFragment = 1;
        }
        dl_2.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                Log.e("aqq", "open");
                // 这里是抽屉打开的回调
                dl_1.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                // Opening always shows the top of the history list.
                rv_history.scrollToPosition(0);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                Log.e("aqq", "close");
                dl_1.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                Log.e("aqq", newState + "");
                //当 Drawerlayout 处于闲置状态时调用此回调
                if (newState == 0) {
                    hidebar();
                }
                // 当 Drawerlayout 处于拖动状态时调用此回调
                if (newState == 1) {
                    dl_1.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    PreferenceUtil.put("allowHistoryClick", true);
                    if (PreferenceUtil.getBoolean("twoPlay", false)) {
                        ll_history_none.setVisibility(View.INVISIBLE);
                    } else {
                        ll_history_none.setVisibility(View.VISIBLE);
                    }
                    //侧边栏打开
                    if (rhythmFragment.isPlaying()) {
                        //判断是否和最后一条历史记录相同
                        String idq = PreferenceUtil.getInt("degree", 60) + "" + PreferenceUtil.getInt("rhythm_mode", 0) + "0";
                        List<HistoryRecord> list = LitePal.where("idq = ?", idq).find(HistoryRecord.class);
                        // If no row has this key, the current setting was never saved, so the list
                        // shows the play state and nothing is written.
                        if (list != null && list.size() == 0) {
                            if (historyAdapter != null) {
                                historyAdapter.showPlay();
                            }
                        } else {
                            // The list is non-empty here, so the table has at least one row and
                            // findLast returns a record. A new row is added only when the newest
                            // saved entry differs from the current setting.
                            if (!LitePal.findLast(HistoryRecord.class).getIdq().equals(idq)) {

                                Calendar calendar = Calendar.getInstance();
                                int year = calendar.get(Calendar.YEAR);//年
                                int month = calendar.get(Calendar.MONTH) + 1;//月
                                int day = calendar.get(Calendar.DAY_OF_MONTH);//日
                                int hour = calendar.get(Calendar.HOUR_OF_DAY);//时
                                int minute = calendar.get(Calendar.MINUTE);//分
                                // Calendar months count from 0, hence the +1. Minutes below 10 get
                                // a leading zero, so hour 9 and minute 5 give "9:05".
                                String time = month + "." + day + "." + year + " " + hour + ":" + ((minute >= 0 && minute < 10) ? "0" : "") + minute;
                                // Any older row with the same key is removed first, so a setting
                                // appears once and moves to the newest position instead of being
                                // duplicated.
                                LitePal.deleteAll(HistoryRecord.class, "idq = ? ", idq);
                                HistoryRecord historyRecord = new HistoryRecord();
                                historyRecord.setBeatsSchema("0");
                                historyRecord.setBpm(PreferenceUtil.getInt("degree", 60) + "");
                                historyRecord.setSelect(PreferenceUtil.getInt("rhythm_mode", 0) + "");
                                historyRecord.setIdq(PreferenceUtil.getInt("degree", 60) + "" + PreferenceUtil.getInt("rhythm_mode", 0) + "0");
                                historyRecord.setTime(time);
                                // Ids come from the "historyId" counter, which is then bumped, so
                                // each saved record gets a larger id than the one before. The
                                // trimming below depends on this.
                                historyRecord.setId(PreferenceUtil.getInt("historyId", 0));
                                PreferenceUtil.put("historyId", PreferenceUtil.getInt("historyId", 0) + 1);
                                historyRecord.save();
                                List<HistoryRecord> newList = LitePal.findAll(HistoryRecord.class);
                                // newList is in stored order, oldest first, unlike the reversed
                                // list built when the screen starts.
                                historyAdapter.setchangeList(newList);
                            }
                            // This is reached whether or not a record was added, so a matching
                            // setting always shows as paused.
                            historyAdapter.showPause();
                        }

                    } else if (beatModeFragment.isPlaying()) {

                        // The mode part is the HistoryInfo row count minus one. For example, 4
                        // rows at 60 bpm give "6031". With no rows it becomes -1, giving "60-11".
                        String idq = PreferenceUtil.getInt("professionDegree", 60) + "" + (LitePal.findAll(HistoryInfo.class).size() - 1) + "1";
                        List<HistoryRecord> list = LitePal.where("idq = ?", idq).find(HistoryRecord.class);
                        if (list != null && list.size() == 0) {
                            if (historyAdapter != null) {
                                historyAdapter.showPlay();
                            }
                        } else {
                            if (!LitePal.findLast(HistoryRecord.class).getIdq().equals(idq)) {
                                Calendar calendar = Calendar.getInstance();
                                int year = calendar.get(Calendar.YEAR);//年
                                int month = calendar.get(Calendar.MONTH) + 1;//月
                                int day = calendar.get(Calendar.DAY_OF_MONTH);//日
                                int hour = calendar.get(Calendar.HOUR_OF_DAY);//时
                                int minute = calendar.get(Calendar.MINUTE);//分
                                String time = month + "." + day + "." + year + " " + hour + ":" + ((minute >= 0 && minute < 10) ? "0" : "") + minute;
                                LitePal.deleteAll(HistoryRecord.class, "idq = ? ", idq);
                                HistoryRecord historyRecord = new HistoryRecord();
                                historyRecord.setBeatsSchema("1");
                                historyRecord.setBpm(PreferenceUtil.getInt("professionDegree", 60) + "");
                                historyRecord.setSelect((LitePal.findAll(HistoryInfo.class).size() - 1) + "");
                                historyRecord.setIdq(PreferenceUtil.getInt("professionDegree", 60) + "" + (LitePal.findAll(HistoryInfo.class).size() - 1) + "1");
                                historyRecord.setTime(time);
                                historyRecord.setId(PreferenceUtil.getInt("historyId", 0));
                                PreferenceUtil.put("historyId", PreferenceUtil.getInt("historyId", 0) + 1);
                                historyRecord.save();

                                List<HistoryRecord> newList = LitePal.findAll(HistoryRecord.class);
                                historyAdapter.setchangeList(newList);
                            }
                            historyAdapter.showPause();
                        }
                    } else
                    if(historyAdapter!=null){
                        historyAdapter.showPlay();
                        }

                }
            }
        });
        PreferenceUtil.put("isFinish", false);
        //监听手机电话
        mCallingStateListener = new CallingStateListener(this);
        mCallingStateListener.setOnCallStateChangedListener(new CallingStateListener.OnCallStateChangedListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Only states 2 and 3 from CallingStateListener pause playback. Both flags are
                // cleared first, so only a player paused by this call gets marked.
                if (state == 3 || state == 2) {
                    isPhoneRhy = false;
                    isPhoneBeat = false;
                    if (rhythmFragment.isPlaying()) {
                        rhythmFragment.pausePlay2();
                        updateNotify(88);
                        PreferenceUtil.put("isPhoneRhy", true);
                        isPhoneRhy = true;
                        if (!PreferenceUtil.getBoolean("isPro", false)) {
                            if (CommonUtil.isShowAd()) {
                                // playCount drops by one for each player that was interrupted, and
                                // only for non-pro users when ads are shown. A call while both
                                // players run lowers it twice.
                                PreferenceUtil.put("playCount", PreferenceUtil.getInt("playCount", 0) - 1);
                            }
                        }
                    }
                    if (beatModeFragment.isPlaying()) {
                        beatModeFragment.pausePlay2();
                        updateNotify(88);
                        isPhoneBeat = true;
                        PreferenceUtil.put("isPhoneBeat", true);
                        if (!PreferenceUtil.getBoolean("isPro", false)) {
                            if (CommonUtil.isShowAd()) {
                                PreferenceUtil.put("playCount", PreferenceUtil.getInt("playCount", 0) - 1);
                            }
                        }
                    }
                }
            }
        });
        mCallingStateListener.startListener();
        columnar.setVisibility(View.INVISIBLE);
        columnar.setEnable(true);

        // 只保留最近的历史记录
        if (LitePal.findAll(HistoryRecord.class).size() > 30) {
            int id = LitePal.findLast(HistoryRecord.class).getId();
            int num = id - 30;
            LitePal.deleteAll(HistoryRecord.class, "id <= ?", num + "");
        }
        if (PreferenceUtil.getBoolean("isStressSchema", false)) {
            tv_start_stress.setTextColor(0xFFBBA5D3);
            iv_start_stress.setImageResource(R.mipmap.icon_stress);
        } else {
            tv_start_stress.setTextColor(0xFF816997);
            iv_start_stress.setImageResource(R.mipmap.icon_no_stress);
        }

        sb_play.setOnCheckedChangeCallback(new SwitchButton.OnCheckedChangeCallback() {
            @Override
            public void onCheckedChanged(boolean checked, SwitchButton switchButton) {
                PreferenceUtil.put("isInvisiblePlay", checked);
                if (!checked) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Switching background play off clears every notification this app
                            // posted, not just id 1.
                            notificationManager.cancelAll();
                        }
                    });
                } else {
                    // The idle notification is posted only when neither player is running.
                    if (!rhythmFragment.isPlaying() && !beatModeFragment.isPlaying()) {
                        notificationManager.notify(1, notification);
                    }
                }
            }
        });
        sb_shock.setOnCheckedChangeCallback(new SwitchButton.OnCheckedChangeCallback() {
            @Override
            public void onCheckedChanged(boolean checked, SwitchButton switchButton) {
                //是否重音阶段 默认为false
                PreferenceUtil.put("isStressSchema", checked);
                List<HistoryInfo> historyInfoList = LitePal.findAll(HistoryInfo.class);
                if (PreferenceUtil.getBoolean("isStressSchema", false)) {
                    tv_start_stress.setTextColor(0xFFBBA5D3);
                    iv_start_stress.setImageResource(R.mipmap.icon_stress);
                    // Turning stress on changes row "num" 0 only when more than one HistoryInfo
                    // row exists. Turning it off needs just one row.
                    if (historyInfoList.size() > 1) {
                        // The first list entry is also changed in memory, so the list handed to
                        // the running service carries the new tone without reloading.
                        historyInfoList.get(0).setTone(2);
                        HistoryInfo historyInfo = new HistoryInfo();
                        historyInfo.setNum("0");
                        historyInfo.setTone(2);
                        historyInfo.updateAll("num=?", "0");
                    }
                    if (beatModeFragment.isPlaying()) {
                        beatModeFragment.service.setEmphasisList(historyInfoList);
                    }
                } else {
                    tv_start_stress.setTextColor(0xFF816997);
                    iv_start_stress.setImageResource(R.mipmap.icon_no_stress);
                    if (historyInfoList.size() > 0) {
                        historyInfoList.get(0).setTone(1);
                        HistoryInfo historyInfo = new HistoryInfo();
                        historyInfo.setNum("0");
                        historyInfo.setTone(1);
                        historyInfo.updateAll("num=?", "0");
                    }
                    if (beatModeFragment.isPlaying()) {
                        beatModeFragment.service.setEmphasisList(historyInfoList);
                    }
                }
            }
        });
        // The saved switch states are restored after the callbacks are attached.
        sb_shock.setChecked(PreferenceUtil.getBoolean("isStressSchema", false), false, false);
        sb_play.setChecked(PreferenceUtil.getBoolean("isInvisiblePlay", false), false, false);
        BFYMethod.setShowMoreApp(cl_main_setting_more_apps);
        clickFragment = 0;
        getSwipeBackLayout().setEnableGesture(false);
        mWaitDialog = DialogHelper.getWaitDialog(MainActivity.this, "loading...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                initFragment();
            }
        }).start();
        // The order check runs one second after start, on the UI thread. showGoPro runs only when
        // the check reports success.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PayUtil.checkOrderForHome(App.getInstance(), MainActivity.this, "YOUR_APP_ID", "YOUR_PRIVATE_KEY", CommonUtil.getGoodCode(), CommonUtil.getGoodName(), CommonUtil.getPrice(), true, new PayListener.GetPayResult() {
                            @Override
                            public void onSuccess() {
                                showGoPro();
                            }
                        });
                    }
                });
            }
        },1000);

        // On first run, until the guide is done, both drawers stay shut and the profession bpm is
        // seeded to 60.
        if (!PreferenceUtil.getBoolean("isGuideShow", false)) {
            dl_1.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            dl_2.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            PreferenceUtil.put("professionDegree", 60);
            PreferenceUtil.put("backstage_play", true);
            csl_guide_click.setVisibility(View.VISIBLE);
            scalePictureFormCode();
            startTranslateAnimation();
        }

        chestAdapter = new ChestAdapter(this);
        chestAdapter2 = new ChestAdapter2(this);
        rv_home_top.setAdapter(chestAdapter);
        rv_home_top_two.setAdapter(chestAdapter2);
        // Keeps the saved rhythm mode in view; for example, mode 5 scrolls to position 2. Modes 0
        // to 3 need no scroll.
        if (PreferenceUtil.getInt("rhythm_mode", 0) > 3) {
            rv_home_top.scrollToPosition(PreferenceUtil.getInt("rhythm_mode", 0) - 3);
        }
        int i;
        // i is the HistoryInfo row count, but never below 1.
        if (LitePal.findAll(HistoryInfo.class).size() <= 0) {
            i = 1;
        } else {
            i = LitePal.findAll(HistoryInfo.class).size();
        }
        // For example, 6 rows scroll to position 2, so the last entries stay visible.
        if (i > 3) {
            rv_home_top_two.scrollToPosition(i - 4);
        }
        //设置一个LinearLayoutManager 设置RecyclerView滑动方向
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_history.setLayoutManager(layoutManager);
        if (LitePal.findAll(HistoryRecord.class) != null) {
            historyRecordList = LitePal.findAll(HistoryRecord.class);
        }
        // Rows are stored oldest first, so reversing shows the newest entry at the top.
        Collections.reverse(historyRecordList);
        historyAdapter = new HistoryAdapter(this, historyRecordList);
        rv_history.setAdapter(historyAdapter);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction(AppConstant.PAY_COMEBACK);
        //实例化BroadcastReceiver子类 &  IntentFilter
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The command is read from the "action" extra, not the Intent action. The Intent
                // action is always PAY_COMEBACK because of the filter.
                String action = intent.getStringExtra("action");
                if (action != null) {
                    Log.e("2002", "homeOnReceive: " + action);
                    // pause maps to 1, close to -1 and start to 2. Any other or missing value is
                    // ignored.
                    if (TextUtils.equals("notification_pause", action)) {
                        updateNotify(1);
                    } else if (TextUtils.equals("notification_close", action)) {
                        updateNotify(-1);
                    } else if (TextUtils.equals("notification_start", action)) {
                        updateNotify(2);
                    }
                }
            }
        };
        broadcastManager.registerReceiver(mReceiver, intentFilter);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (BFYMethod.isShowNotification(MainActivity.this)&&PreferenceUtil.getBoolean("isJupsh",true)) {
                    notification();
                }
            }
        }, 200);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BFYMethod.showScoreOrShare(MainActivity.this, null, new BFYMethodListener.GetActiveWindowResult() {
                    @Override
                    public void onResult(ShowActiveWindowType showActiveWindowType) {
                        // This condition holds only for the Share type, so a score result shows
                        // nothing here.
                        if (showActiveWindowType != ShowActiveWindowType.ShowActiveWindowTypeScore
                                && showActiveWindowType == ShowActiveWindowType.ShowActiveWindowTypeShare) {
                            showHomeShareDialog();
                        }
                    }
                });
            }
        }, 200);

        BFYMethod.getUpdateType(true, false, new BFYMethodListener.GetUpdateResult() {
            @Override
            public void onResult(ShowUpdateType showUpdateType) {
                if (showUpdateType != ShowUpdateType.ShowUpdateTypeNone) {
                    showUpdateDialog(showUpdateType == ShowUpdateType.ShowUpdateTypeForceUpdate);
                }
            }
        });
        if (!PreferenceUtil.getBoolean("isPro", false)) {
            if (CommonUtil.isShowAd()) {
                if (PreferenceUtil.getInt("home_pro", 0) >= 3) {
                    showHomePro();
                }
            }
        }
        initNotification();
        hintprochoose();
        // This must come after initNotification, because it uses the static notificationManager
        // set up there.
        if (!PreferenceUtil.getBoolean("isInvisiblePlay", false)) {
            notificationManager.cancelAll();
        }
        // The notification is refreshed with code 3 only if one was built.
        if (notification != null) {
            updateNotify(3);
        }

        getMoreAppBanner2();
        showPocketDialog();
    }
}
