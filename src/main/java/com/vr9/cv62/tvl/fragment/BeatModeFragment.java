/*
 * Runs a metronome screen whose sound comes from a bound ProfessionService: onStart binds it,
 * onServiceConnected hands it this fragment as tick listener plus the banner and wave views, and
 * onDestroy pauses and unbinds it. The tempo lives in the professionDegree preference (30 to 250,
 * picker position = tempo − 30), and the bar is stored as HistoryInfo rows, one per beat, with its
 * index in num and its accent in tone. settopClick and the beats sheet rebuild those rows, and
 * edits are pushed to the service with setEmphasisList. A play tap toggles the service and posts
 * three Handler loops that share the time, isPause and stopplay fields: a seconds counter, a
 * per-bar banner sweep and a wave refresh. The service answers with onStartTicks and onStopTicks,
 * which switch the layout and log each run as a HistoryRecord; when isPro is false and
 * CommonUtil.isShowAd() is true, canPlay counts starts against playCount and several controls open
 * a pause dialog instead of acting during playback.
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
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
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
import com.vr9.cv62.tvl.View.WaitDialog;
import com.vr9.cv62.tvl.View.WheelPicker;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.HistoryInfo;
import com.vr9.cv62.tvl.bean.HistoryRecord;
import com.vr9.cv62.tvl.service.ProfessionService;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.OSUtil;
import com.vr9.cv62.tvl.utils.PreferenceUtil;
import com.vr9.cv62.tvl.wighet.BitmapScrollPicker;
import com.vr9.cv62.tvl.wighet.ScrollPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

import org.litepal.LitePal;
import org.litepal.crud.DataSupport;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 节拍模式
 */
public class BeatModeFragment extends BaseFragment implements ServiceConnection, ProfessionService.TickListener {
    /**
     * Switched to the play2 icon in onStartTicks and back to the no-play icon in onStopTicks;
     * finishCreateView sets the plain play icon when it restores a playing layout.
     */
    @BindView(R.id.iv_rhythm_top2)
    ImageView iv_rhythm_top;
    /**
     * Service instance taken from the LocalBinder in onServiceConnected. It stays null until the
     * asynchronous bind started in onStart completes, so callers test it with isBound() or a null
     * check first.
     */
    public ProfessionService service;
    /**
     * Set true at the end of onServiceConnected and false in onServiceDisconnected; isBound()
     * requires both this flag and a non-null service.
     */
    private boolean isBound;
    @BindView(R.id.tv_bpm)
    TextView tv_bpm;
    @BindView(R.id.tv_bpm2)
    TextView tv_bpm2;
    @BindView(R.id.tv_timer)
    TextView tv_timer;
    @BindView(R.id.iv_home_play)
    ImageView iv_profession_play;
    @BindView(R.id.cl_home_play)
    ConstraintLayout cl_home_play;
    @BindView(R.id.tv_profession_prestissimo)
    TextView tv_profession_prestissimo;
    @BindView(R.id.tv_click_change)
    TextView tv_click_change;
    @BindView(R.id.tv_beats)
    TextView tv_beats;
    @BindView(R.id.iv_bpm_down)
    ImageView iv_bpm_down;
    @BindView(R.id.iv_bpm_up)
    ImageView iv_bpm_up;
    @BindView(R.id.iv_bpm_up2)
    ImageView iv_bpm_up2;
    @BindView(R.id.iv_bpm_down2)
    ImageView iv_bpm_down2;
    @BindView(R.id.tv_profession_prestissimo2)
    TextView tv_profession_prestissimo2;
    private WaitDialog mWaitDialog;
    Timer timer;

    @BindView(R.id.csl_home_bottom)
    ConstraintLayout csl_home_bottom;
    /**
     * Elapsed whole seconds of the current run. runnable adds 1 per second; pausePlay, the pause
     * branches of the click handlers, pushTime and applyBpm reset it to 0, while pausePlay2 leaves
     * it as it is.
     */
    public int time;
    @BindView(R.id.seekbar)
    IndicatorSeekBar seekbar;
    /**
     * Overlay made visible when playback starts, but only if isPro is false and
     * CommonUtil.isShowAd() is true; the pause branches in this class hide it again, and tapping
     * it opens the pause dialog.
     */
    @BindView(R.id.csl_seek_none)
    ConstraintLayout csl_seek_none;
    @BindView(R.id.iv_start_stress)
    ImageView iv_start_stress;
    @BindView(R.id.tv_start_stress)
    TextView tv_start_stress;
    /**
     * Gate for runnable1: onStopTicks sets it true so the next run returns without rescheduling
     * and the bar loop ends; onStartTicks clears it.
     */
    private boolean stopplay = false;

    @BindView(R.id.ll_change_rhythm)
    LinearLayout ll_change_rhythm;
    @BindView(R.id.ll_change_rhythm2)
    LinearLayout ll_change_rhythm2;

    @BindView(R.id.iv_banner_one)
    ImageView iv_banner_one;
    @BindView(R.id.iv_banner_two)
    ImageView iv_banner_two;
    private AnyLayer mAnyLayer;
    /**
     * Set when the play button is tapped while the BPM picker is still scrolling; onStartTicks
     * then rewrites the label and picker position from the stored tempo, which is also the value
     * handed to the service on play.
     */
    private boolean isScrolling = false;

    /**
     * TickListener callback left empty; tempo changes flow from this fragment into the service
     * through setBpm instead.
     */
    @Override
    public void onBpmChanged(int bpm) {

    }

    /**
     * Ruler picker holding 221 identical bitmaps; position p stands for p + 30 BPM, so positions 0
     * to 220 cover 30 to 250.
     */
    @BindView(R.id.picker_03_horizontal)
    BitmapScrollPicker mPickerHorizontal;
    /**
     * Time of the last accepted tap on either rhythm-change button. Both buttons share it, so a
     * tap on one also blocks the other for 1000 ms.
     */
    private long currentTime = 0;

    /**
     * The null check covers calls that arrive before the views are bound or after they are
     * released.
     */
    public void setSeekbarNoneGone() {
        if (csl_seek_none != null) {
            csl_seek_none.setVisibility(View.GONE);
        }
    }

    /**
     * Stops playback from outside this fragment. It acts only when the service is bound and
     * playing: pauses the service, cancels the pending seconds callback, hides the overlay, zeroes
     * time and the three timer displays, and sends updateNotify(1), the same code the in-fragment
     * pause branches send.
     */
    public void pausePlay() {
        if (isBound()) {
            if (service.isPlaying()) {
                service.pause();
                handler.removeCallbacks(runnable);
                csl_seek_none.setVisibility(View.GONE);
                time = 0;
                ((MainActivity) requireActivity()).updateNotify(1);
                ((MainActivity) requireContext()).tv_time_2.setText(CommonUtil.getFormatHMS(0));
                ((MainActivity) requireContext()).tv_time_2.setTextColor(getResources().getColor(R.color.text_normal1));
                tv_timer.setText(CommonUtil.getFormatHMS(0));
                ((MainActivity) requireActivity()).setBeatsTime(CommonUtil.getFormatHMS(0));
                tv_timer.setTextColor(getResources().getColor(R.color.text_normal_30));
            }
        }
    }

    /**
     * Variant of pausePlay that keeps the elapsed count: time is not reset and no updateNotify is
     * sent, so setBeatsTime receives the current count (for example 75 seconds) while tv_time_2
     * and tv_timer show zero.
     */
    public void pausePlay2() {
        if (isBound()) {
            if (service.isPlaying()) {
                service.pause();
                handler.removeCallbacks(runnable);
                csl_seek_none.setVisibility(View.GONE);
                ((MainActivity) requireContext()).tv_time_2.setText(CommonUtil.getFormatHMS(0));
                ((MainActivity) requireContext()).tv_time_2.setTextColor(getResources().getColor(R.color.text_normal1));
                tv_timer.setText(CommonUtil.getFormatHMS(0));
                ((MainActivity) requireActivity()).setBeatsTime(CommonUtil.getFormatHMS(time));
                tv_timer.setTextColor(getResources().getColor(R.color.text_normal_30));
            }
        }
    }

    /**
     * Starts playback from outside the fragment's own buttons; when the service is already playing
     * it only reloads the stored pattern into it.
     */
    public void notifyStartPlay() {
        try {
            // requireContext() throws IllegalStateException when the fragment is not attached;
            // catching it turns a call on a detached fragment into a no-op.
            requireContext();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (isBound()) {

            if (service != null) {
                //设置list中保存的数据
                historyInfos = LitePal.findAll(HistoryInfo.class);
                if (isBound()) {

                    service.setEmphasisList(historyInfos);
                }
            }

            // service is non-null here because the enclosing isBound() check passed.
            if (!service.isPlaying()) {
                // Tempo comes from the professionDegree preference, 60 BPM when nothing is stored.
                service.setBpm(PreferenceUtil.getInt("professionDegree", 60));
                service.play();
                ((MainActivity) requireActivity()).pauseRhythmPlay();
                if (!PreferenceUtil.getBoolean("isPro", false)) {
                    if (CommonUtil.isShowAd()) {
                        csl_seek_none.setVisibility(View.VISIBLE);
                    }
                }
                // Removing first keeps a single seconds chain; posting on top of a pending
                // runnable would run two chains and count two seconds per second.
                handler.removeCallbacks(runnable);
                // pushTime zeroes time, so the first run of runnable shows 1.
                pushTime();
                handler.post(runnable);
                mHandler2.post(runnable1);
                // runnable and runnable2 skip their work and stop rescheduling while isPause is
                // true; clearing it lets the loops just posted keep running.
                isPause = false;
            }
        }
    }

    /**
     * Readiness test used before touching service: the bind must have completed and not been
     * reported as disconnected.
     */
    final boolean isBound() {
        if (isBound && service != null) {
            return true;
        }
        return false;
    }

    /**
     * Starts the bar loop right away; each run of runnable1 schedules the next one a bar later.
     */
    public void pushProgress() {
        mHandler2.post(runnable1);
    }
    /**
     * Time of the last wave update in runnable2, used for its 6 ms throttle.
     */
    private long lastWaveTime;
    private boolean isPause = false;
    /**
     * Sizes one beat icon and its point image for a bar of size beats, with smaller pixel margins
     * as the bar gets denser. Both get weight 1 so the row shares its width evenly, and the icon
     * is 162 dp tall. For 6 beats the point gets 15 px side margins and the icon 10 px; for 10
     * beats, 10 px and 5 px.
     */
    final private void setImageviewMargins(int size, ImageView imageView, ImageView imageViewPoint) {
        if (size <= 4) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(20, 0, 20, 0);
            layoutParams.weight = 1;
            imageViewPoint.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams2.setMargins(20, 0, 20, 0);
            layoutParams2.height = (int) OSUtil.dpToPixel(162);
            layoutParams2.weight = 1;
            imageView.setLayoutParams(layoutParams2);
        } else if (size > 4 && size <= 8) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(15, 0, 15, 0);
            layoutParams.weight = 1;
            imageViewPoint.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams2.setMargins(10, 0, 10, 0);
            layoutParams2.height = (int) OSUtil.dpToPixel(162);
            layoutParams2.weight = 1;
            imageView.setLayoutParams(layoutParams2);
        } else if (size > 8 && size <= 12) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(10, 0, 10, 0);
            layoutParams.weight = 1;
            imageViewPoint.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams2.setMargins(5, 0, 5, 0);
            layoutParams2.height = (int) OSUtil.dpToPixel(162);
            // Only the 9 to 12 beat case sets a 10 px base width; with weight 1 the remaining row
            // width is still shared out on top of it.
            layoutParams2.width = 10;
            layoutParams2.weight = 1;
            imageView.setLayoutParams(layoutParams2);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(5, 0, 5, 0);
            layoutParams.weight = 1;
            imageViewPoint.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams2.setMargins(3, 0, 3, 0);
            layoutParams2.height = (int) OSUtil.dpToPixel(162);
            layoutParams2.weight = 1;
            imageView.setLayoutParams(layoutParams2);
        }
    }

    /**
     * Draws the image for the tone a click is about to store, given the tone before the click. Its
     * flags sit one step ahead of setTonesBackground (3 stress, 2 bass, other none) to match the
     * cycle 1→3, 3→2, 2→1: an old tone 2 shows bass here and becomes tone 1, which
     * setTonesBackground also draws as bass.
     */
    final void setClickTonesBackground(int imageViewIndex, int toneFlag, ImageView imageView, ImageView imageViewPoint) {
        if (toneFlag == 3) {
            imageViewPoint.setImageResource(R.mipmap.bg_stress_normal);
        } else if (toneFlag == 2) {
            imageViewPoint.setImageResource(R.mipmap.bg_bass_normal);
        } else {
            imageViewPoint.setImageResource(R.mipmap.bg_none_normal);
        }
        // The icon set is picked by groups of four: index 0 to 3, 4 to 7, 8 to 11, then 12 and up.
        // Callers pass the last beat index of the bar, so all icons of one bar use the same set.
        if (imageViewIndex >= 0 && imageViewIndex <= 3) {
            if (toneFlag == 3) {
                imageView.setImageResource(R.mipmap.icon_stress_normal);
            } else if (toneFlag == 2) {
                imageView.setImageResource(R.mipmap.icon_bass_normal);
            } else {
                imageView.setImageResource(R.mipmap.icon_none_normal);
            }
        } else if (imageViewIndex >= 4 && imageViewIndex <= 7) {
            if (toneFlag == 3) {
                imageView.setImageResource(R.mipmap.icon_stress_normal_two);
            } else if (toneFlag == 2) {
                imageView.setImageResource(R.mipmap.icon_bass_normal_two);
            } else {
                imageView.setImageResource(R.mipmap.icon_none_normal_two);
            }
        } else if (imageViewIndex >= 8 && imageViewIndex <= 11) {
            if (toneFlag == 3) {
                imageView.setImageResource(R.mipmap.icon_stress_normal_three);
            } else if (toneFlag == 2) {
                imageView.setImageResource(R.mipmap.icon_bass_normal_three);
            } else {
                imageView.setImageResource(R.mipmap.icon_none_normal_three);
            }
        } else {
            if (toneFlag == 3) {
                imageView.setImageResource(R.mipmap.icon_stress_normal_four);
            } else if (toneFlag == 2) {
                imageView.setImageResource(R.mipmap.icon_bass_normal_four);
            } else {
                imageView.setImageResource(R.mipmap.icon_none_normal_four);
            }
        }

    }

    /**
     * Draws a stored tone: 2 is stress, 1 is bass, anything else (3 after a click) is none.
     * imageViewIndex picks the icon set in groups of four, as in setClickTonesBackground.
     */
    private void setTonesBackground(int imageViewIndex, int toneFlag, ImageView imageView, ImageView imageViewPoint) {
        if (toneFlag == 2) {
            imageViewPoint.setImageResource(R.mipmap.bg_stress_normal);
        } else if (toneFlag == 1) {
            imageViewPoint.setImageResource(R.mipmap.bg_bass_normal);
        } else {
            imageViewPoint.setImageResource(R.mipmap.bg_none_normal);
        }
        if (imageViewIndex >= 0 && imageViewIndex <= 3) {
            if (toneFlag == 2) {
                imageView.setImageResource(R.mipmap.icon_stress_normal);
            } else if (toneFlag == 1) {
                imageView.setImageResource(R.mipmap.icon_bass_normal);
            } else {
                imageView.setImageResource(R.mipmap.icon_none_normal);
            }
        } else if (imageViewIndex >= 4 && imageViewIndex <= 7) {
            if (toneFlag == 2) {
                imageView.setImageResource(R.mipmap.icon_stress_normal_two);
            } else if (toneFlag == 1) {
                imageView.setImageResource(R.mipmap.icon_bass_normal_two);
            } else {
                imageView.setImageResource(R.mipmap.icon_none_normal_two);
            }
        } else if (imageViewIndex >= 8 && imageViewIndex <= 11) {
            if (toneFlag == 2) {
                imageView.setImageResource(R.mipmap.icon_stress_normal_three);
            } else if (toneFlag == 1) {
                imageView.setImageResource(R.mipmap.icon_bass_normal_three);

            } else {
                imageView.setImageResource(R.mipmap.icon_none_normal_three);
            }

        } else {
            if (toneFlag == 2) {
                imageView.setImageResource(R.mipmap.icon_stress_normal_four);
            } else if (toneFlag == 1) {
                imageView.setImageResource(R.mipmap.icon_bass_normal_four);

            } else {
                imageView.setImageResource(R.mipmap.icon_none_normal_four);
            }
        }

    }

    private int mAdError = 0;
    private int prePosition = 0;
    private int permissionButton = 0;



    /**
     * One handler for the play, tempo, overlay, beats and rhythm-change controls, wired through
     * ButterKnife.
     */
    @OnClick({R.id.cl_home_play, R.id.iv_bpm_down, R.id.iv_bpm_up2, R.id.iv_bpm_down2, R.id.iv_bpm_up, R.id.csl_seek_none, R.id.csl_beats, R.id.ll_change_rhythm, R.id.ll_change_rhythm2})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.cl_home_play:
                // Remember a tap that lands mid-scroll so onStartTicks can resync the label and
                // picker.
                if (mPickerHorizontal.isScrolling()) {
                    isScrolling = true;
                }

                // canPlay lets a pause through without counting and counts a start against
                // playCount when the free limit applies, so it is called once per tap.
                if (canPlay()) {
                    //切换节拍后再播放
                    //设置list中保存的数据
                    if (service != null) {
                        // Reload the stored accents so a bar edited while stopped is what the
                        // service plays.
                        historyInfos = LitePal.findAll(HistoryInfo.class);
                        if (isBound()) {
                            service.setEmphasisList(historyInfos);
                        }
                    }

                    if (isBound()) {
                        // Toggle: a playing service is paused and all counters zeroed; an idle one
                        // restarts at the stored tempo and the three loops are posted.
                        if (service.isPlaying()) {
                            service.pause();
                            csl_seek_none.setVisibility(View.GONE);
                            handler.removeCallbacks(runnable);
                            handler2.removeCallbacks(runnable2);
                            time = 0;
                            ((MainActivity) requireContext()).tv_time_2.setText(CommonUtil.getFormatHMS(0));
                            ((MainActivity) requireContext()).tv_time_2.setTextColor(getResources().getColor(R.color.text_normal1));
                            tv_timer.setText(CommonUtil.getFormatHMS(0));
                            tv_timer.setTextColor(getResources().getColor(R.color.text_normal_30));
                            ((MainActivity) requireActivity()).setBeatsTime(CommonUtil.getFormatHMS(0));
                            ((MainActivity) requireActivity()).updateNotify(1);
                        } else {
                            if (service != null) {
                                service.setBpm(PreferenceUtil.getInt("professionDegree", 60));
                            }
                            service.play();
                            ((MainActivity) requireActivity()).pauseRhythmPlay();
                            if (!PreferenceUtil.getBoolean("isPro", false)) {
                                if (CommonUtil.isShowAd()) {
                                    csl_seek_none.setVisibility(View.VISIBLE);
                                }
                            }
                            handler.post(runnable);
                            handler2.post(runnable2);
                            mHandler2.post(runnable1);
                            isPause = false;
                            ((MainActivity) requireActivity()).updateNotify(2);
                        }
                    }
                } else {
                    // Reached when canPlay refuses, that is when the free starts are used up;
                    // "pqw" is set to "0" before the get-pro dialog opens.
                    PreferenceUtil.put("pqw", "0");
                    ((MainActivity) requireActivity()).showGetProDialog();
                }


                break;
            // Lower limit 30 BPM; at the limit the tap is ignored. Each step rewrites the
            // preference, then sets picker position and seekbar progress to bpm − 30: 61 becomes
            // 60, position 30, progress 30. The × 100 / 100 leaves the value unchanged.
            case R.id.iv_bpm_down:
                if (PreferenceUtil.getInt("professionDegree", 60) == 30) {
                    return;
                }
                PreferenceUtil.put("professionDegree", PreferenceUtil.getInt("professionDegree", 60) - 1);
                tv_bpm.setText("BPM " + PreferenceUtil.getInt("professionDegree", 60));
                mPickerHorizontal.setSelectedPosition(PreferenceUtil.getInt("professionDegree", 60) - 30);
                seekbar.setProgress((PreferenceUtil.getInt("professionDegree", 60) - 30) * 100 / 100);
                break;
            // Upper limit 250 BPM, picker position 220; otherwise the same steps as the down
            // button with + 1.
            case R.id.iv_bpm_up:
                if (PreferenceUtil.getInt("professionDegree", 60) == 250) {
                    return;
                }
                PreferenceUtil.put("professionDegree", PreferenceUtil.getInt("professionDegree", 60) + 1);
                tv_bpm.setText("BPM " + PreferenceUtil.getInt("professionDegree", 60));
                mPickerHorizontal.setSelectedPosition(PreferenceUtil.getInt("professionDegree", 60) - 30);
                seekbar.setProgress((PreferenceUtil.getInt("professionDegree", 60) - 30) * 100 / 100);
                break;
            // Down button of the playing layout. During playback with isPro false and ads on, it
            // opens the activity's pause dialog and leaves the tempo alone; otherwise it steps
            // down like iv_bpm_down, shows a toast at 30, and also refreshes tv_bpm2 and
            // tv_profession_prestissimo2.
            case R.id.iv_bpm_down2:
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
                if (PreferenceUtil.getInt("professionDegree", 60) == 30) {
                    Toast.makeText(requireContext(), "BPM已经最低了", Toast.LENGTH_SHORT).show();
                    return;
                }
                PreferenceUtil.put("professionDegree", PreferenceUtil.getInt("professionDegree", 60) - 1);
                tv_bpm.setText("BPM " + PreferenceUtil.getInt("professionDegree", 60));
                tv_bpm2.setText("BPM " + PreferenceUtil.getInt("professionDegree", 60));
                tv_profession_prestissimo2.setText(getTextOfBpm(PreferenceUtil.getInt("professionDegree", 60)));
                mPickerHorizontal.setSelectedPosition(PreferenceUtil.getInt("professionDegree", 60) - 30);
                seekbar.setProgress((PreferenceUtil.getInt("professionDegree", 60) - 30) * 100 / 100);
                break;
            // Mirror of iv_bpm_down2 going up, with its limit at 250.
            case R.id.iv_bpm_up2:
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

                if (PreferenceUtil.getInt("professionDegree", 60) == 250) {
                    Toast.makeText(requireContext(), "BPM已经最高了", Toast.LENGTH_SHORT).show();
                    return;
                }
                PreferenceUtil.put("professionDegree", PreferenceUtil.getInt("professionDegree", 60) + 1);
                tv_bpm.setText("BPM " + PreferenceUtil.getInt("professionDegree", 60));
                tv_bpm2.setText("BPM " + PreferenceUtil.getInt("professionDegree", 60));
                tv_profession_prestissimo2.setText(getTextOfBpm(PreferenceUtil.getInt("professionDegree", 60)));
                mPickerHorizontal.setSelectedPosition(PreferenceUtil.getInt("professionDegree", 60) - 30);
                seekbar.setProgress((PreferenceUtil.getInt("professionDegree", 60) - 30) * 100 / 100);

                break;
            // Overlay tap: analyticsClick 1 marks the overlay as the source before this fragment's
            // own pause dialog opens.
            case R.id.csl_seek_none:
                PreferenceUtil.put("selectTop", 100);
                analyticsClick = 1;
                ((MainActivity) requireActivity()).setUseSelect();
                showPauseDialog();
                PreferenceUtil.put("pqw", "0");
                break;
            // Beats selector. While playing with isPro false and ads on it opens the pause dialog
            // with analyticsClick 3 instead of the sheet.
            case R.id.csl_beats:
                if (!PreferenceUtil.getBoolean("isPro", false)) {
                    if (CommonUtil.isShowAd()) {
                        if (isBound()) {
                            if (service.isPlaying()) {
                                analyticsClick = 3;
                                ((MainActivity) requireActivity()).setUseSelect();
                                showPauseDialog();
                                PreferenceUtil.put("pqw", "0");
                                return;
                            }
                        }
                    }
                }
                /**
                 * 设置拍子
                 * */
                showProfessionBeats();

                break;
            // Stop button of the playing layout. The 1000 ms debounce drops a second tap within a
            // second, for example taps at 0 ms and 600 ms; it pauses and zeroes the counters only
            // while playing.
            case R.id.ll_change_rhythm2:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                PreferenceUtil.put("selectTop", 100);
                if (isPlaying()) {
                    service.pause();
                    csl_seek_none.setVisibility(View.GONE);
                    handler.removeCallbacks(runnable);
                    handler2.removeCallbacks(runnable2);
                    time = 0;
                    ((MainActivity) requireContext()).tv_time_2.setText(CommonUtil.getFormatHMS(0));
                    ((MainActivity) requireContext()).tv_time_2.setTextColor(getResources().getColor(R.color.text_normal1));
                    tv_timer.setText(CommonUtil.getFormatHMS(0));
                    tv_timer.setTextColor(getResources().getColor(R.color.text_normal_30));
                    ((MainActivity) requireActivity()).setBeatsTime(CommonUtil.getFormatHMS(0));
                    ((MainActivity) requireActivity()).updateNotify(1);
                }
                break;
            // Mode-change button. With isPro false and ads on, a bound playing service gets the
            // pause dialog, a bound idle one the mode dialog, and an unbound one neither; in the
            // other cases the mode dialog opens directly.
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
                                return;
                            }
                            ((MainActivity) requireContext()).showChangeModeDialog();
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
     * Refreshes label and picker from the stored tempo without touching the service or the
     * seekbar.
     */
    public void setBpm() {
        tv_bpm.setText("BPM " + PreferenceUtil.getInt("professionDegree", 60));
        mPickerHorizontal.setSelectedPosition(PreferenceUtil.getInt("professionDegree", 60) - 30);
    }

    /**
     * Same play or pause toggle as the play button, callable from outside; it does not record a
     * mid-scroll tap.
     */
    public void playClick() {
        if (canPlay()) {
            //切换节拍后再播放
            //设置list中保存的数据
            if (service != null) {
                historyInfos = LitePal.findAll(HistoryInfo.class);
                if (isBound()) {
                    service.setEmphasisList(historyInfos);
                }
            }


            if (isBound()) {
                if (service.isPlaying()) {
                    service.pause();
                    csl_seek_none.setVisibility(View.GONE);
                    handler.removeCallbacks(runnable);
                    handler2.removeCallbacks(runnable2);
                    time = 0;
                    ((MainActivity) requireContext()).tv_time_2.setText(CommonUtil.getFormatHMS(0));
                    ((MainActivity) requireContext()).tv_time_2.setTextColor(getResources().getColor(R.color.text_normal1));
                    tv_timer.setText(CommonUtil.getFormatHMS(0));
                    tv_timer.setTextColor(getResources().getColor(R.color.text_normal_30));
                    ((MainActivity) requireActivity()).setBeatsTime(CommonUtil.getFormatHMS(0));
                    ((MainActivity) requireActivity()).updateNotify(1);
                } else {
                    if (service != null) {
                        service.setBpm(PreferenceUtil.getInt("professionDegree", 60));
                    }
                    service.play();
                    ((MainActivity) requireActivity()).pauseRhythmPlay();
                    if (!PreferenceUtil.getBoolean("isPro", false)) {
                        if (CommonUtil.isShowAd()) {
                            csl_seek_none.setVisibility(View.VISIBLE);
                        }
                    }
                    handler.post(runnable);
                    mHandler2.post(runnable1);
                    handler2.post(runnable2);
                    isPause = false;
                    ((MainActivity) requireActivity()).updateNotify(2);
                }
            }

        } else {
            PreferenceUtil.put("pqw", "0");
            ((MainActivity) requireActivity()).showGetProDialog();
        }
    }

    /**
     * Set to 1 for the overlay, 2 for a beat icon and 3 for the beats selector or settopClick,
     * just before a pause dialog opens.
     */
    int analyticsClick = 0;
    /**
     * True while the picker reports scroll positions, false again once a position is selected.
     */
    private boolean banClick = false;

    /**
     * Shows the pause dialog at most once at a time: isDialogShow2 blocks reentry until the layer
     * reports it dismissed. One button hands over to MainActivity.showProDialog, the other stops
     * playback the same way the play button's pause branch does.
     */
    final void showPauseDialog() {
        if (isDialogShow2) {
            return;
        }
        isDialogShow2 = true;
        // Outside touches do not close it; the close icon and both action buttons dismiss it.
        AnyLayer.with(requireActivity())
                .contentView(R.layout.dialog_click_pause)
                .cancelableOnTouchOutside(false)
                .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.update_bg))
                .onClickToDismiss(R.id.iv_data_error_close)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        ConstraintLayout btn_get_pro = (ConstraintLayout) anyLayer.getView(R.id.btn_get_pro);
                        addScaleTouch2(btn_get_pro);
                        Button btn_unlimited_time = (Button) anyLayer.getView(R.id.btn_unlimited_time);
                        addScaleTouch2(btn_unlimited_time);
                    }
                }).onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer anyLayer) {

                    }

                    @Override
                    public void onDismissed(AnyLayer anyLayer) {
                        // Cleared in onDismissed rather than in the click lambdas, so the guard
                        // resets whichever way the layer closes.
                        isDialogShow2 = false;
                    }
                }).onClick(R.id.btn_get_pro, (layer, v) -> {
                    layer.dismiss();
                    ((MainActivity) requireActivity()).showProDialog();
                }).onClick(R.id.btn_unlimited_time, (layer, v) -> {
                    layer.dismiss();
                    if (isBound()) {

                        if (service.isPlaying()) {
                            service.pause();
                            csl_seek_none.setVisibility(View.GONE);
                            handler.removeCallbacks(runnable);
                            handler2.removeCallbacks(runnable2);
                            time = 0;
                            ((MainActivity) requireContext()).tv_time_2.setText(CommonUtil.getFormatHMS(0));
                            ((MainActivity) requireContext()).tv_time_2.setTextColor(getResources().getColor(R.color.text_normal1));
                            tv_timer.setText(CommonUtil.getFormatHMS(0));
                            tv_timer.setTextColor(getResources().getColor(R.color.text_normal_30));
                            ((MainActivity) requireActivity()).setBeatsTime(CommonUtil.getFormatHMS(0));
                            ((MainActivity) requireActivity()).updateNotify(1);
                        }
                    }
                })
                .show();

    }

    /**
     * Decides whether a tap may start playback and consumes one free start when it does. Pausing
     * and isPro users pass uncounted. With ads on, the limit is the config value playCount when
     * the getAd preference is true, otherwise firstCount, each defaulting to "5". Example: getAd
     * false, limit 5, stored playCount 4: allowed and stored as 5; the next tap is refused. With
     * ads off, starts pass uncounted. A non-numeric config value makes Integer.parseInt throw
     * NumberFormatException.
     */
    public boolean canPlay() {
        if (isBound() && service.isPlaying()) {
            return true;
        }
        if (PreferenceUtil.getBoolean("isPro", false)) {
            return true;
        }
        if (CommonUtil.isShowAd()) {
            if (PreferenceUtil.getBoolean("getAd", false)) {
                if (PreferenceUtil.getInt("playCount", 0) >= Integer.parseInt(BFYConfig.getOtherParamsForKey("playCount", "5"))) {
                    return false;
                } else {
                    PreferenceUtil.put("playCount", PreferenceUtil.getInt("playCount", 0) + 1);
                }
            } else {
                if (PreferenceUtil.getInt("playCount", 0) >= Integer.parseInt(BFYConfig.getOtherParamsForKey("firstCount", "5"))) {
                    return false;
                } else {
                    PreferenceUtil.put("playCount", PreferenceUtil.getInt("playCount", 0) + 1);
                }
            }

        }
        return true;
    }

    /**
     * True only while the service is bound and reports playing.
     */
    public boolean isPlaying() {
        if (isBound() && service.isPlaying()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same decision as canPlay but read-only: it never increments playCount, so it can be asked
     * repeatedly.
     */
    public boolean notifyCanPlay() {
        if (isBound() && service.isPlaying()) {
            return true;
        }
        if (PreferenceUtil.getBoolean("isPro", false)) {
            return true;
        }
        if (CommonUtil.isShowAd()) {
            if (PreferenceUtil.getBoolean("getAd", false)) {
                if (PreferenceUtil.getInt("playCount", 0) >= Integer.parseInt(BFYConfig.getOtherParamsForKey("playCount", "5"))) {
                    return false;
                } else {
                    return true;
                }
            } else {
                if (PreferenceUtil.getInt("playCount", 0) >= Integer.parseInt(BFYConfig.getOtherParamsForKey("firstCount", "5"))) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * Reacts to a beat-count change during playback; settopClick calls it only while isPlaying()
     * holds, which keeps service non-null. It marks playingChangeBeat, cancels the pending bar
     * loop and, when the new last index i lies past the service's emphasis index, starts one
     * banner sweep. runnable1 is not reposted here.
     */
    public void setprocess(int i) {
        PreferenceUtil.put("playingChangeBeat", true);
        if (mHandler2 != null) {
            mHandler2.removeCallbacks(runnable1);
        }
        if (i > service.getEmpIndex()) {
            // Delay until the changed bar: one second per beat from the current emphasis index to
            // i, plus one second. With getEmpIndex() 2 and i 5: current = 2000, next = 3000, delay
            // = 4000 ms.
            long current = service.getEmpIndex() * 1000;
            long next = (i * 1000 - current);
            long delayMillis = next + 1000;
            // The computed value becomes the duration of the banner's scale animation inside
            // start, not a wait before it.
            start(PreferenceUtil.getBoolean("isLeft", false), delayMillis, true);
        }
    }


    /**
     * Rebuilds the bar with i + 1 beats, i being the zero-based last index. isByUser true puts the
     * call behind the pause-dialog gate (storing i as selectTop); false skips the gate. Stored
     * rows are read for their count only and then deleted: when growing, the old count is
     * recreated with default tones and bass beats are appended; otherwise i + 1 fresh rows are
     * written. Beat 0 is stress only with isStressSchema and more than one beat.
     */
    public void settopClick(int i, boolean isByUser) {
        if (!PreferenceUtil.getBoolean("isPro", false)) {
            if (CommonUtil.isShowAd()) {
                if (isBound()) {
                    if (service.isPlaying()) {
                        if (isByUser) {
                            analyticsClick = 3;
                            PreferenceUtil.put("selectTop", i);
                            ((MainActivity) requireActivity()).setUseSelect();
                            ((MainActivity) requireContext()).showPauseDialog();
                            PreferenceUtil.put("pqw", "0");
                            return;
                        }
                    }
                }
            }
        }
        // The banner is adjusted first; setprocess compares i with the service's current emphasis
        // index.
        if (isPlaying()) {
            setprocess(i);
        }
        tv_click_change.setText(i + 1 + "");
        selectWheel = i;
        imageViews.clear();
        imageViewPoints.clear();
        // historyInfos must already be loaded, which finishCreateView does; clear() on a null list
        // would throw.
        historyInfos.clear();
        // Read before deleteAll: the old row count decides which branch below rebuilds the bar.
        List<HistoryInfo> list = LitePal.findAll(HistoryInfo.class);
        LitePal.deleteAll(HistoryInfo.class);
        boolean isSelected = PreferenceUtil.getBoolean("isStressSchema", false);
        // Example: 4 stored rows and i = 5 give rows 0 to 3 here and rows 4 and 5 in the second
        // loop; i = 2 takes the else branch and writes rows 0 to 2.
        if (selectWheel >= list.size()) {
            for (int j = 0; j < list.size(); j++) {
                ImageView imageViewPoint = new ImageView(requireActivity());
                ImageView imageView = new ImageView(requireActivity());
                HistoryInfo historyInfo = new HistoryInfo();
                if (j == 0) {
                    if (isSelected) {
                        historyInfo.setTone(2);
                        setTonesBackground(selectWheel, 2, imageView, imageViewPoint);
                    } else {
                        historyInfo.setTone(1);
                        setTonesBackground(selectWheel, 1, imageView, imageViewPoint);
                    }
                } else {
                    historyInfo.setTone(1);
                    setTonesBackground(selectWheel, 1, imageView, imageViewPoint);

                }
                historyInfo.setNum(j + "");
                historyInfo.save();
                // Margins depend on the new total, not on j, so all beats of one bar share one
                // size.
                setImageviewMargins(selectWheel + 1, imageView, imageViewPoint);
                imageViews.add(imageView);
                imageViewPoints.add(imageViewPoint);
                historyInfos.add(historyInfo);
                // Captured per beat so the listener edits the row whose num equals this position.
                final int imageViewIndex = j;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!PreferenceUtil.getBoolean("isPro", false)) {
                            if (CommonUtil.isShowAd()) {
                                if (isBound()) {
                                    if (service.isPlaying()) {
                                        analyticsClick = 2;
                                        ((MainActivity) requireActivity()).setUseSelect();
                                        showPauseDialog();
                                        PreferenceUtil.put("pqw", "0");
                                        return;
                                    }
                                }
                            }
                        }
                        // Reloaded on each tap so the tone read is the one stored now, not the
                        // value held when the view was built.
                        historyInfos = LitePal.findAll(HistoryInfo.class);
                        Log.e("1909", "111: " + imageViewIndex);
                        setClickTonesBackground(historyInfos.size() - 1, historyInfos.get(imageViewIndex).getTone(), imageView, imageViewPoint);
                        HistoryInfo historyInfo1 = new HistoryInfo();
                        historyInfo1.setNum(imageViewIndex + "");
                        // Cycle per tap: 1 becomes 3, 3 becomes 2, 2 becomes 1. A stress beat (2)
                        // tapped once turns bass (1), twice none (3), three times stress again.
                        if (historyInfos.get(imageViewIndex).getTone() == 1) {
                            historyInfo1.setTone(3);
                        } else {
                            historyInfo1.setTone(historyInfos.get(imageViewIndex).getTone() - 1);
                        }
                        // updateAll with "num=?" writes the fields set on historyInfo1 to the rows
                        // whose num is this beat's index.
                        historyInfo1.updateAll("num=?", imageViewIndex + "");

                        if (isBound()) {
                            // Hand the edited pattern to the service when it is bound.
                            service.setEmphasisList(DataSupport.findAll(HistoryInfo.class));
                        }
                    }
                });
            }
            // Appended beats: i + 1 − old count of them, each stored as tone 1 with bass images
            // set directly, the same images setTonesBackground draws for tone 1; num continues
            // after the old rows.
            for (int j = 0; j < selectWheel + 1 - list.size(); j++) {
                ImageView imageViewPoint = new ImageView(requireActivity());
                imageViewPoint.setImageResource(R.mipmap.bg_bass_normal);
                ImageView imageView = new ImageView(requireActivity());

                if (selectWheel >= 0 && selectWheel <= 3) {
                    imageView.setImageResource(R.mipmap.icon_bass_normal);

                } else if (selectWheel >= 4 && selectWheel <= 7) {
                    imageView.setImageResource(R.mipmap.icon_bass_normal_two);

                } else if (selectWheel >= 8 && selectWheel <= 11) {
                    imageView.setImageResource(R.mipmap.icon_bass_normal_three);
                } else {
                    imageView.setImageResource(R.mipmap.icon_bass_normal_four);

                }
                setImageviewMargins(selectWheel + 1, imageView, imageViewPoint);

                imageViews.add(imageView);
                imageViewPoints.add(imageViewPoint);
                HistoryInfo historyInfo = new HistoryInfo();
                historyInfo.setTone(1);
                historyInfo.setNum((j + list.size()) + "");
                historyInfo.save();
                historyInfos.add(historyInfo);
                final int imageViewIndex = j + list.size();


                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!PreferenceUtil.getBoolean("isPro", false)) {
                            if (CommonUtil.isShowAd()) {
                                if (isBound()) {
                                    if (service.isPlaying()) {
                                        analyticsClick = 2;
                                        ((MainActivity) requireActivity()).setUseSelect();
                                        showPauseDialog();
                                        PreferenceUtil.put("pqw", "0");
                                        return;
                                    }
                                }
                            }
                        }
                        historyInfos = LitePal.findAll(HistoryInfo.class);
                        Log.e("1909", "222: " + imageViewIndex);
                        setClickTonesBackground(historyInfos.size() - 1, historyInfos.get(imageViewIndex).getTone(), imageView, imageViewPoint);
                        HistoryInfo historyInfo1 = new HistoryInfo();

                        historyInfo1.setNum(imageViewIndex + "");
                        if (historyInfos.get(imageViewIndex).getTone() == 1) {
                            historyInfo1.setTone(3);
                        } else {
                            historyInfo1.setTone(historyInfos.get(imageViewIndex).getTone() - 1);
                        }
                        historyInfo1.updateAll("num=?", imageViewIndex + "");
                        if (isBound()) {
                            service.setEmphasisList(LitePal.findAll(HistoryInfo.class));
                        }
                    }
                });

            }
        } else {
            // Shrink or same size: a one-beat bar gets tone 1 even with isStressSchema on;
            // otherwise only beat 0 may be stress.
            for (int j = 0; j < selectWheel + 1; j++) {
                ImageView imageViewPoint = new ImageView(requireActivity());
                ImageView imageView = new ImageView(requireActivity());
                HistoryInfo historyInfo = new HistoryInfo();
                if (j == 0) {
                    if ((selectWheel + 1) == 1) {
                        historyInfo.setTone(1);
                        setTonesBackground(selectWheel, 1, imageView, imageViewPoint);
                    } else {
                        if (isSelected) {
                            historyInfo.setTone(2);
                            setTonesBackground(selectWheel, 2, imageView, imageViewPoint);
                        } else {
                            historyInfo.setTone(1);
                            setTonesBackground(selectWheel, 1, imageView, imageViewPoint);
                        }
                    }
                } else {
                    historyInfo.setTone(1);
                    setTonesBackground(selectWheel, 1, imageView, imageViewPoint);
                }
                setImageviewMargins(selectWheel + 1, imageView, imageViewPoint);
                imageViews.add(imageView);
                imageViewPoints.add(imageViewPoint);
                historyInfo.setNum(j + "");
                historyInfo.save();
                historyInfos.add(historyInfo);
                final int imageViewIndex = j;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!PreferenceUtil.getBoolean("isPro", false)) {
                            if (CommonUtil.isShowAd()) {
                                if (isBound()) {
                                    if (service.isPlaying()) {
                                        analyticsClick = 2;
                                        ((MainActivity) requireActivity()).setUseSelect();
                                        showPauseDialog();
                                        PreferenceUtil.put("pqw", "0");
                                        return;
                                    }
                                }
                            }
                        }
                        historyInfos = LitePal.findAll(HistoryInfo.class);
                        Log.e("1909", "imageViewIndex: " + imageViewIndex);
                        setClickTonesBackground(historyInfos.size() - 1, historyInfos.get(imageViewIndex).getTone(), imageView, imageViewPoint);
                        HistoryInfo historyInfo1 = new HistoryInfo();
                        historyInfo1.setNum(imageViewIndex + "");
                        if (historyInfos.get(imageViewIndex).getTone() == 1) {
                            historyInfo1.setTone(3);
                        } else {
                            historyInfo1.setTone(historyInfos.get(imageViewIndex).getTone() - 1);
                        }
                        historyInfo1.updateAll("num=?", imageViewIndex + "");
                        if (isBound()) {
                            service.setEmphasisList(LitePal.findAll(HistoryInfo.class));
                        }
                    }
                });
            }

        }
        // Label shows the 1-based count: i = 3 shows "beats-4".
        tv_beats.setText("beats-" + (selectWheel + 1));
        if (isBound()) {
            service.setEmphasisList(LitePal.findAll(HistoryInfo.class));
        }
        ((MainActivity) requireActivity()).updateNotify(3);
    }

    /**
     * Parallel lists of beat icons and point images indexed by beat position; both are cleared and
     * refilled on each rebuild.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private List<ImageView> imageViewPoints = new ArrayList<>();
    /**
     * Wheel entries "1" to "16" filled by initDate; wheel position p means p + 1 beats, so the
     * sheet offers bars of 1 to 16 beats.
     */
    private ArrayList<String> arry_date = new ArrayList<>();
    private ArrayList<String> real_date = new ArrayList<>();
    private boolean isDialogShow = false;
    /**
     * Reentry guard for showPauseDialog, cleared in the dialog's onDismissed.
     */
    private boolean isDialogShow2 = false;
    /**
     * Zero-based index of the last beat; the bar has selectWheel + 1 beats.
     */
    int selectWheel;
    /**
     * In-memory copy of the stored HistoryInfo rows, num holding the beat index and tone the
     * accent; null until finishCreateView loads it.
     */
    List<HistoryInfo> historyInfos;

    /**
     * Bottom sheet with a 1 to 16 wheel. Confirming rebuilds the stored bar like settopClick,
     * except that beat 0 becomes stress (tone 2) whatever isStressSchema says, unless the bar has
     * a single beat. The confirm icon is disabled while the wheel moves.
     */
    private void showProfessionBeats() {
        AnyLayer.with(requireActivity())
                .contentView(R.layout.layout_beats_notes)
                .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.color_dialog_beats))
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .onClickToDismiss(R.id.rl_beats_bg)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View view) {
                        return AnimHelper.createBottomInAnim(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return AnimHelper.createBottomOutAnim(view);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        initDate();
                        ImageView iv_dialog_select = (ImageView) anyLayer.getView(R.id.iv_dialog_select);
                        WheelPicker wheelPicker = (WheelPicker) anyLayer.getView(R.id.wheelpicker);
                        wheelPicker.setData(arry_date);
                        // Start on the current length: 4 stored beats select position 3, shown as
                        // "4".
                        wheelPicker.setSelectedItemPosition(historyInfos.size() - 1);
                        // Reset so confirming without scrolling rebuilds the same length rather
                        // than a value left by settopClick.
                        selectWheel = historyInfos.size() - 1;
                        wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker picker, Object data, int position) {
                                Log.e("1909", "wheelpicker: " + position);
                                selectWheel = position;
                            }
                        });
                        wheelPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
                            @Override
                            public void onWheelScrolled(int offset) {

                            }

                            @Override
                            public void onWheelSelected(int position) {

                            }

                            @Override
                            public void onWheelScrollStateChanged(int state) {
                                Log.e("1909", "onWheelScrollStateChanged: " + state);
                                // State 0 is idle; confirm is enabled only then, so it cannot act
                                // on a selection the wheel has not settled on.
                                if (state == 0) {
                                    iv_dialog_select.setEnabled(true);
                                } else {
                                    iv_dialog_select.setEnabled(false);
                                }
                            }
                        });
                    }
                }).onClick(R.id.iv_dialog_select, (layer, v) -> {
                    // Confirm: the same read-count, delete-all, rebuild sequence as settopClick.
                    imageViews.clear();
                    imageViewPoints.clear();
                    historyInfos.clear();
                    List<HistoryInfo> list = LitePal.findAll(HistoryInfo.class);
                    LitePal.deleteAll(HistoryInfo.class);
                    if (selectWheel >= list.size()) {
                        for (int j = 0; j < list.size(); j++) {
                            ImageView imageViewPoint = new ImageView(requireActivity());
                            ImageView imageView = new ImageView(requireActivity());
                            HistoryInfo historyInfo = new HistoryInfo();
                            if (j == 0) {
                                // Beat 0 of a growing bar is stress here regardless of
                                // isStressSchema.
                                historyInfo.setTone(2);
                                setTonesBackground(selectWheel, 2, imageView, imageViewPoint);
                            } else {
                                historyInfo.setTone(1);
                                setTonesBackground(selectWheel, 1, imageView, imageViewPoint);
                            }
                            historyInfo.setNum(j + "");
                            historyInfo.save();
                            setImageviewMargins(selectWheel + 1, imageView, imageViewPoint);
                            imageViews.add(imageView);
                            imageViewPoints.add(imageViewPoint);
                            historyInfos.add(historyInfo);
                            final int imageViewIndex = j;
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!PreferenceUtil.getBoolean("isPro", false)) {
                                        if (CommonUtil.isShowAd()) {
                                            if (isBound()) {
                                                if (service.isPlaying()) {
                                                    analyticsClick = 2;
                                                    ((MainActivity) requireActivity()).setUseSelect();
                                                    showPauseDialog();
                                                    PreferenceUtil.put("pqw", "0");
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                    historyInfos = LitePal.findAll(HistoryInfo.class);
                                    Log.e("1909", "111: " + imageViewIndex);
                                    setClickTonesBackground(historyInfos.size() - 1, historyInfos.get(imageViewIndex).getTone(), imageView, imageViewPoint);
                                    HistoryInfo historyInfo1 = new HistoryInfo();
                                    historyInfo1.setNum(imageViewIndex + "");
                                    if (historyInfos.get(imageViewIndex).getTone() == 1) {
                                        historyInfo1.setTone(3);
                                    } else {
                                        historyInfo1.setTone(historyInfos.get(imageViewIndex).getTone() - 1);
                                    }
                                    historyInfo1.updateAll("num=?", imageViewIndex + "");

                                    if (isBound()) {
                                        service.setEmphasisList(DataSupport.findAll(HistoryInfo.class));
                                    }
                                }
                            });
                        }
                        // Appended beats default to bass and are numbered after the old rows.
                        for (int j = 0; j < selectWheel + 1 - list.size(); j++) {
                            ImageView imageViewPoint = new ImageView(requireActivity());
                            imageViewPoint.setImageResource(R.mipmap.bg_bass_normal);
                            ImageView imageView = new ImageView(requireActivity());

                            if (selectWheel >= 0 && selectWheel <= 3) {
                                imageView.setImageResource(R.mipmap.icon_bass_normal);

                            } else if (selectWheel >= 4 && selectWheel <= 7) {
                                imageView.setImageResource(R.mipmap.icon_bass_normal_two);

                            } else if (selectWheel >= 8 && selectWheel <= 11) {
                                imageView.setImageResource(R.mipmap.icon_bass_normal_three);
                            } else {
                                imageView.setImageResource(R.mipmap.icon_bass_normal_four);

                            }
                            setImageviewMargins(selectWheel + 1, imageView, imageViewPoint);

                            imageViews.add(imageView);
                            imageViewPoints.add(imageViewPoint);
                            HistoryInfo historyInfo = new HistoryInfo();
                            historyInfo.setTone(1);
                            historyInfo.setNum((j + list.size()) + "");
                            historyInfo.save();
                            historyInfos.add(historyInfo);
                            final int imageViewIndex = j + list.size();


                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!PreferenceUtil.getBoolean("isPro", false)) {
                                        if (CommonUtil.isShowAd()) {
                                            if (isBound()) {
                                                if (service.isPlaying()) {
                                                    analyticsClick = 2;
                                                    ((MainActivity) requireActivity()).setUseSelect();
                                                    showPauseDialog();
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                    historyInfos = LitePal.findAll(HistoryInfo.class);
                                    Log.e("1909", "222: " + imageViewIndex);
                                    setClickTonesBackground(historyInfos.size() - 1, historyInfos.get(imageViewIndex).getTone(), imageView, imageViewPoint);
                                    HistoryInfo historyInfo1 = new HistoryInfo();

                                    historyInfo1.setNum(imageViewIndex + "");
                                    if (historyInfos.get(imageViewIndex).getTone() == 1) {
                                        historyInfo1.setTone(3);
                                    } else {
                                        historyInfo1.setTone(historyInfos.get(imageViewIndex).getTone() - 1);
                                    }
                                    historyInfo1.updateAll("num=?", imageViewIndex + "");
                                    if (isBound()) {
                                        service.setEmphasisList(LitePal.findAll(HistoryInfo.class));
                                    }
                                }
                            });

                        }
                    } else {
                        for (int j = 0; j < selectWheel + 1; j++) {
                            ImageView imageViewPoint = new ImageView(requireActivity());
                            ImageView imageView = new ImageView(requireActivity());
                            HistoryInfo historyInfo = new HistoryInfo();
                            if (j == 0) {
                                // A one-beat bar keeps tone 1.
                                if ((selectWheel + 1) == 1) {
                                    historyInfo.setTone(1);
                                    setTonesBackground(selectWheel, 1, imageView, imageViewPoint);
                                } else {
                                    historyInfo.setTone(2);
                                    setTonesBackground(selectWheel, 2, imageView, imageViewPoint);
                                }
                            } else {
                                historyInfo.setTone(1);
                                setTonesBackground(selectWheel, 1, imageView, imageViewPoint);
                            }
                            setImageviewMargins(selectWheel + 1, imageView, imageViewPoint);
                            imageViews.add(imageView);
                            imageViewPoints.add(imageViewPoint);
                            historyInfo.setNum(j + "");
                            historyInfo.save();
                            historyInfos.add(historyInfo);
                            final int imageViewIndex = j;
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!PreferenceUtil.getBoolean("isPro", false)) {
                                        if (CommonUtil.isShowAd()) {
                                            if (isBound()) {
                                                if (service.isPlaying()) {
                                                    analyticsClick = 2;
                                                    ((MainActivity) requireActivity()).setUseSelect();
                                                    showPauseDialog();
                                                    PreferenceUtil.put("pqw", "0");
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                    historyInfos = LitePal.findAll(HistoryInfo.class);
                                    Log.e("1909", "imageViewIndex: " + imageViewIndex);
                                    setClickTonesBackground(historyInfos.size() - 1, historyInfos.get(imageViewIndex).getTone(), imageView, imageViewPoint);
                                    HistoryInfo historyInfo1 = new HistoryInfo();
                                    historyInfo1.setNum(imageViewIndex + "");
                                    if (historyInfos.get(imageViewIndex).getTone() == 1) {
                                        historyInfo1.setTone(3);
                                    } else {
                                        historyInfo1.setTone(historyInfos.get(imageViewIndex).getTone() - 1);
                                    }
                                    historyInfo1.updateAll("num=?", imageViewIndex + "");
                                    if (isBound()) {
                                        service.setEmphasisList(LitePal.findAll(HistoryInfo.class));
                                    }
                                }
                            });
                        }

                    }
                    // After the rebuild, label, service pattern and notification are refreshed,
                    // then the sheet closes.
                    tv_beats.setText("beats-" + (selectWheel + 1));
                    if (isBound()) {
                        service.setEmphasisList(LitePal.findAll(HistoryInfo.class));
                    }
                    ((MainActivity) requireActivity()).updateNotify(3);
                    layer.dismiss();
                }).show();
    }

    /**
     * Refills both lists from scratch; clearing first keeps repeated openings from growing them
     * past 16 entries.
     */
    private void initDate() {
        arry_date.clear();
        real_date.clear();
        arry_date.add("1");
        arry_date.add("2");
        arry_date.add("3");
        arry_date.add("4");
        arry_date.add("5");
        arry_date.add("6");
        arry_date.add("7");
        arry_date.add("8");
        arry_date.add("9");
        arry_date.add("10");
        arry_date.add("11");
        arry_date.add("12");
        arry_date.add("13");
        arry_date.add("14");
        arry_date.add("15");
        arry_date.add("16");


        real_date.add("1");
        real_date.add("2");
        real_date.add("3");
        real_date.add("4");
        real_date.add("5");
        real_date.add("6");
        real_date.add("7");
        real_date.add("8");
        real_date.add("9");
        real_date.add("10");
        real_date.add("11");
        real_date.add("12");
        real_date.add("13");
        real_date.add("14");
        real_date.add("15");
        real_date.add("16");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_beat_mode;
    }


    /**
     * Binds on each start with BIND_AUTO_CREATE, the fragment itself acting as the connection;
     * service stays null until onServiceConnected runs.
     */
    @Override
    public void onStart() {
        Intent intent = new Intent(requireActivity(), ProfessionService.class);
        requireActivity().bindService(intent, this, Context.BIND_AUTO_CREATE);
        super.onStart();
    }

    /**
     * Cancels all three loops, pauses a playing service, then unbinds; both service steps run only
     * while isBound() holds.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (mHandler2 != null) {
            mHandler2.removeCallbacks(runnable1);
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
    public void playFinish() {

    }

    //播放服务链接管理
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The LocalBinder cast gives the service object directly. It then receives this fragment
        // as tick listener, the activity's columnar view when present, both banner images and a
        // context.
        service = ((ProfessionService.LocalBinder) binder).getService();
        service.setTickListener(this);
        if (((MainActivity) requireContext()).columnar != null) {
            service.setColumnar(((MainActivity) requireContext()).columnar);
        }
        service.setIV(iv_banner_one, iv_banner_two);
        service.setContext(requireContext());
        // Set only after that setup, so isBound() becomes true once the service already has its
        // listener and views.
        isBound = true;
        // A true profession_play with a service that is not playing leads to a pause call;
        // onStopTicks is where profession_play is set back to false.
        if (service != null) {
            if (!service.isPlaying()) {
                if (PreferenceUtil.getBoolean("profession_play", false)) {
                    service.pause();
                }
            }
        }
    }

    /**
     * Empty overload required by TickListener.
     */
    @Override
    public void onServiceConnected() {

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        isBound = false;
    }

    /**
     * Press feedback: shrink to 80 % in 50 ms on down, restore on up. Returning false leaves the
     * event unconsumed so click handlers still fire.
     */
    private void addScaleTouch(View btn) {
        btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleX(0.8f).scaleY(0.8f).setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50).start();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Same press feedback with a 90 % scale, used on the play button and the pause dialog's
     * buttons.
     */
    private void addScaleTouch2(View btn) {
        btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50).start();
                        break;
                }
                return false;
            }
        });
    }

    private CountDownTimer countDownTimer;

    /**
     * Each service tick asks MainActivity to refresh its notification with code 0.
     */
    @Override
    public void onTick(int i, int count) {
        ((MainActivity) requireActivity()).updateNotify(0);
    }

    /**
     * Service callback for playback start: switches the screen to its playing layout, starts
     * MainActivity's voice, and saves the run as a HistoryRecord keyed by tempo and bar length.
     */
    @Override
    public void onStartTicks() {
        PreferenceUtil.put("selectTop", 100);
        stopplay = false;
        if (isScrolling) {
            isScrolling = false;
            tv_bpm.setText("BPM " + PreferenceUtil.getInt("professionDegree", 60));
            mPickerHorizontal.setSelectedPosition(PreferenceUtil.getInt("professionDegree", 60) - 30);
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Only the minute is padded: 9:05 on the 4th of March gives "3.4." followed by the year
        // and " 9:05".
        String minute_s = (minute >= 0 && minute < 10) ? "0" + minute : minute + "";
        String timeStr = month + "." + day + "." + year + " " + hour + ":" + minute_s;
        PreferenceUtil.put("profession_play", true);
        iv_profession_play.setImageResource(R.mipmap.icon_pause);
        if (!PreferenceUtil.getBoolean("twoPlay", false)) {
            PreferenceUtil.put("twoPlay", true);
        }
        ((MainActivity) requireContext()).hintTop();
        cl_play_show.setVisibility(View.VISIBLE);
        tv_bpm2.setText("BPM " + PreferenceUtil.getInt("professionDegree", 60));
        tv_profession_prestissimo2.setText(getTextOfBpm(PreferenceUtil.getInt("professionDegree", 60)));
        csl_home_bottom.setVisibility(View.INVISIBLE);
        // Reset so the first banner sweep uses iv_banner_one; start flips it after each sweep.
        PreferenceUtil.put("isLeft", true);
        ((MainActivity) requireContext()).startVoice();
        cl_home_play.setBackgroundResource(R.drawable.bg_set_3);
        iv_rhythm_top.setImageResource(R.mipmap.icon_main_play2);
        // The mode button gives way to ll_change_rhythm2, which pauses playback, and the play
        // button is hidden; onStopTicks reverses these changes.
        ll_change_rhythm.setVisibility(View.INVISIBLE);
        ll_change_rhythm2.setVisibility(View.VISIBLE);
        cl_home_play.setVisibility(View.INVISIBLE);
        // Record key idq joins tempo, last beat index and "1": 120 BPM with 4 beats gives "120" +
        // "3" + "1" = "12031". Deleting that key first leaves one record per tempo and length,
        // carrying the newest time.
        String bpm_s = PreferenceUtil.getInt("professionDegree", 60) + "";
        String beat = (LitePal.findAll(HistoryInfo.class).size() - 1) + "";
        // No stored beats gives −1, which is recorded as "0".
        if (beat.equals("-1")) {
            beat = "0";
        }
        LitePal.deleteAll(HistoryRecord.class, "idq = ? ", bpm_s + beat + "1");
        HistoryRecord record = new HistoryRecord();
        record.setBeatsSchema("1");
        record.setBpm(bpm_s);
        record.setSelect(beat);
        record.setIdq(bpm_s + beat + "1");
        record.setTime(timeStr);
        // historyId is a persistent counter; each record takes the current value and the counter
        // moves up by one.
        int historyId = PreferenceUtil.getInt("historyId", 0);
        record.setId(historyId);
        PreferenceUtil.put("historyId", PreferenceUtil.getInt("historyId", 0) + 1);
        record.save();
        // Hand the full record list to the history adapter in MainActivity.
        List<HistoryRecord> all = LitePal.findAll(HistoryRecord.class);
        ((MainActivity) requireContext()).historyAdapter.setchangeList(all);
    }


    /**
     * Service callback for playback stop. profession_play is cleared before the null check, so the
     * preference is updated even when the views are gone; the visual reset below needs bound
     * views.
     */
    @Override
    public void onStopTicks() {
        PreferenceUtil.put("selectTop", 100);
        stopplay = true;

        PreferenceUtil.put("profession_play", false);
        if (iv_profession_play == null) {
            return;
        }
        iv_profession_play.setImageResource(R.mipmap.icon_play);
        // The top bar and voice are shared with rhythmFragment, so they are restored or stopped
        // only if that mode is not playing.
        if (!((MainActivity) requireContext()).rhythmFragment.isPlaying()) {
            ((MainActivity) requireContext()).showTop();
        }
        cl_play_show.setVisibility(View.INVISIBLE);
        csl_home_bottom.setVisibility(View.VISIBLE);
        // Cancel the bar loop; stopplay makes any run that still comes through return.
        if (mHandler2 != null) {
            mHandler2.removeCallbacks(runnable1);
        }
        stop();
        if (!((MainActivity) requireContext()).rhythmFragment.isPlaying()) {
            ((MainActivity) requireContext()).stopVoice2();
        }
        cl_home_play.setBackgroundResource(R.drawable.bg_red_21);
        iv_rhythm_top.setImageResource(R.mipmap.icon_main_no_play);
        ll_change_rhythm.setVisibility(View.VISIBLE);
        ll_change_rhythm2.setVisibility(View.INVISIBLE);
        cl_home_play.setVisibility(View.VISIBLE);
    }

    @BindView(R.id.csl_beats)
    ConstraintLayout csl_beats;
    @BindView(R.id.cl_play_show)
    ConstraintLayout cl_play_show;

    /**
     * Fills the picker with 221 copies of the ruler bitmap, restores the tempo label and
     * stress-mode styling, seeds a default bar when none is stored, restores the playing layout
     * when profession_play is set, and installs the picker listener.
     */
    @Override
    public void finishCreateView(Bundle state) {
        CopyOnWriteArrayList<Bitmap> data = new CopyOnWriteArrayList<>();
        // 221 items give positions 0 to 220, that is tempos 30 to 250.
        for (int i = 0; i < 221; i++) {
            data.add(BitmapFactory.decodeResource(getResources(), R.mipmap.item_length));
        }
        mPickerHorizontal.setData(data);
        mPickerHorizontal.setSelectedPosition(PreferenceUtil.getInt("professionDegree", 60) - 30);
        tv_bpm.setText("BPM " + PreferenceUtil.getInt("professionDegree", 60));
        if (PreferenceUtil.getBoolean("isStressSchema", false)) {
            tv_start_stress.setTextColor(0xFFD0D0D0);
            iv_start_stress.setImageResource(R.mipmap.icon_stress);
        } else {
            tv_start_stress.setTextColor(0xFF666666);
            iv_start_stress.setImageResource(R.mipmap.icon_no_stress);
        }
        addScaleTouch(iv_profession_play);
        addScaleTouch(csl_beats);
        addScaleTouch(iv_bpm_down);
        addScaleTouch(iv_bpm_up);
        addScaleTouch(iv_bpm_down2);
        addScaleTouch(iv_bpm_up2);
        addScaleTouch2(cl_home_play);
        historyInfos = LitePal.findAll(HistoryInfo.class);
        // The label is set from the count here, and again below once a first bar is seeded.
        int clickChage = historyInfos.size();
        if (clickChage < 0) {
            clickChage = 0;
        }
        tv_click_change.setText(clickChage + "");
        // First run: seed four beats, beat 0 stress (tone 2), nums 0 to 3.
        if (historyInfos.size() == 0) {
            for (int j = 0; j < 4; j++) {
                HistoryInfo historyInfo = new HistoryInfo();
                if (j == 0) {
                    historyInfo.setTone(2);
                } else {
                    historyInfo.setTone(1);
                }
                historyInfo.setNum(j + "");
                historyInfo.save();
                historyInfos.add(historyInfo);
            }
            tv_click_change.setText(historyInfos.size() + "");
        }
        // profession_play is left true by onStartTicks until onStopTicks runs, so a view rebuilt
        // in between comes back in its playing layout.
        if (PreferenceUtil.getBoolean("profession_play", false)) {
            iv_profession_play.setImageResource(R.mipmap.icon_pause);
            if (!PreferenceUtil.getBoolean("twoPlay", false)) {
                PreferenceUtil.put("twoPlay", true);
            }
            ((MainActivity) requireContext()).hintTop();
            cl_play_show.setVisibility(View.VISIBLE);
            tv_bpm2.setText("BPM " + PreferenceUtil.getInt("professionDegree", 60));
            tv_profession_prestissimo2.setText(getTextOfBpm(PreferenceUtil.getInt("professionDegree", 60)));
            csl_home_bottom.setVisibility(View.INVISIBLE);
            PreferenceUtil.put("isLeft", true);
            ((MainActivity) requireContext()).startVoice();
            cl_home_play.setBackgroundResource(R.drawable.bg_set_3);
            iv_rhythm_top.setImageResource(R.mipmap.icon_main_play);
            if (!PreferenceUtil.getBoolean("isPro", false)) {
                if (CommonUtil.isShowAd()) {
                    csl_seek_none.setVisibility(View.VISIBLE);
                }
            }

        }

        tv_beats.setText("beats-" + historyInfos.size());
        tv_beats.setText("beats-" + historyInfos.size());

        tv_profession_prestissimo.setText(getTextOfBpm(PreferenceUtil.getInt("professionDegree", 60)));
        seekbar.setProgress((PreferenceUtil.getInt("professionDegree", 60) - 30) * 100 / 100);
        // onSelected stores position + 30 as the tempo and passes it to the service; any exception
        // there resets the picker, preference, labels and service to 60 BPM (position 30).
        mPickerHorizontal.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView view, int position) {
                banClick = false;
                try {
                    PreferenceUtil.put("professionDegree", position + 30);
                    tv_bpm.setText("BPM " + (position + 30));
                    tv_profession_prestissimo.setText(getTextOfBpm(position + 30));
                    if (service != null) {
                        service.setBpm(position + 30);
                    }
                    ((MainActivity) requireActivity()).updateNotify(3);
                } catch (Exception e) {
                    mPickerHorizontal.setSelectedPosition(60 - 30);
                    PreferenceUtil.put("professionDegree", 60);
                    tv_bpm.setText("BPM " + 60 + "");
                    tv_profession_prestissimo.setText(getTextOfBpm(60));
                    if (service != null) {
                        service.setBpm(60);
                    }
                    ((MainActivity) requireActivity()).updateNotify(3);
                    e.printStackTrace();
                }
            }

            // Live label while scrolling; positions from 500 up are not shown. banClick marks that
            // a scroll is under way.
            @Override
            public void onScrollSelect(int position) {
                Log.e("1902", "onScrollSelect: " + position);
                if (position < 500) {
                    tv_bpm.setText("BPM " + (position + 30));
                }
                banClick = true;
            }
        });

    }

    /**
     * Handler of the bar loop; the no-argument constructor ties it to the looper of the thread
     * that creates the fragment.
     */
    Handler mHandler2 = new Handler();

    /**
     * Bar loop: each run starts one banner sweep lasting a bar and reposts itself a bar later.
     * Integer division comes first: 120 BPM with 4 beats gives 60000 / 120 = 500, times 4 = 2000
     * ms; 70 BPM with 3 beats gives 857 × 3 = 2571 ms.
     */
    Runnable runnable1 = new Runnable() {
        @Override
        public void run() {
            try {
                requireContext();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // onStopTicks sets stopplay, so a run left over after a stop ends the loop here.
            if (stopplay) {
                return;
            }
            // one bar: beat length times the number of beats
            int time = 60000 / PreferenceUtil.getInt("professionDegree", 60) * LitePal.findAll(HistoryInfo.class).size();
            // start flips isLeft after each sweep, so successive bars alternate between the two
            // banners.
            start(PreferenceUtil.getBoolean("isLeft", false), time, false);
            mHandler2.postDelayed(this, time);
        }
    };
    Handler handler2 = new Handler();

    /**
     * Wave loop: every 50 ms it calls setWaveData on MainActivity's columnar view when present. A
     * run within 6 ms of the previous update returns without reposting, so two chains posted close
     * together collapse into one; isPause true ends the chain.
     */
    Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            try {
                requireContext();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (isPause) {
            } else {
                if (((MainActivity) requireContext()).columnar != null) {
                    if (System.currentTimeMillis() - lastWaveTime < 6) {
                        return;
                    } else {
                        ((MainActivity) requireContext()).columnar.setWaveData();
                        lastWaveTime = System.currentTimeMillis();
                    }
                }
                handler2.postDelayed(this, 50);
            }
        }
    };

    /**
     * Zeroes the counter and tv_time_2 only; tv_timer keeps its text until runnable's first run.
     */
    public void pushTime() {
        ((MainActivity) requireContext()).tv_time_2.setText(CommonUtil.getFormatHMS(0));
        time = 0;
    }

    Handler handler = new Handler();
    /**
     * Seconds counter: a run adds 1 to time, writes it to tv_time_2, tv_timer and setBeatsTime,
     * and reposts after 1000 ms. The first run follows the post almost at once, so a start from 0
     * shows 1 right away.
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
            if (isPause) {
            } else {
                time++;
                ((MainActivity) requireContext()).tv_time_2.setText(CommonUtil.getFormatHMS(time));
                ((MainActivity) requireContext()).tv_time_2.setTextColor(getResources().getColor(R.color.text_normal1));
                tv_timer.setText(CommonUtil.getFormatHMS(time));
                ((MainActivity) requireActivity()).setBeatsTime(CommonUtil.getFormatHMS(time));
                tv_timer.setTextColor(getResources().getColor(R.color.text_normal1));

                handler.postDelayed(this, 1000);

            }
        }
    };

    /**
     * Sets the tempo from outside: labels, picker (bpm − 30), preference, service and seek bar. It
     * also resets the elapsed time to 0.
     */
    public void applyBpm(int bpm) {
        tv_bpm.setText("BPM " + bpm);
        tv_bpm2.setText("BPM " + bpm);
        ((MainActivity) requireContext()).tv_time_2.setText(CommonUtil.getFormatHMS(0));
        time = 0;
        // bpm must lie in 30 to 250 to hit a picker position; 140 maps to position 110.
        mPickerHorizontal.setSelectedPosition(bpm - 30);
        PreferenceUtil.put("professionDegree", bpm);
        tv_profession_prestissimo.setText(getTextOfBpm(bpm));
        if (service != null) {
            service.setBpm(bpm);
        }
        ((MainActivity) requireActivity()).updateNotify(3);
        // Derived from the preference just written, so progress equals bpm − 30.
        seekbar.setProgress((PreferenceUtil.getInt("professionDegree", 60) - 30) * 100 / 100);
    }

    /**
     * Hides both banners and clears their animations; the null test checks iv_banner_one only.
     */
    public void stop() {
        if (iv_banner_one != null) {
            iv_banner_one.setVisibility(View.INVISIBLE);
            iv_banner_two.setVisibility(View.INVISIBLE);
            iv_banner_two.clearAnimation();
            iv_banner_one.clearAnimation();
        }
    }

    /**
     * Plays one sweep lasting time ms: both banners are reset, then the one chosen by isLeft is
     * scaled horizontally from its width to times its width. The left sweep uses iv_banner_one;
     * the right one uses negative scales on iv_banner_two, which mirrors it. The stored isLeft is
     * flipped afterwards so the next sweep uses the other side.
     */
    public void start(boolean isLeft, long time, boolean isClickselect) {
        if (iv_banner_one != null && iv_banner_two != null) {
            iv_banner_one.setVisibility(View.INVISIBLE);
            iv_banner_two.setVisibility(View.INVISIBLE);
            iv_banner_two.clearAnimation();
            iv_banner_one.clearAnimation();
            // Integer division before the float conversion: 1080 / 3 gives 360.0, 1080 / 7 gives
            // 154.0. A stored widthOneDp of 0 makes this throw ArithmeticException.
            float times = PreferenceUtil.getInt("widthPixels", 0) / PreferenceUtil.getInt("widthOneDp", 0);
            if (isLeft) {
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, times, 1.0f, 1.0f);
                scaleAnimation.setDuration(time);
                iv_banner_one.setVisibility(View.VISIBLE);
                iv_banner_one.startAnimation(scaleAnimation);
                PreferenceUtil.put("isLeft", !PreferenceUtil.getBoolean("isLeft", false));
            } else {

                // The four-argument ScaleAnimation pivots at 0,0, so a negative X scale flips the
                // banner across its left edge.
                ScaleAnimation scaleAnimation = new ScaleAnimation(-1.0f, -times, 1.0f, 1.0f);
                scaleAnimation.setDuration(time);
                iv_banner_two.setVisibility(View.VISIBLE);
                iv_banner_two.startAnimation(scaleAnimation);
                PreferenceUtil.put("isLeft", !PreferenceUtil.getBoolean("isLeft", false));


            }
        }
    }


    /**
     * Maps a tempo to an Italian tempo term by upper bounds: 41 to 45 Lento, 56 to 65 Adagio, 110
     * to 132 Allegro, 178 to 500 Prestissimo. Values at or below 40, and above 500, keep the Grave
     * default. Example: 120 falls in 110 to 132, so Allegro.
     */
    private String getTextOfBpm(int i) {
        String s = "Grave";
        if (i > 40 && i <= 45) {
            s = "Lento";
        } else if (i > 45 && i <= 50) {
            s = "Largo";
        } else if (i > 50 && i <= 55) {
            s = "Larghetto";
        } else if (i > 55 && i <= 65) {
            s = "Adagio";
        } else if (i > 65 && i <= 69) {
            s = "Adagietto";
        } else if (i > 69 && i <= 72) {
            s = "Andante moderato";
        } else if (i > 72 && i <= 77) {
            s = "Andante";
        } else if (i > 77 && i <= 83) {
            s = "Andantino";
        } else if (i > 83 && i <= 85) {
            s = "Marcia moderato";
        } else if (i > 85 && i <= 97) {
            s = "Moderato";
        } else if (i > 97 && i <= 109) {
            s = "Allegretto";
        } else if (i > 109 && i <= 132) {
            s = "Allegro";
        } else if (i > 132 && i <= 140) {
            s = "Vivace";
        } else if (i > 140 && i <= 150) {
            s = "Vivacissimo";
        } else if (i > 150 && i <= 167) {
            s = "Allegrissimo";
        } else if (i > 167 && i <= 177) {
            s = "Presto";
        } else if (i > 177 && i <= 500) {
            s = "Prestissimo";
        }
        return s;
    }

}
