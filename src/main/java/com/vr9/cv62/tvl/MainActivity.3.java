package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.HomePopAdCallback;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.vr9.cv62.tvl.View.WaitDialog;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.HistoryRecord;
import com.vr9.cv62.tvl.fragment.BeatModeFragment;
import com.vr9.cv62.tvl.fragment.RhythmFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Properties;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class MainActivity extends BaseActivity {

    private FragmentManager fm;

    private ArrayList<Fragment> fragments;
    /**
     * Time of the last back press. It starts at 0, so the first press always shows the toast.
     */
    private long mExitTime;
    private static NotificationManager notificationManager;
    public static Notification notification;

    @BindView(R.id.rbt_main_beats)
    RadioButton rbt_main_beats;
    @BindView(R.id.rbt_main_rhythm)
    RadioButton rbt_main_rhythm;
    @BindView(R.id.rbt_main_setting)
    RadioButton rbt_main_setting;
    @BindView(R.id.iv_banner_one)
    public ImageView iv_banner_one;
    @BindView(R.id.iv_banner_two)
    public ImageView iv_banner_two;
    @BindView(R.id.iv_banner_three)
    public ImageView iv_banner_three;
    @BindView(R.id.iv_banner_four)
    public ImageView iv_banner_four;
    @BindView(R.id.rv_home_top)
    RecyclerView rv_home_top;
    @BindView(R.id.rv_home_top_two)
    RecyclerView rv_home_top_two;
    @BindView(R.id.tv_time_1)
    public TextView tv_time_1;
    @BindView(R.id.tv_time_2)
    public TextView tv_time_2;
    @BindView(R.id.cl_home_pop_ad)
    ConstraintLayout cl_home_pop_ad;

    /**
     * The pop-ad area appears only when the remote switch is "on" and the user is not VIP. It is
     * hidden again after 1000 ms, just before the home pop ad is requested.
     */
    private void showPocketDialog() {
        if (CommonUtil.getPopAdSwitch().equals("on") && !CommonUtil.isVip()){
            cl_home_pop_ad.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view field is checked because the delayed task can run after the bound
                    // view has been cleared.
                    if (cl_home_pop_ad != null)
                        cl_home_pop_ad.setVisibility(View.INVISIBLE);
                    BFYAdMethod.showHomePopAd(MainActivity.this,BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson",""), CommonUtil.isVip(), BFYConfig.getOtherParamsForKey("isShowAd", ""), new HomePopAdCallback() {
                        @Override
                        public void onCompleteHomePopAd() {

                        }

                        @Override
                        public void onClickClose() {

                        }

                        @Override
                        public void onShowHomePopAd() {

                        }

                        @Override
                        public void onRequestAd() {

                        }

                        @Override
                        public void getPopAdSuccess(boolean isSuccess) {

                        }
                    });
                }
            },1000);
        }
    }

    /**
     * Maps the stored "rhythmMode" to the multiplier for banner slide length: 3 gives 2, 6 gives
     * 5, and anything else, including the default 4, gives 3. With the default "interval" of 250
     * ms, one slide lasts 250 × 3 = 750 ms. In mode 6 it lasts 1250 ms.
     */
    private int getRhythmModeTime() {
        int time;
        if (PreferenceUtil.getInt("rhythmMode",4) == 3) {
            time = 2;
        } else if (PreferenceUtil.getInt("rhythmMode",4) == 6) {
            time = 5;
        } else {
            time = 3;
        }
        return time;
    }

    @BindView(R.id.cl_884)
    ConstraintLayout cl_884;
    /**
     * Records which entry point opened the pro dialog before showProDialog runs: 5 for the home
     * pro dialog, 6 for the reward-times dialog.
     */
    public int analyticsClick=0;

    /**
     * cl_884 is hidden for pro users, and also for non-pro users when ads are off. Otherwise its
     * visibility is left as it is.
     */
    private void hintprochoose() {
        if(!PreferenceUtil.getBoolean("isPro",false)){
            if (!CommonUtil.isShowAd()){
                cl_884.setVisibility(View.GONE);
            }
        }
        else{
            cl_884.setVisibility((View.GONE));
        }
    }

    public void stopanima(){
        mRope.stop();
        iv_banner_five.setVisibility(View.INVISIBLE);
    }

    /**
     * Only hides the four banners. Any animation already running keeps going, and its end callback
     * hides the banner again.
     */
    public void hideprogress(){
        iv_banner_one.setVisibility(View.INVISIBLE);
        iv_banner_two.setVisibility(View.INVISIBLE);
        iv_banner_three.setVisibility(View.INVISIBLE);
        iv_banner_four.setVisibility(View.INVISIBLE);
    }
    int lastSelectedPosition = 0;
    public BeatModeFragment beatModeFragment = new BeatModeFragment();
    public RhythmFragment rhythmFragment = new RhythmFragment();
    public SettingFragment settingFragment = new SettingFragment();

    private int clickFragment = 0;
    private int fullRhythmBanner = 0;

    // Each call animates the next of the four banner images, cycling back after the fourth.
    public void setTranslate(int position) {

        // fullRhythmBanner cycles 0 → 1 → 2 → 3 → 0, so four calls light the four banners in turn.
        // Every step's duration is interval × getRhythmModeTime(). Each start hides the earlier
        // banners and shows the current one only while rhythmFragment is playing. Each end hides
        // the current one again.
        if (fullRhythmBanner == 0) {
            fullRhythmBanner++;
            YoYo.with(Techniques.SlideInLeft).duration(PreferenceUtil.getLong("interval",250L) * (getRhythmModeTime())).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator())
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            Log.e("www", "aa");
                            if (rhythmFragment.isPlaying()) {
                                if (iv_banner_one == null) {
                                    return;
                                }
                                iv_banner_one.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (iv_banner_one == null) {
                                return;
                            }
                            iv_banner_one.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    })
                    .playOn(iv_banner_one);
        } else if (fullRhythmBanner == 1) {
            fullRhythmBanner++;
            YoYo.with(Techniques.SlideInRight).duration(PreferenceUtil.getLong("interval",250L) * (getRhythmModeTime())).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator())
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            if (iv_banner_one == null) {
                                return;
                            }
                            iv_banner_one.setVisibility(View.INVISIBLE);
                            if (rhythmFragment.isPlaying()) {
                                iv_banner_two.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (iv_banner_two == null) {
                                return;
                            }
                            iv_banner_two.setVisibility(View.INVISIBLE);

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .playOn(iv_banner_two);
        } else if (fullRhythmBanner == 2) {
            fullRhythmBanner++;
            YoYo.with(Techniques.SlideInLeft).duration(PreferenceUtil.getLong("interval",250L) * (getRhythmModeTime())).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator())
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            if (iv_banner_one == null) {
                                return;
                            }
                            iv_banner_one.setVisibility(View.INVISIBLE);
                            iv_banner_two.setVisibility(View.INVISIBLE);
                            if (rhythmFragment.isPlaying()) {
                                iv_banner_three.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (iv_banner_three == null) {
                                return;
                            }
                            iv_banner_three.setVisibility(View.INVISIBLE);

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .playOn(iv_banner_three);
        } else if (fullRhythmBanner == 3) {
            // The counter resets here, before the animation starts, so the next call begins again
            // with banner one.
            fullRhythmBanner = 0;
            YoYo.with(Techniques.SlideInRight).duration(PreferenceUtil.getLong("interval",250L) * (getRhythmModeTime())).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator())
            .withListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    iv_banner_one.setVisibility(View.INVISIBLE);
                    iv_banner_two.setVisibility(View.INVISIBLE);
                    iv_banner_three.setVisibility(View.INVISIBLE);

                    if (rhythmFragment.isPlaying()) {
                        iv_banner_four.setVisibility(View.VISIBLE);
                    }
                }

                // On the last step the end hides all four banners, so nothing stays lit between
                // cycles.
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (iv_banner_one != null) {
                        iv_banner_one.setVisibility(View.INVISIBLE);
                    }
                    if (iv_banner_two != null) {
                        iv_banner_two.setVisibility(View.INVISIBLE);
                    }
                    if (iv_banner_three != null) {
                        iv_banner_three.setVisibility(View.INVISIBLE);
                    }
                    if (iv_banner_four != null) {
                        iv_banner_four.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            })
            .playOn(iv_banner_four);
        }
    }

    YoYo.YoYoString mRope;

    /**
     * Order matters here. Fragment 0 is committed first, and toggleFragment(1) then hides it
     * (lastSelectedPosition is still 0) and adds fragment 1. As a result, both fragments are
     * attached and either one can later be shown with hide/show alone.
     */
    private void initFragment() {
        fragments = getFragments();
        fm = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fm.beginTransaction();
        beginTransaction.replace(R.id.tb, (Fragment) fragments.get(0));
        beginTransaction.commit();
        toggleFragment(1);
        toggleState(false, true, false);
        lastSelectedPosition = 1;
        clickFragment = 1;
        rv_home_top.setVisibility(View.VISIBLE);
        rv_home_top_two.setVisibility(View.GONE);
        updateNotify(3);
        // In beats mode the screen switches back to fragment 0, which the earlier replace has
        // already attached. The radio buttons, the top lists and the time labels are flipped to
        // match.
        if(PreferenceUtil.getBoolean("isBeatsSchema",false)){
            tv_time_1.setVisibility(View.INVISIBLE);
            tv_time_2.setVisibility(View.VISIBLE);
            clickFragment = 0;
            toggleFragment2(0);
            toggleState(true, false, false);
            lastSelectedPosition = 0;
            rv_home_top.setVisibility(View.GONE);
            rv_home_top_two.setVisibility(View.VISIBLE);
            updateNotify(3);
        }
    }

    /**
     * The list order fixes the indices used everywhere else: 0 is beats, 1 is rhythm, 2 is
     * settings.
     */
    public ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(beatModeFragment);
        fragmentList.add(rhythmFragment);
        fragmentList.add(settingFragment);
        return fragmentList;
    }

    private void toggleState(boolean isBeats, boolean isRhythm, boolean isSetting) {
        rbt_main_beats.setChecked(isBeats);
        rbt_main_rhythm.setChecked(isRhythm);
        rbt_main_setting.setChecked(isSetting);
    }

    /**
     * Hides whatever lastSelectedPosition points at, then shows the fragment, or adds it on first
     * use. lastSelectedPosition must be updated after the commit so the next switch hides the
     * fragment now on screen. commitAllowingStateLoss lets a switch made after the state is saved
     * go through instead of throwing.
     */
    private void toggleFragment(int index) {
        FragmentTransaction ft1 = fm.beginTransaction();
        Fragment fragment = fragments.get(index);
        if (fragment.isAdded()) {
            ft1.hide((Fragment) fragments.get(lastSelectedPosition))
                    .show(fragment);
        } else {
            ft1.hide((Fragment) fragments.get(lastSelectedPosition))
                    .add(R.id.tb, fragment);
        }
        ft1.commitAllowingStateLoss();
        lastSelectedPosition = index;
    }

    private void toggleFragment2(int index) {
        FragmentTransaction ft1 = fm.beginTransaction();
        Fragment fragment = fragments.get(index);
        if (fragment.isAdded()) {
            ft1.hide((Fragment) fragments.get(lastSelectedPosition))
                    .show(fragment);
        } else {
            ft1.hide((Fragment) fragments.get(lastSelectedPosition))
                    .show(fragments.get(index));
        }
        ft1.commitAllowingStateLoss();
        lastSelectedPosition = index;
    }

    @BindView(R.id.iv_banner_five)
    public ImageView iv_banner_five;

    /**
     * Shows only when the dialog exists and is not already showing, so repeated calls do not show
     * it twice.
     */
    private void showDialog() {
        if (this.mWaitDialog != null && !this.mWaitDialog.isShowing()) {
            this.mWaitDialog.show();
        }
    }

    /**
     * Dismisses only when the dialog is showing, so calling this while it is hidden does nothing.
     */
    private void hideDialog() {
        if (this.mWaitDialog != null && this.mWaitDialog.isShowing()) {
            this.mWaitDialog.dismiss();
        }
    }


    private WaitDialog mWaitDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showRewardTimesDialog() {

        AnyLayer.with(this)
                .contentView(R.layout.dialog_get_times)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .cancelableOnTouchOutside(false)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        ConstraintLayout cl = anyLayer.getView(R.id.btn_get_pro);
                        addScaleTouch(cl);

                        TextView tv = anyLayer.getView(R.id.tv_start_get);
                        addScaleTouch(tv);

                        TextView tv_update_tip = anyLayer.getView(R.id.tv_update_tip);
                        // The count comes from the remote "playCount" parameter, with "5" used
                        // when it is absent.
                        tv_update_tip.setText("恭喜获得"+ BFYConfig.getOtherParamsForKey("playCount","5")+"次使用次数");
                    }
                })
                .onClickToDismiss(R.id.iv_data_error_close)
                .onClick(R.id.tv_start_get, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        // A pending playback is resumed only once, because the flag is cleared
                        // before replay. The replay also needs "pqw" to equal "8". The record is
                        // rebuilt from stored history values, with defaults of schema "2", bpm
                        // "60" and select "0".
                        if (PreferenceUtil.getBoolean("serviceNeedPlaying",false)){
                            PreferenceUtil.put("serviceNeedPlaying",false);
                            if (PreferenceUtil.getString("pqw","-1").equals("8")){
                                HistoryRecord list =new HistoryRecord();
                                list.setBeatsSchema(PreferenceUtil.getString("historyIsBeatsSchema","2"));
                                list.setBpm(PreferenceUtil.getString("historyBpm","60"));
                                list.setSelect(PreferenceUtil.getString("historyselect","0"));
                                historyPlayClick(list,false);
                            }

                        }
                        // "pqw" is reset to "-1" on every press of this button, whether or not a
                        // replay happened.
                        PreferenceUtil.put("pqw","-1");
                        layer.dismiss();
                    }
                })
                .onClick(R.id.btn_get_pro, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        layer.dismiss();
                        analyticsClick=6;
                        showProDialog();
                    }
                })
                .show();
    }
    private void showHomePro() {
        Properties p = new Properties();
        p.setProperty("name", "show_reward_dialog");
        AnyLayer.with(this)
                .contentView(R.layout.dialog_get_pro)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .cancelableOnTouchOutside(false)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        ConstraintLayout cl = anyLayer.getView(R.id.btn_get_pro);
                        addScaleTouch(cl);
                    }
                })
                .onClickToDismiss(R.id.iv_data_error_close)
                .onClick(R.id.btn_get_pro, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        layer.dismiss();
                        analyticsClick=5;
                        // Sets "pqw" to "0" before the pro dialog opens.
                        PreferenceUtil.put("pqw", "0");
                        showProDialog();
                    }
                })
                .show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode != 4)) {
            return super.onKeyDown(keyCode, event);
        }
        // Key code 4 is the back key. Two presses within 2000 ms mark "isFinish", clear all
        // notifications and close the activity. A slower press only shows the hint toast and
        // restarts the window.
        if (System.currentTimeMillis() - this.mExitTime > 2000) {
            Toast.makeText(this, "再按一次退出", 0).show();
            this.mExitTime = System.currentTimeMillis();
        } else {
            PreferenceUtil.put("isFinish",true);
            notificationManager.cancelAll();
            finish();
        }
        return true;
    }

    private void notification() {
        // The back key cannot close this dialog, so the user has to pick one of its two buttons.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_jupsh_layout)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        Button btn = anyLayer.getView(R.id.btn_update);
                        addScaleTouch(btn);
                    }
                })
                .onClick(R.id.btn_update, (layer, v) -> {
                    CommonUtil.toSetting(MainActivity.this);
                    layer.dismiss();
                })
                .onClick(R.id.btn_unlimited_time, (layer, v) -> {
                    // Choosing this button stores "isJupsh" as false.
                    PreferenceUtil.put("isJupsh", false);
                    layer.dismiss();
                })
                .show();

    }

    private void showHomeShareDialog(){
        // Tapping outside closes this dialog, but the back key does not. It fades in and out over
        // 1000 ms.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_invited)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createAlphaInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createAlphaOutAnim(content);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        Button button = anyLayer.getView(R.id.btn_share);
                        addScaleTouch(button);
                    }
                })
                .onClickToDismiss(R.id.iv_data_error_close)
                .onClickToDismiss(R.id.btn_share, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        BFYMethod.share(MainActivity.this);
                    }
                })
                .show();
    }
}
