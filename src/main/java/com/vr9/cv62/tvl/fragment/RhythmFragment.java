/*
 * Runs the rhythm metronome screen. onStart binds to MetronomeService, and onServiceConnected
 * pushes the saved accent pattern and the tempo stored under "degree" to the service. The picker,
 * the plus and minus buttons and applyBpm all write "degree" first and then refresh the labels,
 * picker, seekbar and service from it, so the preferences are the shared source of truth. Starting
 * playback posts three self-rescheduling runnables on the main thread (a one-second elapsed-time
 * counter, a 50 ms wave refresher and a once-per-bar animation trigger), and every pause path
 * removes all three. The service's onStartTicks and onStopTicks callbacks swap the idle and
 * playing layouts, and onStartTicks also saves the session to the LitePal history table.
 */
package com.vr9.cv62.tvl.fragment;

import android.animation.Animator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.View.IndicatorSeekBar;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.HistoryRecord;
import com.vr9.cv62.tvl.service.MetronomeService;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.PreferenceUtil;
import com.vr9.cv62.tvl.wighet.BitmapScrollPicker;
import com.vr9.cv62.tvl.wighet.ScrollPickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Acts as its own ServiceConnection, so the binder arrives in onServiceConnected. It is also the
 * service's TickListener, so start and stop of ticking come back through onStartTicks and
 * onStopTicks.
 */
public class RhythmFragment extends BaseFragment implements ServiceConnection, MetronomeService.TickListener {
    @BindView(R.id.picker_03_horizontal)
    BitmapScrollPicker mPickerHorizontal;
    @BindView(R.id.tv_click_change)
    public TextView tv_click_change;
    @BindView(R.id.iv_start_stress)
    ImageView iv_start_stress;
    @BindView(R.id.tv_profession_prestissimo)
    TextView tv_profession_prestissimo;
    @BindView(R.id.iv_rhythm_mode)
            ImageView iv_rhythm_mode;
    @BindView(R.id.tv_bpm)
    TextView tv_bpm;
    @BindView(R.id.iv_bpm_down)
    ImageView iv_bpm_down;
    @BindView(R.id.iv_bpm_up)
    ImageView iv_bpm_up;
    @BindView(R.id.iv_bpm_down2)
    ImageView iv_bpm_down2;
    @BindView(R.id.iv_bpm_up2)
    ImageView iv_bpm_up2;
    @BindView(R.id.tv_start_stress)
    TextView tv_start_stress;
    @BindView(R.id.iv_rhythm_play)
    ImageView iv_rhythm_play;
    @BindView(R.id.iv_shock)
    ImageView iv_shock;
    @BindView(R.id.iv_flash)
    ImageView iv_flash;
    /**
     * Taken from the LocalBinder in onServiceConnected. It is not cleared in
     * onServiceDisconnected, so use isBound() rather than a null test to know whether it can be
     * used.
     */
    private MetronomeService service;
    /**
     * Set to true only after the service and its listener are wired in onServiceConnected, and set
     * to false in onServiceDisconnected.
     */
    private boolean isBound;
    /**
     * Passed to MainActivity.startRhythmAnimation on every run of runnable1. Inside this class it
     * is only reset to 0, in onStopTicks.
     */
    private int hLightPosition = 0;
    /**
     * While true, the elapsed-time and wave runnables stop rescheduling themselves.
     * notifyStartPlay sets it back to false when a session starts.
     */
    private boolean isPause = false;
    /**
     * Set when play is tapped while the picker is still scrolling, so that onStartTicks can snap
     * the label and picker back to the stored tempo.
     */
    private boolean isScrolling = false;
    /**
     * Accent patterns hold one value per beat, and each starts with 0. The index stored in
     * "rhythm_mode" (0–9) selects modeOne through modeTen. Every list's length matches the beats
     * per bar stored in "rhythmMode" next to it: the eight four-entry lists pair with 4, modeNine
     * with 3 and modeTen with 6.
     */
    private List<Integer> modeOne = new ArrayList<>(Arrays.asList(0, 2, 2, 2));
    private List<Integer> modeTwo = new ArrayList<>(Arrays.asList(0, 2, 1, 2));
    private List<Integer> modeThree = new ArrayList<>(Arrays.asList(0, 1, 1, 1));
    private List<Integer> modeFour = new ArrayList<>(Arrays.asList(0, 2, 2, 1));
    private List<Integer> modeFive = new ArrayList<>(Arrays.asList(0, 1, 2, 2));
    private List<Integer> modeSix = new ArrayList<>(Arrays.asList(0, 1, 2, 1));
    private List<Integer> modeSeven = new ArrayList<>(Arrays.asList(0, 2, 1, 1));
    private List<Integer> modeEight = new ArrayList<>(Arrays.asList(0, 1, 1, 2));
    /**
     * The only three-entry pattern. Selecting it stores rhythmMode 3, so runnable1 waits three
     * beat intervals per bar.
     */
    private List<Integer> modeNine = new ArrayList<>(Arrays.asList(0, 1, 1));
    /**
     * The only six-entry pattern. Selecting it stores rhythmMode 6, so runnable1 waits six beat
     * intervals per bar.
     */
    private List<Integer> modeTen = new ArrayList<>(Arrays.asList(0, 1, 1, 1, 1, 1));
    /**
     * Handler for runnable1. Each of the three loops has its own handler and runnable, so each can
     * be cancelled on its own with removeCallbacks.
     */
    private Handler mHandler = new Handler();
    /**
     * Once per bar, asks MainActivity to start the rhythm animation and then reposts itself. The
     * delay is interval × beats per bar. With the default interval of 250 ms and rhythmMode 4,
     * that is 250 × (3 + 1) = 1000 ms. rhythmMode 3 gives 750 ms and rhythmMode 6 gives 1500 ms.
     */
    Runnable runnable1 = new Runnable() {
        @Override
        public void run() {
            // requireContext throws once the fragment is no longer attached. Catching that here
            // ends the loop quietly instead of failing on the MainActivity cast below.
            try {
                requireContext();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            ((MainActivity) requireActivity()).startRhythmAnimation(hLightPosition);
            // Both the interval and the beat count are read again on every run, so a change to
            // either takes effect from the next bar without restarting the loop.
            mHandler.postDelayed(this, PreferenceUtil.getLong("interval", 250) * (getRhythmModeTime() + 1));
        }
    };

    /**
     * Returns beats per bar minus one, based on the "rhythmMode" preference (not "rhythm_mode",
     * which holds the pattern index). For example, 3 → 2 and 6 → 5; any other value, including the
     * default 4, gives 3.
     */
    private int getRhythmModeTime() {
        if (PreferenceUtil.getInt("rhythmMode", 4) == 3) {
            //3/4
            return 2;
        } else if (PreferenceUtil.getInt("rhythmMode", 4) == 6) {
            //6/8
            return 5;
        }
        // Covers rhythmMode 4 and any value that is neither 3 nor 6.
        return 3;
    }

    /**
     * Handler for runnable2, the wave refresher. pausePlay, pausePlay2 and onDestroy clear it.
     */
    Handler handler2 = new Handler();
    /**
     * Every 50 ms while not paused, asks MainActivity's columnar view to load new wave data. If
     * columnar is null, it skips the update but still reschedules.
     */
    Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            if (!isPause) {
                try {
                    requireContext();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (((MainActivity) requireContext()).columnar != null) {
                    // Minimum gap in milliseconds between two wave updates. A run that lands less
                    // than 6 ms after the previous update returns here, without updating and
                    // without posting the next run.
                    long range = 6;
                    if ((System.currentTimeMillis() - lastWaveTime) < range) {
                        return;
                    }
                    ((MainActivity) requireContext()).columnar.setWaveData();
                    lastWaveTime = System.currentTimeMillis();
                }
                // Rescheduling happens only inside the !isPause branch, so once isPause is true
                // the loop ends at its next run.
                handler2.postDelayed(this, 50);
            }
        }
    };

    /**
     * Gives the view press feedback: it shrinks to 80% on ACTION_DOWN and returns to full size on
     * ACTION_UP, each over 50 ms.
     */
    private void addScaleTouch(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleX(0.8f).scaleY(0.8f).setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        v.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                        break;
                }
                // Returning false leaves the touch unconsumed, so the view's normal click still
                // fires and reaches onViewClicked.
                return false;
            }
        });
    }

    /**
     * Same press feedback as addScaleTouch, but with a milder 90% scale. finishCreateView uses it
     * only for the larger cl_home_play container.
     */
    private void addScaleTouch2(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        v.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                        break;
                }
                return false;
            }
        });
    }

    @BindView(R.id.ll_change_rhythm)
    LinearLayout ll_change_rhythm;
    @BindView(R.id.cl_home_play)
    ConstraintLayout cl_home_play;
    /**
     * Rebuilds the idle screen from stored preferences. It sets the picker data and position, the
     * BPM label, the stress, mode, vibration and flash icons, the tempo name and the seekbar, and
     * then attaches the picker listener.
     */
    @Override
    public void finishCreateView(Bundle state) {

        // 221 identical tick bitmaps give picker positions 0–220. Adding 30 maps these to the
        // 30–250 BPM range that the plus and minus buttons enforce.
        CopyOnWriteArrayList<Bitmap> bitmaps = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 221; i++) {
            bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.item_length));
        }
        mPickerHorizontal.setData(bitmaps);
        // Picker position is degree − 30. The default of 60 BPM selects position 30.
        mPickerHorizontal.setSelectedPosition((PreferenceUtil.getInt("degree", 60) - 30));
        tv_bpm.setText("BPM " + PreferenceUtil.getInt("degree", 60));
        // Stress indicator: light grey text with the stress icon when isStressSchema is true, and
        // darker grey text with the no-stress icon otherwise.
        if (PreferenceUtil.getBoolean("isStressSchema", false)) {
            tv_start_stress.setTextColor(0xFFD0D0D0);
            iv_start_stress.setImageResource(R.mipmap.icon_stress);
        } else {
            tv_start_stress.setTextColor(0xFF666666);
            iv_start_stress.setImageResource(R.mipmap.icon_no_stress);
        }
        // Only press animations are attached here. The clicks on these views are handled by the
        // @OnClick method onViewClicked.
        addScaleTouch(iv_rhythm_play);
        addScaleTouch(iv_flash);
        addScaleTouch(iv_shock);
        addScaleTouch(iv_bpm_down);
        addScaleTouch(iv_bpm_up);
        addScaleTouch(iv_bpm_down2);
        addScaleTouch(iv_bpm_up2);
        addScaleTouch2(cl_home_play);
        // Restores the main mode icon for the saved pattern index 0–9. Any other value leaves the
        // image from the layout.
        switch (PreferenceUtil.getInt("rhythm_mode", 0)) {
            case 0:
                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_one);
                break;
            case 1:
                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_two);
                break;
            case 2:
                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_three);
                break;
            case 3:
                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_four);
                break;
            case 4:
                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_five);
                break;
            case 5:
                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_six);
                break;
            case 6:
                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_seven);
                break;
            case 7:
                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_eight);
                break;
            case 8:
                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_nine);
                break;
            case 9:
                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_ten);
                break;
        }
        // The "rhythmShock" and "rhythmFlash" flags each choose between an active icon and the
        // plain background icon for their button.
        if (PreferenceUtil.getBoolean("rhythmShock", false)) {
            iv_shock.setImageResource(R.mipmap.icon_shock_on);
        } else {
            iv_shock.setImageResource(R.mipmap.icon_bg_shock);
        }
        if (PreferenceUtil.getBoolean("rhythmFlash", false)) {
            iv_flash.setImageResource(R.mipmap.icon_flash_on);
        } else {
            iv_flash.setImageResource(R.mipmap.icon_bg_flash);
        }
        // The tempo name follows the stored BPM through getTextOfBpm; for example, 60 gives
        // "Adagio".
        tv_profession_prestissimo.setText(getTextOfBpm(PreferenceUtil.getInt("degree", 60)));
        // (degree − 30) × 100 / 100 is simply degree − 30, so the seekbar progress equals the
        // picker position; for example, 60 BPM gives progress 30.
        seekbar.setProgress(((PreferenceUtil.getInt("degree", 60) - 30) * 100 / 100));
        // onSelected fires when the picker settles on a position. onScrollSelect fires repeatedly
        // while it moves and only updates the label.
        mPickerHorizontal.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView pickerView, int position) {
                try {
                    Log.e("1902", "onScrollSelect2: " + position);
                    // Converts the picker position to BPM; for example, position 90 becomes 120
                    // BPM. The stored value, both labels, the tempo name and the service all
                    // follow from it.
                    position = position + 30;
                    PreferenceUtil.put("degree", position);
                    tv_bpm.setText("BPM " + position);
                    tv_bpm2.setText("BPM " + position);
                    tv_profession_prestissimo.setText(getTextOfBpm(position));
                    // The service is null until the first connection. Until then the new tempo
                    // exists only in "degree", which onServiceConnected sends on connect.
                    if (service != null) {
                        service.setBpm(position);
                    }
                    ((MainActivity) requireActivity()).updateNotify(3);
                } catch (Exception e) {
                    // If any update above throws, the screen falls back to 60 BPM: picker position
                    // 30, stored degree 60 and the matching label, tempo name and service tempo.
                    e.printStackTrace();
                    // Fall back to 60 BPM
                    mPickerHorizontal.setSelectedPosition(30);
                    PreferenceUtil.put("degree", 60);
                    tv_bpm.setText("BPM " + 60 + "");
                    tv_profession_prestissimo.setText(getTextOfBpm(60));
                    if (service != null) {
                        service.setBpm(60);
                    }
                    ((MainActivity) requireActivity()).updateNotify(3);
                }
            }

            @Override
            public void onScrollSelect(int position) {
                Log.e("1902", "onScrollSelect: " + position);
                // Shows the BPM under the finger while scrolling, without storing anything.
                // Positions of 500 or more leave the label as it is.
                if (position < 500)
                    tv_bpm.setText("BPM " + (position + 30));
            }
        });
    }

    /**
     * 监听时间变化
     */
    public int time;
    /**
     * Handler for the elapsed-time runnable. The int field time above it counts whole seconds of
     * the current session.
     */
    Handler handler = new Handler();
    /**
     * Each run adds one second to time, shows it in MainActivity's tv_time_1 formatted by
     * CommonUtil.getFormatHMS, and mirrors it through setRhythmBpmTime. It then schedules the next
     * run 1000 ms later and refreshes the notification with code 0. When isPause is true, it does
     * none of this and the chain ends.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                requireContext();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (!isPause) {
                time++;
                ((MainActivity) requireContext()).tv_time_1.setText(CommonUtil.getFormatHMS(time));
                ((MainActivity) requireContext()).tv_time_1.setTextColor(getResources().getColor(R.color.text_normal1));
                ((MainActivity) requireActivity()).setRhythmBpmTime(CommonUtil.getFormatHMS(time));
                handler.postDelayed(this, 1000);
                ((MainActivity) requireActivity()).updateNotify(0);
            }

        }
    };

    /**
     * Zeroes the counter and the displayed time. notifyStartPlay calls it after cancelling any
     * pending tick, so the new session counts from 0.
     */
    public void pushTime() {
        ((MainActivity) requireContext()).tv_time_1.setText(CommonUtil.getFormatHMS(0));
        time = 0;
    }

    /**
     * Applies a BPM chosen elsewhere to the labels, the picker, the stored "degree", the service
     * and the seekbar, and resets the elapsed time. bpm must be 30–250 so that bpm − 30 is a
     * valid picker position.
     */
    public void applyBpm(int bpm) {
        // Updates the label first, then resets the elapsed counter, so a tempo chosen elsewhere
        // also restarts the displayed session time.
        tv_bpm.setText("BPM " + bpm);
        ((MainActivity) requireContext()).tv_time_1.setText(CommonUtil.getFormatHMS(0));
        time = 0;
        mPickerHorizontal.setSelectedPosition((bpm - 30));
        // "degree" is written before the seekbar line below, which reads it back, so the seekbar
        // ends up at bpm − 30.
        PreferenceUtil.put("degree", bpm);
        tv_profession_prestissimo.setText(getTextOfBpm(bpm));
        if (service != null) {
            service.setBpm(bpm);
        }
        ((MainActivity) requireActivity()).updateNotify(3);
        seekbar.setProgress(((PreferenceUtil.getInt("degree", 60) - 30) * 100 / 100));
    }

    /**
     * Applies the accent pattern at index position (0–9) from outside this fragment. A free user
     * with ads enabled who is currently playing is not switched: the index goes to "selectTop",
     * MainActivity shows its pause dialog, and the method returns with the mode unchanged.
     */
    public void settopClick(int position) {
        if (!PreferenceUtil.getBoolean("isPro", false)) {
            if (CommonUtil.isShowAd()) {
                if (isBound()) {
                    if (service.isPlaying()) {
                        PreferenceUtil.put("selectTop", position);
                        ((MainActivity) requireActivity()).setUseSelect();
                        PreferenceUtil.put("pqw", "0");
                        ((MainActivity) requireActivity()).showPauseDialog();
                        return;
                    }
                }
            }
        }
        // Four beats per bar is the default. Only positions 8 and 9 overwrite it below.
        PreferenceUtil.put("rhythmMode", 4);
        if (position == 0) {
            if (isBound()) {
                service.setEmphasisList(modeOne);
                // After every pattern change, the tempo is sent again from "degree", together with
                // the new list.
                service.setBpm(PreferenceUtil.getInt("degree", 60));
            }
            iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_one);
        } else if (position == 1) {
            if (isBound()) {
                service.setEmphasisList(modeTwo);
                service.setBpm(PreferenceUtil.getInt("degree", 60));
            }
            iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_two);
        } else if (position == 2) {
            if (isBound()) {
                service.setEmphasisList(modeThree);
                service.setBpm(PreferenceUtil.getInt("degree", 60));
            }
            iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_three);
        } else if (position == 3) {
            if (isBound()) {
                service.setEmphasisList(modeFour);
                service.setBpm(PreferenceUtil.getInt("degree", 60));
            }
            iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_four);
        } else if (position == 4) {
            if (isBound()) {
                service.setEmphasisList(modeFive);
                service.setBpm(PreferenceUtil.getInt("degree", 60));
            }
            iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_five);
        } else if (position == 5) {
            if (isBound()) {
                service.setEmphasisList(modeSix);
                service.setBpm(PreferenceUtil.getInt("degree", 60));
            }
            iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_six);
        } else if (position == 6) {
            if (isBound()) {
                service.setEmphasisList(modeSeven);
                service.setBpm(PreferenceUtil.getInt("degree", 60));
            }
            iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_seven);
        } else if (position == 7) {
            if (isBound()) {
                service.setEmphasisList(modeEight);
                service.setBpm(PreferenceUtil.getInt("degree", 60));
            }
            iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_eight);
        } else if (position == 8) {
            PreferenceUtil.put("rhythmMode", 3);
            if (isBound()) {
                service.setEmphasisList(modeNine);
                service.setBpm(PreferenceUtil.getInt("degree", 60));
            }
            iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_nine);
        } else {
            PreferenceUtil.put("rhythmMode", 6);
            if (isBound()) {
                service.setEmphasisList(modeTen);
                service.setBpm(PreferenceUtil.getInt("degree", 60));
            }
            iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_ten);
        }
        // "rhythm_mode" holds the pattern index that finishCreateView, the mode dialog and
        // onServiceConnected read to restore the mode.
        PreferenceUtil.put("rhythm_mode", position);
        ((MainActivity) requireActivity()).updateNotify(3);
    }

    /**
     * Sends the stored tempo to the service. There is no isBound() check here, so it must only be
     * called after onServiceConnected has set service.
     */
    public void setservicebpm() {
        service.setBpm(PreferenceUtil.getInt("degree", 60));
    }

    @BindView(R.id.ll_change_rhythm2)
    LinearLayout ll_change_rhythm2;

    /**
     * Builds a bottom sheet with AnyLayer that has two tabs, rhythm patterns and beats. It slides
     * in and out from the bottom and closes on an outside tap or on iv_close. All views are looked
     * up from the sheet's own layout, not from the bound fields.
     */
    private void showChangeModeDialog() {
        AnyLayer.with(requireActivity())
                .contentView(R.layout.dialog_change_rhythm)
                .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.color_dialog_beats))
                .cancelableOnTouchOutside(true)
                .gravity(Gravity.BOTTOM)
                .onClickToDismiss(R.id.iv_close)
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
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        ImageView iv_mode_one = anyLayer.getView(R.id.iv_mode_one);
                        ImageView iv_mode_two = anyLayer.getView(R.id.iv_mode_two);
                        ImageView iv_mode_three = anyLayer.getView(R.id.iv_mode_three);
                        ImageView iv_mode_four = anyLayer.getView(R.id.iv_mode_four);
                        ImageView iv_mode_five = anyLayer.getView(R.id.iv_mode_five);
                        ImageView iv_mode_six = anyLayer.getView(R.id.iv_mode_six);
                        ImageView iv_mode_seven = anyLayer.getView(R.id.iv_mode_seven);
                        ImageView iv_mode_eight = anyLayer.getView(R.id.iv_mode_eight);
                        ImageView iv_mode_nine = anyLayer.getView(R.id.iv_mode_nine);
                        ImageView iv_mode_ten = anyLayer.getView(R.id.iv_mode_ten);

                        TextView tv_dialog_rhythm_title = anyLayer.getView(R.id.tv_dialog_rhythm_title);
                        TextView tv_dialog_beats_title = anyLayer.getView(R.id.tv_dialog_beats_title);

                        View view_select_rhythm = anyLayer.getView(R.id.view_select_rhythm);
                        View view_select_beats = anyLayer.getView(R.id.view_select_beats);
                        LinearLayout ll_rhythm = anyLayer.getView(R.id.ll_rhythm);
                        LinearLayout ll_beat = anyLayer.getView(R.id.ll_beat);

                        // The opening tab comes from isBeatsSchema: true shows the beats list and
                        // its underline, otherwise the rhythm list is shown. Red 0xFFFF0030 marks
                        // the active tab title and white the inactive one.
                        if (PreferenceUtil.getBoolean("isBeatsSchema", false)) {
                            tv_dialog_rhythm_title.setTextColor(0xFFFFFFFF);
                            tv_dialog_beats_title.setTextColor(0xFFFF0030);
                            view_select_rhythm.setVisibility(View.INVISIBLE);
                            view_select_beats.setVisibility(View.VISIBLE);

                            ll_beat.setVisibility(View.VISIBLE);
                            ll_rhythm.setVisibility(View.INVISIBLE);
                        } else {
                            tv_dialog_rhythm_title.setTextColor(0xFFFF0030);
                            tv_dialog_beats_title.setTextColor(0xFFFFFFFF);
                            view_select_beats.setVisibility(View.INVISIBLE);
                            view_select_rhythm.setVisibility(View.VISIBLE);

                            ll_rhythm.setVisibility(View.VISIBLE);
                            ll_beat.setVisibility(View.INVISIBLE);
                        }
                        // Swaps in the "_s" image for the tile of the current pattern index, so
                        // the open sheet shows the active choice.
                        switch (PreferenceUtil.getInt("rhythm_mode", 0)) {
                            case 0:
                                iv_mode_one.setImageResource(R.mipmap.icon_dialog_mode_one_s);
                                break;
                            case 1:
                                iv_mode_two.setImageResource(R.mipmap.icon_dialog_mode_two_s);
                                break;
                            case 2:
                                iv_mode_three.setImageResource(R.mipmap.icon_dialog_mode_three_s);
                                break;
                            case 3:
                                iv_mode_four.setImageResource(R.mipmap.icon_dialog_mode_four_s);
                                break;
                            case 4:
                                iv_mode_five.setImageResource(R.mipmap.icon_dialog_mode_five_s);
                                break;
                            case 5:
                                iv_mode_six.setImageResource(R.mipmap.icon_dialog_mode_six_s);
                                break;
                            case 6:
                                iv_mode_seven.setImageResource(R.mipmap.icon_dialog_mode_seven_s);
                                break;
                            case 7:
                                iv_mode_eight.setImageResource(R.mipmap.icon_dialog_mode_eight_s);
                                break;
                            case 8:
                                iv_mode_nine.setImageResource(R.mipmap.icon_dialog_mode_nine_s);
                                break;
                            case 9:
                                iv_mode_ten.setImageResource(R.mipmap.icon_dialog_mode_ten_s);
                                break;
                        }
                        // Each tile handler repeats the same steps for its own index. It stores
                        // the beats per bar, updates the service if bound, resets every tile and
                        // highlights its own, sets the main icon, stores "rhythm_mode", refreshes
                        // the notification with code 3 and dismisses the sheet.
                        iv_mode_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PreferenceUtil.put("rhythmMode", 4);
                                if (isBound()) {
                                    service.setEmphasisList(modeOne);
                                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                                }
                                // All ten tiles are reset before this tile is highlighted, so only
                                // one tile ever shows the selected image.
                                setAllNormal(iv_mode_one, iv_mode_two, iv_mode_three, iv_mode_four, iv_mode_five, iv_mode_six, iv_mode_seven, iv_mode_eight,
                                        iv_mode_nine, iv_mode_ten);
                                iv_mode_one.setImageResource(R.mipmap.icon_dialog_mode_one_s);
                                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_one);
                                PreferenceUtil.put("rhythm_mode", 0);
                                ((MainActivity) requireActivity()).updateNotify(3);
                                anyLayer.dismiss();
                            }
                        });
                        iv_mode_two.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PreferenceUtil.put("rhythmMode", 4);
                                if (isBound()) {
                                    service.setEmphasisList(modeTwo);
                                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                                }
                                setAllNormal(iv_mode_one, iv_mode_two, iv_mode_three, iv_mode_four, iv_mode_five, iv_mode_six, iv_mode_seven, iv_mode_eight,
                                        iv_mode_nine, iv_mode_ten);
                                iv_mode_two.setImageResource(R.mipmap.icon_dialog_mode_two_s);
                                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_two);
                                PreferenceUtil.put("rhythm_mode", 1);
                                ((MainActivity) requireActivity()).updateNotify(3);
                                anyLayer.dismiss();
                            }
                        });
                        iv_mode_three.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PreferenceUtil.put("rhythmMode", 4);
                                if (isBound()) {
                                    service.setEmphasisList(modeThree);
                                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                                }
                                setAllNormal(iv_mode_one, iv_mode_two, iv_mode_three, iv_mode_four, iv_mode_five, iv_mode_six, iv_mode_seven, iv_mode_eight,
                                        iv_mode_nine, iv_mode_ten);
                                iv_mode_three.setImageResource(R.mipmap.icon_dialog_mode_three_s);
                                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_three);
                                PreferenceUtil.put("rhythm_mode", 2);
                                ((MainActivity) requireActivity()).updateNotify(3);
                                anyLayer.dismiss();
                            }
                        });
                        iv_mode_four.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PreferenceUtil.put("rhythmMode", 4);
                                if (isBound()) {
                                    service.setEmphasisList(modeFour);
                                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                                }
                                setAllNormal(iv_mode_one, iv_mode_two, iv_mode_three, iv_mode_four, iv_mode_five, iv_mode_six, iv_mode_seven, iv_mode_eight,
                                        iv_mode_nine, iv_mode_ten);
                                iv_mode_four.setImageResource(R.mipmap.icon_dialog_mode_four_s);
                                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_four);
                                PreferenceUtil.put("rhythm_mode", 3);
                                ((MainActivity) requireActivity()).updateNotify(3);
                                anyLayer.dismiss();
                            }
                        });
                        iv_mode_five.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PreferenceUtil.put("rhythmMode", 4);
                                if (isBound()) {
                                    service.setEmphasisList(modeFive);
                                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                                }
                                setAllNormal(iv_mode_one, iv_mode_two, iv_mode_three, iv_mode_four, iv_mode_five, iv_mode_six, iv_mode_seven, iv_mode_eight,
                                        iv_mode_nine, iv_mode_ten);
                                iv_mode_five.setImageResource(R.mipmap.icon_dialog_mode_five_s);
                                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_five);
                                PreferenceUtil.put("rhythm_mode", 4);
                                ((MainActivity) requireActivity()).updateNotify(3);
                                anyLayer.dismiss();
                            }
                        });
                        iv_mode_six.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PreferenceUtil.put("rhythmMode", 4);
                                if (isBound()) {
                                    service.setEmphasisList(modeSix);
                                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                                }
                                setAllNormal(iv_mode_one, iv_mode_two, iv_mode_three, iv_mode_four, iv_mode_five, iv_mode_six, iv_mode_seven, iv_mode_eight,
                                        iv_mode_nine, iv_mode_ten);
                                iv_mode_six.setImageResource(R.mipmap.icon_dialog_mode_six_s);
                                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_six);
                                PreferenceUtil.put("rhythm_mode", 5);
                                ((MainActivity) requireActivity()).updateNotify(3);
                                anyLayer.dismiss();
                            }
                        });
                        iv_mode_seven.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PreferenceUtil.put("rhythmMode", 4);
                                if (isBound()) {
                                    service.setEmphasisList(modeSeven);
                                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                                }
                                setAllNormal(iv_mode_one, iv_mode_two, iv_mode_three, iv_mode_four, iv_mode_five, iv_mode_six, iv_mode_seven, iv_mode_eight,
                                        iv_mode_nine, iv_mode_ten);
                                iv_mode_seven.setImageResource(R.mipmap.icon_dialog_mode_seven_s);
                                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_seven);
                                PreferenceUtil.put("rhythm_mode", 6);
                                ((MainActivity) requireActivity()).updateNotify(3);
                                anyLayer.dismiss();
                            }
                        });
                        iv_mode_eight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PreferenceUtil.put("rhythmMode", 4);
                                if (isBound()) {
                                    service.setEmphasisList(modeEight);
                                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                                }
                                setAllNormal(iv_mode_one, iv_mode_two, iv_mode_three, iv_mode_four, iv_mode_five, iv_mode_six, iv_mode_seven, iv_mode_eight,
                                        iv_mode_nine, iv_mode_ten);
                                iv_mode_eight.setImageResource(R.mipmap.icon_dialog_mode_eight_s);
                                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_eight);
                                PreferenceUtil.put("rhythm_mode", 7);
                                ((MainActivity) requireActivity()).updateNotify(3);
                                anyLayer.dismiss();
                            }
                        });
                        iv_mode_nine.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The three-beat tile stores rhythmMode 3 instead of 4, which
                                // shortens runnable1's bar delay to three intervals.
                                PreferenceUtil.put("rhythmMode", 3);
                                if (isBound()) {
                                    service.setEmphasisList(modeNine);
                                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                                }
                                setAllNormal(iv_mode_one, iv_mode_two, iv_mode_three, iv_mode_four, iv_mode_five, iv_mode_six, iv_mode_seven, iv_mode_eight,
                                        iv_mode_nine, iv_mode_ten);
                                iv_mode_nine.setImageResource(R.mipmap.icon_dialog_mode_nine_s);
                                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_nine);
                                PreferenceUtil.put("rhythm_mode", 8);
                                ((MainActivity) requireActivity()).updateNotify(3);
                                anyLayer.dismiss();
                            }
                        });
                        iv_mode_ten.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The six-beat tile stores rhythmMode 6, so runnable1 waits six
                                // intervals per bar.
                                PreferenceUtil.put("rhythmMode", 6);
                                if (isBound()) {
                                    service.setEmphasisList(modeTen);
                                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                                }
                                setAllNormal(iv_mode_one, iv_mode_two, iv_mode_three, iv_mode_four, iv_mode_five, iv_mode_six, iv_mode_seven, iv_mode_eight,
                                        iv_mode_nine, iv_mode_ten);
                                iv_mode_ten.setImageResource(R.mipmap.icon_dialog_mode_ten_s);
                                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_ten);
                                PreferenceUtil.put("rhythm_mode", 9);
                                ((MainActivity) requireActivity()).updateNotify(3);
                                anyLayer.dismiss();
                            }
                        });
                        // The rhythm tab writes isBeatsSchema false, so the sheet opens on the
                        // rhythm tab next time.
                        tv_dialog_rhythm_title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PreferenceUtil.put("isBeatsSchema", false);
                                tv_dialog_rhythm_title.setTextColor(0xFFFF0030);
                                tv_dialog_beats_title.setTextColor(0xFFFFFFFF);
                                view_select_beats.setVisibility(View.INVISIBLE);
                                view_select_rhythm.setVisibility(View.VISIBLE);

                                ll_rhythm.setVisibility(View.VISIBLE);
                                ll_beat.setVisibility(View.INVISIBLE);
                            }
                        });
                        // The beats tab only swaps titles, underlines and lists. It writes no
                        // preference, so the tab the sheet opens on next time does not change
                        // here.
                        tv_dialog_beats_title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_dialog_rhythm_title.setTextColor(0xFFFFFFFF);
                                tv_dialog_beats_title.setTextColor(0xFFFF0030);
                                view_select_rhythm.setVisibility(View.INVISIBLE);
                                view_select_beats.setVisibility(View.VISIBLE);

                                ll_beat.setVisibility(View.VISIBLE);
                                ll_rhythm.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Applies a pattern index the same way the sheet's tiles do, but with no sheet and no premium
     * check. A value outside 0–9 matches no case and changes nothing.
     */
    public void choose(int rhythm_mode) {
        switch (rhythm_mode) {
            case 0:
                PreferenceUtil.put("rhythmMode", 4);
                if (isBound()) {
                    service.setEmphasisList(modeOne);
                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                }
                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_one);
                PreferenceUtil.put("rhythm_mode", 0);
                ((MainActivity) requireActivity()).updateNotify(3);
                break;
            case 1:
                PreferenceUtil.put("rhythmMode", 4);
                if (isBound()) {
                    service.setEmphasisList(modeTwo);
                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                }
                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_two);
                PreferenceUtil.put("rhythm_mode", 1);
                ((MainActivity) requireActivity()).updateNotify(3);
                break;
            case 2:
                PreferenceUtil.put("rhythmMode", 4);
                if (isBound()) {
                    service.setEmphasisList(modeThree);
                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                }
                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_three);
                PreferenceUtil.put("rhythm_mode", 2);
                ((MainActivity) requireActivity()).updateNotify(3);
                break;
            case 3:
                PreferenceUtil.put("rhythmMode", 4);
                if (isBound()) {
                    service.setEmphasisList(modeFour);
                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                }
                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_four);
                PreferenceUtil.put("rhythm_mode", 3);
                ((MainActivity) requireActivity()).updateNotify(3);
                break;
            case 4:
                PreferenceUtil.put("rhythmMode", 4);
                if (isBound()) {
                    service.setEmphasisList(modeFive);
                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                }
                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_five);
                PreferenceUtil.put("rhythm_mode", 4);
                ((MainActivity) requireActivity()).updateNotify(3);
                break;
            case 5:
                PreferenceUtil.put("rhythmMode", 4);
                if (isBound()) {
                    service.setEmphasisList(modeSix);
                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                }
                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_six);
                PreferenceUtil.put("rhythm_mode", 5);
                ((MainActivity) requireActivity()).updateNotify(3);
                break;
            case 6:
                PreferenceUtil.put("rhythmMode", 4);
                if (isBound()) {
                    service.setEmphasisList(modeSeven);
                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                }
                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_seven);
                PreferenceUtil.put("rhythm_mode", 6);
                ((MainActivity) requireActivity()).updateNotify(3);
                break;
            case 7:
                PreferenceUtil.put("rhythmMode", 4);
                if (isBound()) {
                    service.setEmphasisList(modeEight);
                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                }
                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_eight);
                PreferenceUtil.put("rhythm_mode", 7);
                ((MainActivity) requireActivity()).updateNotify(3);
                break;
            case 8:
                PreferenceUtil.put("rhythmMode", 3);
                if (isBound()) {
                    service.setEmphasisList(modeNine);
                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                }
                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_nine);
                PreferenceUtil.put("rhythm_mode", 8);
                ((MainActivity) requireActivity()).updateNotify(3);
                break;
            case 9:
                PreferenceUtil.put("rhythmMode", 6);
                if (isBound()) {
                    service.setEmphasisList(modeTen);
                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                }
                iv_rhythm_mode.setImageResource(R.mipmap.icon_mode_ten);
                PreferenceUtil.put("rhythm_mode", 9);
                ((MainActivity) requireActivity()).updateNotify(3);
                break;
        }
    }

    /**
     * The null check lets this be called when csl_seek_none has not been bound.
     */
    public void setSeekbarNoneGone() {
        if (csl_seek_none != null)
            csl_seek_none.setVisibility(View.GONE);
    }

    /**
     * Resets all ten tiles to their unselected images. The tiles are passed in because they belong
     * to the sheet's layout.
     */
    private void setAllNormal(ImageView iv_mode_one, ImageView iv_mode_two, ImageView iv_mode_three, ImageView iv_mode_four,
                              ImageView iv_mode_five, ImageView iv_mode_six, ImageView iv_mode_seven, ImageView iv_mode_eight,
                              ImageView iv_mode_nine, ImageView iv_mode_ten) {
        iv_mode_one.setImageResource(R.mipmap.icon_dialog_mode_one);
        iv_mode_two.setImageResource(R.mipmap.icon_dialog_mode_two);
        iv_mode_three.setImageResource(R.mipmap.icon_dialog_mode_three);
        iv_mode_four.setImageResource(R.mipmap.icon_dialog_mode_four);
        iv_mode_five.setImageResource(R.mipmap.icon_dialog_mode_five);
        iv_mode_six.setImageResource(R.mipmap.icon_dialog_mode_six);
        iv_mode_seven.setImageResource(R.mipmap.icon_dialog_mode_seven);
        iv_mode_eight.setImageResource(R.mipmap.icon_dialog_mode_eight);
        iv_mode_nine.setImageResource(R.mipmap.icon_dialog_mode_nine);
        iv_mode_ten.setImageResource(R.mipmap.icon_dialog_mode_ten);
    }

    /**
     * One ButterKnife click handler serves the bound controls below. Each case decides on its own
     * whether it needs the service bound or the premium check.
     */
    @OnClick({R.id.cl_home_play, R.id.iv_bpm_down, R.id.iv_bpm_up, R.id.ll_change_rhythm,
            R.id.iv_bpm_down2,
            R.id.iv_bpm_up2,
            R.id.ll_change_rhythm2,
            R.id.csl_seek_none,
            2131296587,
            2131296644,
            2131296651
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This overlay is shown to free users with ads during playback. Tapping it sets
            // selectTop to 100 and opens MainActivity's pause dialog.
            case R.id.csl_seek_none:
                PreferenceUtil.put("selectTop", 100);
                ((MainActivity) requireActivity()).setUseSelect();
                ((MainActivity) requireActivity()).showPauseDialog();
                PreferenceUtil.put("pqw", "0");
                break;
            case R.id.ll_change_rhythm2:
                // Debounce: a tap less than 1000 ms after the last accepted tap is ignored. The
                // currentTime stamp is shared with ll_change_rhythm.
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                // On the playing layout, this control only stops playback. It does not open the
                // mode sheet.
                PreferenceUtil.put("selectTop", 100);
                if (isPlaying()) {
                    pausePlay();
                    ((MainActivity) requireActivity()).updateNotify(1);
                }
                break;
            case R.id.cl_home_play:
                // Records that play was pressed mid-scroll, so onStartTicks can snap the picker
                // and label to the stored tempo.
                if (mPickerHorizontal.isScrolling()) {
                    isScrolling = true;
                }
                if (isBound()) {
                    if (service.isPlaying()) {
                        pausePlay();
                        ((MainActivity) requireActivity()).updateNotify(1);
                    } else {
                        startPlay();
                        ((MainActivity) requireActivity()).updateNotify(2);
                    }
                }
                break;
            case R.id.iv_bpm_up:
                // 250 is the highest tempo and matches the last picker position, 220.
                if (PreferenceUtil.getInt("degree", 60) == 250) {
                    return;
                }
                PreferenceUtil.put("degree", PreferenceUtil.getInt("degree", 60) + 1);
                tv_bpm.setText("BPM " + PreferenceUtil.getInt("degree", 60));
                mPickerHorizontal.setSelectedPosition((PreferenceUtil.getInt("degree", 60) - 30));
                // The plus button also animates the picker to the new position. The minus button
                // below only sets the position.
                mPickerHorizontal.autoScrollFast((PreferenceUtil.getInt("degree", 60) - 30), 500, 1);
                break;
            case R.id.iv_bpm_up2:
                // Plus button on the playing layout. A free user with ads enabled who is playing
                // gets the pause dialog instead of a tempo change.
                PreferenceUtil.put("selectTop", 100);
                if (isPlaying()) {
                    if (!PreferenceUtil.getBoolean("isPro", false)) {
                        if (CommonUtil.isShowAd()) {
                            ((MainActivity) requireActivity()).setUseSelect();
                            ((MainActivity) requireActivity()).showPauseDialog();
                            PreferenceUtil.put("pqw", "0");
                            return;
                        }
                    }
                }
                // At 250 BPM it shows a short toast and returns.
                if (PreferenceUtil.getInt("degree", 60) == 250) {
                    Toast.makeText(requireContext(), "BPM\u5df2\u7ecf\u6700\u9ad8\u4e86", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The playing layout shows tv_bpm2 and tv_profession_prestissimo2, so these are
                // refreshed along with the idle label, picker and seekbar.
                PreferenceUtil.put("degree", PreferenceUtil.getInt("degree", 60) + 1);
                tv_bpm.setText("BPM " + PreferenceUtil.getInt("degree", 60));
                tv_bpm2.setText("BPM " + PreferenceUtil.getInt("degree", 60));
                tv_profession_prestissimo2.setText(getTextOfBpm(PreferenceUtil.getInt("degree", 60)));
                mPickerHorizontal.setSelectedPosition((PreferenceUtil.getInt("degree", 60) - 30));
                mPickerHorizontal.autoScrollFast((PreferenceUtil.getInt("degree", 60) - 30), 500, 1);
                seekbar.setProgress(((PreferenceUtil.getInt("degree", 60) - 30) * 100 / 100));
                break;
            case R.id.iv_bpm_down:
                // 30 is the lowest tempo and matches picker position 0.
                if (PreferenceUtil.getInt("degree", 60) == 30) {
                    return;
                }
                PreferenceUtil.put("degree", PreferenceUtil.getInt("degree", 60) - 1);
                tv_bpm.setText("BPM " + PreferenceUtil.getInt("degree", 60));
                mPickerHorizontal.setSelectedPosition((PreferenceUtil.getInt("degree", 60) - 30));
                break;
            case R.id.iv_bpm_down2:
                // Minus button on the playing layout. It uses the same premium gate as the plus
                // button.
                PreferenceUtil.put("selectTop", 100);
                if (isPlaying()) {
                    if (!PreferenceUtil.getBoolean("isPro", false)) {
                        if (CommonUtil.isShowAd()) {
                            ((MainActivity) requireActivity()).setUseSelect();
                            ((MainActivity) requireActivity()).showPauseDialog();
                            PreferenceUtil.put("pqw", "0");
                            return;
                        }
                    }
                }
                // At 30 BPM it shows a short toast and returns.
                if (PreferenceUtil.getInt("degree", 60) == 30) {
                    Toast.makeText(requireContext(), "BPM\u5df2\u7ecf\u6700\u4f4e\u4e86", Toast.LENGTH_SHORT).show();
                    return;
                }
                PreferenceUtil.put("degree", PreferenceUtil.getInt("degree", 60) - 1);
                tv_bpm.setText("BPM " + PreferenceUtil.getInt("degree", 60));
                tv_bpm2.setText("BPM " + PreferenceUtil.getInt("degree", 60));
                tv_profession_prestissimo2.setText(getTextOfBpm(PreferenceUtil.getInt("degree", 60)));
                mPickerHorizontal.setSelectedPosition((PreferenceUtil.getInt("degree", 60) - 30));
                seekbar.setProgress(((PreferenceUtil.getInt("degree", 60) - 30) * 100 / 100));
                break;
            // Opens MainActivity's mode sheet. Pro users, and users with ads disabled, always get
            // it. A free user with ads enabled gets the pause dialog while playing, the sheet when
            // stopped, and nothing when the service is not bound.
            case R.id.ll_change_rhythm:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                if (!PreferenceUtil.getBoolean("isPro", false)) {
                    if (CommonUtil.isShowAd()) {
                        if (isBound()) {
                            if (service.isPlaying()) {
                                ((MainActivity) requireActivity()).setUseSelect();
                                ((MainActivity) requireActivity()).showPauseDialog();
                                PreferenceUtil.put("pqw", "0");
                            } else {
                                ((MainActivity) requireContext()).showChangeModeDialog();
                            }
                        }
                    } else {
                        ((MainActivity) requireContext()).showChangeModeDialog();
                    }
                } else {
                    ((MainActivity) requireContext()).showChangeModeDialog();
                }
                break;
        }
    }

    /**
     * Re-syncs the idle label and the picker to the stored "degree", for callers that changed the
     * value elsewhere.
     */
    public void setBpm() {
        tv_bpm.setText("BPM " + PreferenceUtil.getInt("degree", 60));
        mPickerHorizontal.setSelectedPosition((PreferenceUtil.getInt("degree", 60) - 30));
    }

    /**
     * Toggles playback for callers outside this fragment. The notification gets code 1 after a
     * pause and code 2 after a start.
     */
    public void playClick() {
        if (isBound()) {
            if (service.isPlaying()) {
                pausePlay();
                ((MainActivity) requireActivity()).updateNotify(1);
            } else {
                startPlay();
                ((MainActivity) requireActivity()).updateNotify(2);
            }
        }
    }

    /**
     * Full stop. It pauses the service, shows the hint text again, hides the overlay, cancels all
     * three loops and resets the elapsed counter and displays to 0. It does nothing when the
     * service is not bound or not playing.
     */
    public void pausePlay() {
        if (isBound()) {
            if (service.isPlaying()) {
                service.pause();
                tv_click_change.setVisibility(View.VISIBLE);
                csl_seek_none.setVisibility(View.GONE);
                handler.removeCallbacks(runnable);
                handler2.removeCallbacks(runnable2);
                mHandler.removeCallbacks(runnable1);
                // time is reset before the notification refresh, so the notification is built with
                // a zero counter.
                time = 0;
                ((MainActivity) requireActivity()).updateNotify(1);
                ((MainActivity) requireContext()).tv_time_1.setText(CommonUtil.getFormatHMS(0));
                ((MainActivity) requireContext()).tv_time_1.setTextColor(getResources().getColor(R.color.text_normal1));
                ((MainActivity) requireActivity()).setRhythmBpmTime(CommonUtil.getFormatHMS(0));
            }
        }
    }

    /**
     * Pauses like {@link #pausePlay()} but keeps the elapsed time.
     */
    public void pausePlay2() {
        // Unlike pausePlay, it leaves the time field alone and sends no notification update.
        // tv_time_1 shows zero while setRhythmBpmTime gets the current count.
        if (isBound()) {
            if (service.isPlaying()) {
                service.pause();
                tv_click_change.setVisibility(View.VISIBLE);
                csl_seek_none.setVisibility(View.GONE);
                handler.removeCallbacks(runnable);
                handler2.removeCallbacks(runnable2);
                mHandler.removeCallbacks(runnable1);
                ((MainActivity) requireContext()).tv_time_1.setText(CommonUtil.getFormatHMS(0));
                ((MainActivity) requireContext()).tv_time_1.setTextColor(getResources().getColor(R.color.text_normal1));
                ((MainActivity) requireActivity()).setRhythmBpmTime(CommonUtil.getFormatHMS(time));
            }
        }
    }

    /**
     * Checks the free play quota and counts this play against it.
     */
    public boolean canPlay() {
        // A session that is already playing is never charged, so taps while playing always pass.
        if (isBound()) {
            if (service.isPlaying()) return true;
        }
        if (PreferenceUtil.getBoolean("isPro", false)) {
            return true;
        }
        // With ads disabled, play is always allowed. With ads enabled, the limit comes from the
        // remote "playCount" key once "getAd" is set, and from "firstCount" before that. Both
        // default to "5".
        if (CommonUtil.isShowAd()) {
            if (PreferenceUtil.getBoolean("getAd", false)) {
                // Example: limit 5 and stored playCount 4, so 4 < 5 and the count becomes 5 and
                // play is allowed. The next call finds 5 < 5 false and refuses.
                if (PreferenceUtil.getInt("playCount", 0) < Integer.parseInt(BFYConfig.getOtherParamsForKey("playCount", "5"))) {
                    PreferenceUtil.put("playCount", PreferenceUtil.getInt("playCount", 0) + 1);
                    return true;
                }
                return false;
            } else {
                if (PreferenceUtil.getInt("playCount", 0) < Integer.parseInt(BFYConfig.getOtherParamsForKey("firstCount", "5"))) {
                    PreferenceUtil.put("playCount", PreferenceUtil.getInt("playCount", 0) + 1);
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Starts playback without the quota check that startPlay does. It sets the tempo before play
     * so the first ticks use the stored BPM, and pauses MainActivity's beat player.
     */
    public void notifyStartPlay() {
        try {
            requireContext();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (isBound()) {
            if (!service.isPlaying()) {
                service.setBpm(PreferenceUtil.getInt("degree", 60));
                tv_click_change.setVisibility(View.GONE);
                service.play();
                ((MainActivity) requireContext()).pauseBeatPlay();
                // The overlay that offers the pause dialog is shown only to free users with ads
                // enabled.
                if (!PreferenceUtil.getBoolean("isPro", false)) {
                    if (CommonUtil.isShowAd()) {
                        csl_seek_none.setVisibility(View.VISIBLE);
                    }
                }
                // Removes any pending timer run before posting, so only one one-second chain
                // exists and the count starts from the 0 set by pushTime.
                handler.removeCallbacks(runnable);
                pushTime();
                handler.post(runnable);
                Log.e("qweeee1", "1");
                handler2.post(runnable2);
                mHandler.post(runnable1);
                // Cleared after the loops are posted. The posts are queued on the main thread, so
                // they run after this line and see isPause as false.
                isPause = false;
            }
        }
    }

    /**
     * True only while the service is bound and reports that it is playing. Before binding, it
     * returns false.
     */
    public boolean isPlaying() {
        if (isBound()) {
            if (service.isPlaying()) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Makes the same decision as canPlay, but only reads. It never increments playCount, so it can
     * be asked without using up a free play.
     */
    public boolean notifyCanPlay() {
        if (isBound()) {
            if (service.isPlaying()) return true;
        }
        if (PreferenceUtil.getBoolean("isPro", false)) {
            return true;
        }
        if (CommonUtil.isShowAd()) {
            if (PreferenceUtil.getBoolean("getAd", false)) {
                return PreferenceUtil.getInt("playCount", 0) < Integer.parseInt(BFYConfig.getOtherParamsForKey("playCount", "5"));
            } else {
                if (PreferenceUtil.getInt("playCount", 0) < Integer.parseInt(BFYConfig.getOtherParamsForKey("firstCount", "5"))) {
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Quota-checked start. canPlay runs first and may increment playCount before the bound and
     * playing checks below. Refusal ends in the get-pro dialog.
     */
    public void startPlay() {
        if (canPlay()) {
            if (isBound()) {
                if (!service.isPlaying()) {
                    // Here play comes before setBpm, the reverse of notifyStartPlay. time is not
                    // reset either, so the counter continues from its current value.
                    service.play();
                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                    ((MainActivity) requireActivity()).pauseBeatPlay();
                    tv_click_change.setVisibility(View.GONE);
                    handler.post(runnable);
                    Log.e("qweeee1", "2");
                    handler2.post(runnable2);
                    if (!PreferenceUtil.getBoolean("isPro", false)) {
                        if (CommonUtil.isShowAd()) {
                            csl_seek_none.setVisibility(View.VISIBLE);
                        }
                    }
                    mHandler.post(runnable1);
                }
            }
        } else {
            // On refusal, "pqw" is set to "0" before MainActivity shows its get-pro dialog.
            PreferenceUtil.put("pqw", "0");
            ((MainActivity) requireActivity()).showGetProDialog();
        }

    }

    /**
     * Overlay over the tempo controls, shown during playback for free users with ads enabled and
     * hidden by either pause method.
     */
    @BindView(R.id.csl_seek_none)
    public ConstraintLayout csl_seek_none;
    /**
     * Its progress always equals degree − 30, the same scale as the picker position.
     */
    @BindView(R.id.seekbar)
    IndicatorSeekBar seekbar;
    @BindView(R.id.tv_profession_prestissimo2)
    TextView tv_profession_prestissimo2;
    @BindView(R.id.tv_bpm2)
    TextView tv_bpm2;
    @BindView(R.id.cl_play_show)
    ConstraintLayout cl_play_show;
    @BindView(R.id.csl_home_bottom)
    ConstraintLayout csl_home_bottom;
    @BindView(R.id.iv_rhythm_top2)
    ImageView iv_rhythm_top;

    /**
     * Binds on every start. BIND_AUTO_CREATE creates the service if it is not running, and the
     * binder arrives later in onServiceConnected. A failure to bind is only logged, which leaves
     * isBound false.
     */
    @Override
    public void onStart() {
        try {
            Intent intent = new Intent(requireActivity(), MetronomeService.class);
            requireActivity().bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    /**
     * Both conditions are needed: isBound tracks the connection, and service guards against the
     * connection never having arrived.
     */
    private boolean isBound() {
        return isBound && service != null;
    }

    /**
     * Cancels all three loops so no runnable runs after the fragment is destroyed, stops playback
     * if it is running, and then unbinds the connection made in onStart.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable1);
        }
        if (handler2 != null) {
            handler2.removeCallbacks(runnable2);
        }
        if (isBound()) {
            if (service.isPlaying()) {
                service.pause();
            }
        }
        if (isBound()) {
            requireActivity().unbindService(this);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder iBinder) {
        // Wires the tick listener, and the columnar view when MainActivity has one, before
        // anything else uses the service.
        service = ((MetronomeService.LocalBinder) iBinder).getService();
        service.setTickListener(this);
        if (((MainActivity) requireContext()).columnar != null) {
            service.setColumnar(((MainActivity) requireContext()).columnar);
        }
        Log.e("1909", "isPlaying: " + service.isPlaying());
        if (service != null) {
            if (!service.isPlaying()) {
                // If the service is idle and "classic_play" is set, it is paused explicitly.
                if (PreferenceUtil.getBoolean("classic_play", false)) {
                    service.pause();
                }
            }
        }
        // Must be set before the switch, because every case checks isBound() before pushing the
        // saved pattern and tempo.
        isBound = true;
        // Apply the saved rhythm mode to the service
        switch (PreferenceUtil.getInt("rhythm_mode", 0)) {
            case 0:
                if (isBound()) {
                    service.setEmphasisList(modeOne);
                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                }
                break;
            case 1:
                if (isBound()) {
                    service.setEmphasisList(modeTwo);
                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                }
                break;
            case 2:
                if (isBound()) {
                    service.setEmphasisList(modeThree);
                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                }
                break;
            case 3:
                if (isBound()) {
                    service.setEmphasisList(modeFour);
                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                }
                break;
            case 4:
                if (isBound()) {
                    service.setEmphasisList(modeFive);
                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                }
                break;
            case 5:
                if (isBound()) {
                    service.setEmphasisList(modeSix);
                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                }
                break;
            case 6:
                if (isBound()) {
                    service.setEmphasisList(modeSeven);
                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                }
                break;
            case 7:
                if (isBound()) {
                    service.setEmphasisList(modeEight);
                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                }
                break;
            case 8:
                if (isBound()) {
                    service.setEmphasisList(modeNine);
                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                }
                break;
            case 9:
                if (isBound()) {
                    service.setEmphasisList(modeTen);
                    service.setBpm(PreferenceUtil.getInt("degree", 60));
                }
                break;
        }
    }

    /**
     * Layout resource for this fragment's view.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rhythm;
    }

    /**
     * Takes an image resource id, such as the on or off flash icon, and not a boolean.
     */
    public void setFlashSwitch(int flash_on) {
        iv_flash.setImageResource(flash_on);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The service field is left as it is. isBound() returns false until the next
        // onServiceConnected.
        isBound = false;
    }

    /**
     * BPM-change callback from the service. It does nothing here, because tempo labels follow the
     * "degree" preference instead.
     */
    @Override
    public void onBpmChanged(int bpm) {

    }

    /**
     * Per-tick callback, not used. The bar animation is timed by runnable1 rather than by these
     * tick positions.
     */
    @Override
    public void onTick(int hLightPosition, int interval) {

    }

    /**
     * Unused service callback.
     */
    @Override
    public void onServiceConnected() {

    }

    /**
     * Unused service callback.
     */
    @Override
    public void playFinish() {
    }

    /**
     * Timestamp of the last accepted tap on either change-rhythm control, used for the 1000 ms
     * debounce.
     */
    private long currentTime = 0;
    /**
     * Time of the last wave update, used by runnable2 to enforce its 6 ms minimum gap.
     */
    private long lastWaveTime;

    /**
     * Called when the service starts ticking. It switches to the playing layout, starts
     * MainActivity's voice and saves the session to history.
     */
    @Override
    public void onStartTicks() {
        PreferenceUtil.put("selectTop", 100);
        // When play was pressed mid-scroll, the picker and label may show a value that was never
        // stored. This restores both from "degree".
        if (isScrolling) {
            isScrolling = false;
            tv_bpm.setText("BPM " + PreferenceUtil.getInt("degree", 60));
            mPickerHorizontal.setSelectedPosition((PreferenceUtil.getInt("degree", 60) - 30));
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Builds the history timestamp as month.day.year hour:minute. Only the minute is
        // zero-padded, so minute 5 shows as "05" and hour 9 stays "9". This local String shadows
        // the int field time.
        String time = month + "." + day + "." + year + " " + hour + ":" + (minute >= 0 && minute < 10 ? "0" : "") + minute;
        iv_rhythm_play.setImageResource(R.mipmap.icon_pause);
        // "twoPlay" becomes true on the first start and is never cleared here.
        if (!PreferenceUtil.getBoolean("twoPlay", false)) {
            PreferenceUtil.put("twoPlay", true);
        }
        // Swaps the idle controls for the playing panel. MainActivity hides its top area through
        // hintTop.
        cl_home_play.setVisibility(View.INVISIBLE);
        ((MainActivity) requireContext()).hintTop();
        cl_play_show.setVisibility(View.VISIBLE);
        tv_bpm2.setText("BPM " + PreferenceUtil.getInt("degree", 60));
        tv_profession_prestissimo2.setText(getTextOfBpm(PreferenceUtil.getInt("degree", 60)));
        csl_home_bottom.setVisibility(View.INVISIBLE);
        ((MainActivity) requireContext()).startVoice();
        // Save this session to the history, replacing an entry with the same bpm and mode
        String bpm = PreferenceUtil.getInt("degree", 60) + "";
        String mode = PreferenceUtil.getInt("rhythm_mode", 0) + "";
        // The key is bpm, then the mode index, then "0"; for example, 120 BPM with mode 3 gives
        // "12030". Deleting by that key first keeps one record per tempo and mode. The trailing
        // "0" matches the beatsSchema value "0" set below.
        LitePal.deleteAll(HistoryRecord.class, "idq = ? ", bpm + mode + "0");
        HistoryRecord historyRecord = new HistoryRecord();
        historyRecord.setBeatsSchema("0");
        historyRecord.setBpm(bpm);
        historyRecord.setSelect(mode);
        historyRecord.setIdq(bpm + mode + "0");
        historyRecord.setTime(time);
        // Ids come from the "historyId" counter, which goes up by one on every save, so each
        // record gets a new id.
        historyRecord.setId(PreferenceUtil.getInt("historyId", 0));
        PreferenceUtil.put("historyId", PreferenceUtil.getInt("historyId", 0) + 1);
        historyRecord.save();
        // The whole table is reloaded and handed to MainActivity's history adapter so its list
        // shows the new entry.
        List<HistoryRecord> all = LitePal.findAll(HistoryRecord.class);
        ((MainActivity) requireContext()).historyAdapter.setchangeList(all);
        cl_home_play.setBackgroundResource(R.drawable.bg_set_3);
        iv_rhythm_top.setImageResource(R.mipmap.icon_main_play2);
        ll_change_rhythm.setVisibility(View.INVISIBLE);
        ll_change_rhythm2.setVisibility(View.VISIBLE);
    }

    /**
     * Called when the service stops ticking. It resets the bar position and restores the idle
     * layout.
     */
    @Override
    public void onStopTicks() {
        PreferenceUtil.put("selectTop", 100);
        hLightPosition = 0;
        // The view updates run only when iv_rhythm_play is non-null. When it is null, only
        // selectTop and hLightPosition change.
        if (iv_rhythm_play != null) {
            iv_rhythm_top.setImageResource(R.mipmap.icon_main_no_play);
            ll_change_rhythm.setVisibility(View.VISIBLE);
            ll_change_rhythm2.setVisibility(View.INVISIBLE);
            iv_rhythm_play.setImageResource(R.mipmap.icon_play);
            cl_home_play.setVisibility(View.VISIBLE);
            // The top area and the voice are shared with the beat-mode fragment, so they are
            // restored or stopped only when that fragment is not also playing.
            if (!((MainActivity) requireContext()).beatModeFragment.isPlaying()) {
                ((MainActivity) requireContext()).showTop();
            }
            cl_play_show.setVisibility(View.INVISIBLE);
            csl_home_bottom.setVisibility(View.VISIBLE);
            ((MainActivity) requireContext()).hideprogress();
            if (!((MainActivity) requireContext()).beatModeFragment.isPlaying()) {
                ((MainActivity) requireContext()).stopVoice();
            }
            cl_home_play.setBackgroundResource(R.drawable.bg_red_21);
            iv_rhythm_top.setImageResource(R.mipmap.icon_main_no_play);
        }
    }

    // Tempo marking for the given BPM
    private String getTextOfBpm(int bpm) {
        // Maps BPM to a tempo name through consecutive ranges, each with an inclusive upper bound.
        // For example, 40 or less gives "Grave", 41 gives "Lento", 120 gives "Allegro" and 250
        // gives "Prestissimo".
        String s = "Grave";
        // Returns early for 40 or less, which includes the 30–40 end of the picker range.
        if (!(bpm > 40)) return s;
        if (bpm > 40 && bpm <= 45) {
            s = "Lento";
        } else if (bpm > 45 && bpm <= 50) {
            s = "Largo";
        } else if (bpm > 50 && bpm <= 55) {
            s = "Larghetto";
        } else if (bpm > 55 && bpm <= 65) {
            s = "Adagio";
        } else if (bpm > 65 && bpm <= 69) {
            s = "Adagietto";
        } else if (bpm > 69 && bpm <= 72) {
            s = "Andante moderato";
        } else if (bpm > 72 && bpm <= 77) {
            s = "Andante";
        } else if (bpm > 77 && bpm <= 83) {
            s = "Andantino";
        } else if (bpm > 83 && bpm <= 85) {
            s = "Marcia moderato";
        } else if (bpm > 85 && bpm <= 97) {
            s = "Moderato";
        } else if (bpm > 97 && bpm <= 109) {
            s = "Allegretto";
        } else if (bpm > 109 && bpm <= 132) {
            s = "Allegro";
        } else if (bpm > 132 && bpm <= 140) {
            s = "Vivace";
        } else if (bpm > 140 && bpm <= 150) {
            s = "Vivacissimo";
        } else if (bpm > 150 && bpm <= 167) {
            s = "Allegrissimo";
        } else if (bpm > 167 && bpm <= 177) {
            s = "Presto";
        } else if (bpm > 177 && bpm <= 500) {
            // The upper bound of 500 is above the 250 maximum the buttons enforce, so every stored
            // tempo above 177 gets this name.
            s = "Prestissimo";
        }
        // A value above 500 matches no branch and keeps the initial "Grave".
        return s;
    }
}
