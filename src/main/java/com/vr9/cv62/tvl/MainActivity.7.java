package com.vr9.cv62.tvl;

import android.Manifest;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.vr9.cv62.tvl.adapter.ChestAdapter;
import com.vr9.cv62.tvl.adapter.ChestAdapter2;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.HistoryRecord;
import com.vr9.cv62.tvl.fragment.BeatModeFragment;
import com.vr9.cv62.tvl.fragment.RhythmFragment;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.PreferenceUtil;
import com.vr9.cv62.tvl.wighet.CallingStateListener;

public class MainActivity extends BaseActivity {
    /**
     * Static, so it outlives a single activity instance. onDestroy clears every notification it
     * manages.
     */
    private static NotificationManager notificationManager;
    private boolean allowPlay;
    @BindView(R.id.rv_home_top)
    RecyclerView rv_home_top;
    @BindView(R.id.rv_home_top_two)
    RecyclerView rv_home_top_two;
    private ChestAdapter chestAdapter;
    private ChestAdapter2 chestAdapter2;

    @BindView(R.id.tv_time_1)
    public TextView tv_time_1;
    @BindView(R.id.tv_time_2)
    public TextView tv_time_2;
    @BindView(R.id.dl_2)
    DrawerLayout dl_2;

    private int i = 2;
    /**
     * Set to 1 when rhythm mode is shown and 0 when beat mode is shown.
     */
    int lastSelectedPosition = 0;


    public BeatModeFragment beatModeFragment = new BeatModeFragment();
    public RhythmFragment rhythmFragment = new RhythmFragment();
    private int clickFragment = 0;
    private int rhythmSelect = 0;
    private int beatSelect = 0;
    private CallingStateListener mCallingStateListener;


    /**
     * Puts all ten mode icons back to their unselected image before one is highlighted.
     */
    private void setAllNormal(ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4, ImageView iv5
            , ImageView iv6, ImageView iv7, ImageView iv8, ImageView iv9, ImageView iv10) {
        iv1.setImageResource(R.mipmap.icon_dialog_mode_one);
        iv2.setImageResource(R.mipmap.icon_dialog_mode_two);
        iv3.setImageResource(R.mipmap.icon_dialog_mode_three);
        iv4.setImageResource(R.mipmap.icon_dialog_mode_four);
        iv5.setImageResource(R.mipmap.icon_dialog_mode_five);
        iv6.setImageResource(R.mipmap.icon_dialog_mode_six);
        iv7.setImageResource(R.mipmap.icon_dialog_mode_seven);
        iv8.setImageResource(R.mipmap.icon_dialog_mode_eight);
        iv9.setImageResource(R.mipmap.icon_dialog_mode_nine);
        iv10.setImageResource(R.mipmap.icon_dialog_mode_ten);
    }

    private void setAllNormalbeats(ImageView iv_redbeats1, ImageView iv_redbeats2,
                                   ImageView iv_redbeats3, ImageView iv_redbeats4,
                                   ImageView iv_redbeats5, ImageView iv_redbeats6,
                                   ImageView iv_redbeats7,ImageView iv_redbeats8,
                                   ImageView iv_redbeats9, ImageView iv_redbeats10,
                                   ImageView iv_redbeats11,ImageView iv_redbeats12,
                                   ImageView iv_redbeats13,ImageView iv_redbeats14,
                                   ImageView iv_redbeats15,ImageView iv_redbeats16) {
        // Clears the highlight background from all sixteen beat cells.
        iv_redbeats1.setBackgroundResource(R.drawable.bg_red_8_none);
        iv_redbeats2.setBackgroundResource(R.drawable.bg_red_8_none);
        iv_redbeats3.setBackgroundResource(R.drawable.bg_red_8_none);
        iv_redbeats4.setBackgroundResource(R.drawable.bg_red_8_none);
        iv_redbeats5.setBackgroundResource(R.drawable.bg_red_8_none);
        iv_redbeats6.setBackgroundResource(R.drawable.bg_red_8_none);
        iv_redbeats7.setBackgroundResource(R.drawable.bg_red_8_none);
        iv_redbeats8.setBackgroundResource(R.drawable.bg_red_8_none);
        iv_redbeats9.setBackgroundResource(R.drawable.bg_red_8_none);
        iv_redbeats10.setBackgroundResource(R.drawable.bg_red_8_none);
        iv_redbeats11.setBackgroundResource(R.drawable.bg_red_8_none);
        iv_redbeats12.setBackgroundResource(R.drawable.bg_red_8_none);
        iv_redbeats13.setBackgroundResource(R.drawable.bg_red_8_none);
        iv_redbeats14.setBackgroundResource(R.drawable.bg_red_8_none);
        iv_redbeats15.setBackgroundResource(R.drawable.bg_red_8_none);
        iv_redbeats16.setBackgroundResource(R.drawable.bg_red_8_none);
    }

    private void setAllNormalbeats2( TextView tv_redbeats_two_1,TextView tv_redbeats_two_2,
                                    TextView tv_redbeats_two_3, TextView tv_redbeats_two_4,
                                    TextView tv_redbeats_two_5, TextView tv_redbeats_two_6,
                                    TextView tv_redbeats_two_7,TextView tv_redbeats_two_8,
                                    TextView tv_redbeats_two_9, TextView tv_redbeats_two_10,
                                    TextView tv_redbeats_two_11,TextView tv_redbeats_two_12,
                                    TextView tv_redbeats_two_13,TextView tv_redbeats_two_14,
                                    TextView tv_redbeats_two_15,TextView tv_redbeats_two_16) {
        // 0x66 alpha over white is about 40% opacity (102 of 255), the dimmed colour for
        // unselected beat labels.
        tv_redbeats_two_1.setTextColor(Color.parseColor("#66FFFFFF"));
        tv_redbeats_two_2.setTextColor(Color.parseColor("#66FFFFFF"));
        tv_redbeats_two_3.setTextColor(Color.parseColor("#66FFFFFF"));
        tv_redbeats_two_4.setTextColor(Color.parseColor("#66FFFFFF"));
        tv_redbeats_two_5.setTextColor(Color.parseColor("#66FFFFFF"));
        tv_redbeats_two_6.setTextColor(Color.parseColor("#66FFFFFF"));
        tv_redbeats_two_7.setTextColor(Color.parseColor("#66FFFFFF"));
        tv_redbeats_two_8.setTextColor(Color.parseColor("#66FFFFFF"));
        tv_redbeats_two_9.setTextColor(Color.parseColor("#66FFFFFF"));
        tv_redbeats_two_10.setTextColor(Color.parseColor("#66FFFFFF"));
        tv_redbeats_two_11.setTextColor(Color.parseColor("#66FFFFFF"));
        tv_redbeats_two_12.setTextColor(Color.parseColor("#66FFFFFF"));
        tv_redbeats_two_13.setTextColor(Color.parseColor("#66FFFFFF"));
        tv_redbeats_two_14.setTextColor(Color.parseColor("#66FFFFFF"));
        tv_redbeats_two_15.setTextColor(Color.parseColor("#66FFFFFF"));
        tv_redbeats_two_16.setTextColor(Color.parseColor("#66FFFFFF"));
    }

    public void historyClick(final HistoryRecord list) {
        allowPlay = true;
        // The drawer is locked closed for 1000 ms so it cannot be reopened while it closes and the
        // mode changes underneath.
        dl_2.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 这里的代码在延迟后执行
                dl_2.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        }, 1000);
        dl_2.closeDrawers();
        if (rhythmFragment.isPlaying() || beatModeFragment.isPlaying()) { //如果某一页面正在播放
            boolean getAdHis = PreferenceUtil.getBoolean("getAd", false);
            int playCountHis = PreferenceUtil.getInt("playCount", 0);
            boolean canPlayAdHis = false;
            if (getAdHis) {
                 // After the first ad the threshold comes from the "playCount" config key, before
                 // it from "firstCount", both defaulting to "5". Example: a stored count of 5
                 // against "5" gives 5 >= 5, so playback is refused. A non-numeric config value
                 // makes parseInt throw.
                 canPlayAdHis = playCountHis >= Integer.parseInt(BFYConfig.getOtherParamsForKey("playCount", "5"));
            } else {
                 canPlayAdHis = playCountHis >= Integer.parseInt(BFYConfig.getOtherParamsForKey("firstCount", "5"));
            }
            if (!PreferenceUtil.getBoolean("isPro", false)) {
                boolean inAppAdHis = CommonUtil.isShowAd();
                if (inAppAdHis && canPlayAdHis) { //广告是开启并且播放次数已到时不给放
                    allowPlay = false;
                }
            }
        }
        // The decision is copied into a final local so that both branches below read one fixed
        // answer. allowPlay starts true and turns false only when a fragment is already playing,
        // the user is not pro, ads are on, and the play count has reached its threshold.
        final boolean canPlay2 = allowPlay;

        Log.e("asd13begin", "" + PreferenceUtil.getInt("playCount", 0));
        // Only the exact string "0" selects rhythm mode; any other value falls to beat mode. A
        // null value throws here.
        if (list.isBeatsSchema().equals("0")) {
            //切换到节奏
            PreferenceUtil.put("isBeatsSchema", false);
            // getSelect and getBpm must hold decimal integers, or Integer.valueOf throws and the
            // switch stops halfway.
            rhythmSelect = Integer.valueOf(list.getSelect());
            rhythmFragment.choose(rhythmSelect);
            chestAdapter.setchangeList(rhythmSelect);
            rv_home_top.scrollToPosition(rhythmSelect);
            tv_time_1.setVisibility(View.VISIBLE);
            tv_time_2.setVisibility(View.INVISIBLE);

            // clickFragment, toggleFragment, toggleState and lastSelectedPosition must agree: 1
            // for rhythm, 0 for beat.
            clickFragment = 1;
            toggleFragment(1);
            toggleState(false, true, false);
            lastSelectedPosition = 1;
            rv_home_top.setVisibility(View.VISIBLE);
            rv_home_top_two.setVisibility(View.GONE);

            updateNotify(3);
            rhythmFragment.test(Integer.valueOf(list.getBpm()));

            // Playing beat mode is paused and rhythm starts only if allowed. When rhythm itself
            // was already playing, a refusal pauses it. When nothing was playing, nothing starts.
            if (beatModeFragment.isPlaying()) {
                beatModeFragment.pausePlay();
                if (canPlay2) {
                    rhythmFragment.playClick();
                }
            } else {
                if (rhythmFragment.isPlaying()) {
                    if (canPlay2) {
                        beatModeFragment.canPlay();
                    } else {
                        rhythmFragment.pausePlay();
                    }
                }
            }

            Log.e("asd13intorhy", "" + PreferenceUtil.getInt("playCount", 0));
        } else {
            //切换到节拍
            beatSelect = Integer.valueOf(list.getSelect());
            PreferenceUtil.put("isBeatsSchema", true);
            beatModeFragment.settopClick(beatSelect, false);
            chestAdapter2.setchangeList(beatSelect);
            rv_home_top_two.scrollToPosition(beatSelect);
            tv_time_1.setVisibility(View.INVISIBLE);
            tv_time_2.setVisibility(View.VISIBLE);

            clickFragment = 0;
            toggleFragment(0);
            toggleState(true, false, false);
            lastSelectedPosition = 0;
            rv_home_top.setVisibility(View.GONE);
            rv_home_top_two.setVisibility(View.VISIBLE);

            updateNotify(3);
            beatModeFragment.test(Integer.valueOf(list.getBpm()));

            // Mirrors the rhythm branch: a playing rhythm is paused and beat starts only if
            // allowed. A playing beat is paused when refused.
            if (rhythmFragment.isPlaying()) {
                rhythmFragment.pausePlay();
                if (canPlay2) {
                    beatModeFragment.playClick();
                }
            } else {
                if (beatModeFragment.isPlaying()) {
                    if (canPlay2) {
                        rhythmFragment.canPlay();
                    } else {
                        beatModeFragment.pausePlay();
                    }
                }
            }
            Log.e("asd13intobeat", "" + PreferenceUtil.getInt("playCount", 0));
        }
    }

    public void historyPlayClick(final HistoryRecord list, boolean judge) {
        dl_2.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 这里的代码在延迟后执行
                if (dl_2 != null) {
                    dl_2.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            }
        }, 1000);
        dl_2.closeDrawers();
        // With judge set, only the current playback state is acted on. No mode switch or ad check
        // happens.
        if (judge) {
            if (rhythmFragment.isPlaying()) {
                rhythmFragment.pausePlay();
                updateNotify(1);
            } else if (beatModeFragment.isPlaying()){
                beatModeFragment.playClick();
            }
        } else {

            // Unlike historyClick, this check runs whether or not anything is playing, because
            // this path always starts playback at the end.
            boolean getAdHis = PreferenceUtil.getBoolean("getAd", false);
            int playCountHis = PreferenceUtil.getInt("playCount", 0);
            boolean canPlayAdHis = false;
            if (getAdHis) {
                canPlayAdHis = playCountHis >= Integer.parseInt(BFYConfig.getOtherParamsForKey("playCount", "5"));
            } else {
                canPlayAdHis = playCountHis >= Integer.parseInt(BFYConfig.getOtherParamsForKey("firstCount", "5"));
            }

            if (!PreferenceUtil.getBoolean("isPro", false)) {
                boolean inAppAdHis = CommonUtil.isShowAd();
                if (inAppAdHis && canPlayAdHis) { //广告是开启并且播放次数已到时不给放
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 这里的代码在延迟后执行
                            PreferenceUtil.put("pqw", "8");
                            //将要点击的记录存起来
                            PreferenceUtil.put("historyIsBeatsSchema", list.isBeatsSchema());
                            PreferenceUtil.put("historyselect", list.getSelect());
                            PreferenceUtil.put("historyBpm", list.getBpm());

                            PreferenceUtil.put("serviceNeedPlaying", true);
                            showGetProDialog();
                        }
                    }, 250);
                    // Returning here skips the mode switch entirely. The record is only written to
                    // preferences and the pro dialog shown 250 ms later, after this method has
                    // already exited.
                    return;
                }
            }

            Log.e("asd13begin", "" + PreferenceUtil.getInt("playCount", 0));
            if (list.isBeatsSchema().equals("0")) {
                PreferenceUtil.put("isBeatsSchema", false);
                //切换到节奏一定播放
                rhythmSelect = Integer.valueOf(list.getSelect());
                rhythmFragment.choose(rhythmSelect);
                chestAdapter.setchangeList(rhythmSelect);
                rv_home_top.scrollToPosition(rhythmSelect);
                tv_time_1.setVisibility(View.VISIBLE);
                tv_time_2.setVisibility(View.INVISIBLE);

                clickFragment = 1;
                toggleFragment(1);
                toggleState(false, true, false);
                lastSelectedPosition = 1;
                rv_home_top.setVisibility(View.VISIBLE);
                rv_home_top_two.setVisibility(View.GONE);

                updateNotify(3);
                rhythmFragment.test(Integer.valueOf(list.getBpm()));

                if (beatModeFragment != null && beatModeFragment.isPlaying()) {
                    beatModeFragment.pausePlay();
                } else {
                    if (rhythmFragment.isPlaying()) {
                        rhythmFragment.pausePlay();
                    }
                }
                // Whichever fragment was playing has just been paused, so rhythm playback starts
                // from a stopped state.
                rhythmFragment.playClick();

                Log.e("asd13intorhy", "" + PreferenceUtil.getInt("playCount", 0));
            } else {
                //切换到节拍
                beatSelect = Integer.valueOf(list.getSelect());
                PreferenceUtil.put("isBeatsSchema", true);
                beatModeFragment.settopClick(beatSelect, false);
                chestAdapter2.setchangeList(beatSelect);
                rv_home_top_two.scrollToPosition(beatSelect);
                tv_time_1.setVisibility(View.INVISIBLE);
                tv_time_2.setVisibility(View.VISIBLE);

                clickFragment = 0;
                toggleFragment(0);
                toggleState(true, false, false);
                lastSelectedPosition = 0;
                rv_home_top.setVisibility(View.GONE);
                rv_home_top_two.setVisibility(View.VISIBLE);

                updateNotify(3);
                beatModeFragment.test(Integer.valueOf(list.getBpm()));

                if (beatModeFragment != null && beatModeFragment.isPlaying()) {
                    beatModeFragment.pausePlay();
                } else {
                    if (rhythmFragment.isPlaying()) {
                        rhythmFragment.pausePlay();
                    }
                }
                // Whichever fragment was playing has just been paused, so beat playback starts
                // from a stopped state.
                beatModeFragment.playClick();
                Log.e("asd13intobeat", "" + PreferenceUtil.getInt("playCount", 0));
            }
        }
    }


    //这个方法用于隐藏状态栏 导航栏
    public void hidebar(){
        // IMMERSIVE keeps the bars hidden until the user swipes from an edge. The LAYOUT flags
        // keep the content size fixed as the bars come and go.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (notificationManager != null) {
            // cancelAll removes all of this app's notifications, not only the one posted by this
            // screen.
            notificationManager.cancelAll();
        }
        if (mCallingStateListener!=null){
            // Stops the call-state listener so it no longer runs after the activity is gone.
            mCallingStateListener.stopListener();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first requested permission is inspected. A denial just shows a toast and
        // nothing is retried.
        if (permissions.length>0){
            if (permissions[0].equals(Manifest.permission.READ_PHONE_STATE)){
                if (grantResults[0]!= PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(this,"需要获取手机权限",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    private void addScaleTouch(View view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Shrinks to 90% in 50 ms while pressed.
                    v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(50).start();
                    break;
                case MotionEvent.ACTION_UP:
                    v.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own click handling still
            // fires.
            return false;
        });
    }


}
