/*
 * Runs a metronome as an Android service that plays one SoundPool sample per beat. play posts the
 * service itself as a Runnable on a Handler. Each run re-posts itself at the next multiple of the
 * interval on the uptime clock, so the beats stay aligned to that grid. Each beat reads the tone
 * of the current emphasisList entry (2 plays the stressed sample, 1 the normal one, any other
 * value nothing), reports it to the TickListener and advances the index, which wraps to 0. Clients
 * reach the service through LocalBinder and must supply a non-empty emphasis list before play. The
 * tempo is stored as a millisecond interval in preferences.
 */
package com.vr9.cv62.tvl.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.os.Vibrator;
import android.widget.ImageView;

import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.HistoryInfo;
import com.vr9.cv62.tvl.utils.PreferenceUtil;
import com.vr9.cv62.tvl.wighet.BarChartView;
import com.vr9.cv62.tvl.wighet.ColumnarView;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple metronome. It plays a sound in regular intervals
 * through SoundPool.
 */

public class ProfessionService extends Service implements Runnable {


    /**
     * Beat length in milliseconds; onCreate reads it with a default of 1000 (60 bpm) and setBpm
     * writes it.
     */
    public static final String PREF_INTERVAL = "professionInterval";

    public static final String PREF_TICK = "professionTick";
    public static final String PREF_EMPHASIS = "professionEmphasis";
    public static final String PREF_EMPHASIS_SIZE = "emphasisSize";

    /**
     * Intent actions handled by onStartCommand; EXTRA_BPM carries the tempo that goes with
     * ACTION_START.
     */
    public static final String ACTION_START = "james.metronome.ACTION_START";
    public static final String ACTION_PAUSE = "james.metronome.ACTION_PAUSE";

    public static final String EXTRA_BPM = "james.metronome.EXTRA_BPM";

    /**
     * The same binder instance is returned to every bind.
     */
    private final IBinder binder = new LocalBinder();

    private Handler handler;
    /**
     * Index into emphasisList of the next beat; play resets it to 0, and run wraps it once it
     * reaches the list size.
     */
    private int emphasisIndex;


    /**
     * interval and bpm are kept in step: setBpm derives interval from bpm, and onCreate derives
     * bpm from the stored interval.
     */
    private long interval;
    private int bpm;
    /**
     * run checks this flag, so a run that executes after pause neither plays nor schedules another
     * beat.
     */
    private boolean isPlaying;

    private Vibrator vibrator;

    /**
     * Built with a single stream, so at most one sample sounds at a time.
     */
    private SoundPool soundPool;
    /**
     * -1 means not loaded; run tests only soundId before playing any sample.
     */
    private int soundId = -1;
    private int stressSoundId = -1;
    private int accentSoundId = -1;

    /**
     * Second sample set, used when the "professionMusic" preference is non-zero.
     */
    private int secondSoundId = -1;
    private int secondStressSoundId = -1;
    private int secondAccentSoundId = -1;

    private TickListener listener;

    private ColumnarView columnar;

    private BarChartView barChartView;

    private ImageView iv_banner_one, iv_banner_two;

    /**
     * One entry per beat of a bar, whose tone selects the sample; setEmphasisList swaps in the
     * caller's list by reference.
     */
    private List<HistoryInfo> emphasisList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();

        // SoundPool.Builder needs API 21; older devices use the constructor with STREAM_MUSIC and
        // one stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(
                    new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).build();
        else soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

        PreferenceUtil.getInt(PREF_TICK, 0);
        // All samples are loaded up front, so switching sound sets in run needs no loading.
        soundId = soundPool.load(this, getSoundRes(), 1);
        stressSoundId = soundPool.load(this, getStressSoundRes(), 1);
        accentSoundId = soundPool.load(this, getAccentSoundRes(), 1);

        secondSoundId = soundPool.load(this, getSecondSoundRes(), 1);
        secondStressSoundId = soundPool.load(this, getSecondStressSoundRes(), 1);
        secondAccentSoundId = soundPool.load(this, getSecondAccentSoundRes(), 1);
        // With the default of 1000 ms, toBpm gives 60000 / 1000 = 60.
        interval = PreferenceUtil.getLong(PREF_INTERVAL, 1000L);
        bpm = toBpm(interval);


        // This Handler uses the looper of the thread that runs onCreate, so every beat runs on
        // that thread.
        handler = new Handler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A restarted sticky service can receive a null intent; then nothing happens.
        if (intent != null && intent.getAction() != null)
            switch (intent.getAction()) {
                case ACTION_START:
                    // If the extra is missing, the current bpm is kept. pause runs before play to
                    // drop any queued beat, so two beat chains never run side by side.
                    setBpm(intent.getIntExtra(EXTRA_BPM, bpm));
                    pause();
                    play();
                    break;
                case ACTION_PAUSE:
                    pause();
                    break;
            }

        return START_STICKY;
    }

    /**
     * Integer division truncates: 700 ms gives 60000 / 700 = 85. The interval must be non-zero,
     * because zero throws ArithmeticException.
     */
    private static int toBpm(long interval) {
        return (int) (60 * 1000 / interval);
    }

    /**
     * 120 bpm gives 500 ms and 7 bpm gives 8571 ms. A bpm of 0 throws ArithmeticException.
     */
    private static long toInterval(int bpm) {
        return 60 * 1000 / bpm;
    }

    public void play() {
        // The first beat is posted for immediate execution, and index 0 is used because the reset
        // runs before the posted run can execute on this thread.
        handler.post(this);
        isPlaying = true;
        emphasisIndex = 0;

        Intent pIntent = new Intent(this, ProfessionService.class);
        pIntent.setAction(ACTION_PAUSE);


        if (null != listener)
            listener.onStartTicks();
    }

    public void pause() {
        // Removing the queued run stops the chain; calling this while already paused is harmless.
        handler.removeCallbacks(this);
        stopForeground(true);
        isPlaying = false;

        if (null != listener)
            listener.onStopTicks();
    }

    public void setEmphasisList(List<HistoryInfo> emphasisList) {
        this.emphasisList = emphasisList;
    }

    /**
     * Does not reschedule: a running chain picks up the new interval when its next run computes
     * the following beat.
     */
    public void setBpm(int bpm) {
        this.bpm = bpm;
        interval = toInterval(bpm);

        PreferenceUtil.putLong(PREF_INTERVAL, interval);

        if (null != listener)
            listener.onBpmChanged(bpm);
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public long getInterval() {
        return interval;
    }

    public List<HistoryInfo> getEmphasisList() {
        return emphasisList;
    }

    public int getBpm() {
        return bpm;
    }

    public int getTick() {
        return PreferenceUtil.getInt(PREF_TICK, 0);
    }

    /**
     * Sets the tick listener to which new bpm values and tick
     * events are delivered.
     *
     * @param listener The listener.
     */
    public void setTickListener(TickListener listener) {
        this.listener = listener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Dropping the listener means no callbacks reach a client that has unbound.
        listener = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // The pending beat is removed before the pool is released, so no run plays on a released
        // SoundPool.
        handler.removeCallbacks(this);
        soundPool.release();

        super.onDestroy();
    }


    public void setContext(Context context) {
        this.context = context;
    }


    private Context context;

    @Override
    public void run() {


        if (isPlaying) {
            long uptimeMillis = SystemClock.uptimeMillis();
            // Snaps to the interval grid: at uptime 10350 with an interval of 500, the remainder
            // is 350 and next is 10500. The next beat is always 1 to interval ms ahead.
            long remainder = uptimeMillis % interval;
            long next = uptimeMillis + interval - remainder;

            // Scheduling before the sound and the listener keeps their cost from delaying the next
            // beat.
            handler.postAtTime(this, next);

            // Wrapping before use also covers a list that setEmphasisList has shortened.
            if (emphasisIndex >= emphasisList.size()) emphasisIndex = 0;

            emphasisList.get(emphasisIndex).getTone();
            if (null != listener) {
                listener.onTick(emphasisList.get(emphasisIndex).getTone(), emphasisIndex);
            }


            if (soundId != -1) {
                // With the first sound set ("professionMusic" is 0), the columnar view also
                // refreshes on each sounding beat.
                if (PreferenceUtil.getInt("professionMusic", 0) == 0) {
                    // The pending playingChangeBeat flag is consumed only on the first beat of a
                    // cycle. context must then be a MainActivity for the cast.
                    if (emphasisIndex == 0 && PreferenceUtil.getBoolean("playingChangeBeat", false)) {
                        PreferenceUtil.put("playingChangeBeat", false);
                        if (context != null) {
                            ((MainActivity) context).beatModeFragment.pushProgress();
                        }
                    }
                    if (emphasisList.get(emphasisIndex).getTone() == 2) {
                        if (columnar != null) {
                            columnar.setdata();
                        }
                        soundPool.play(stressSoundId, 1, 1, 0, 0, 1);
                    } else if (emphasisList.get(emphasisIndex).getTone() == 1) {
                        if (columnar != null) {
                            columnar.setdata();
                        }
                        soundPool.play(soundId, 1, 1, 0, 0, 1);
                    }
                } else {
                    if (emphasisList.get(emphasisIndex).getTone() == 2) {
                        soundPool.play(secondStressSoundId, 1, 1, 0, 0, 1);
                    } else if (emphasisList.get(emphasisIndex).getTone() == 1) {
                        soundPool.play(secondSoundId, 1, 1, 0, 0, 1);
                    }
                }
            }
            // Advanced after the beat, so getEmpIndex reports the index of the next beat.
            emphasisIndex++;
        }
    }

    public void setBarChartView(BarChartView barChartView) {
        this.barChartView = barChartView;
    }

    public void setColumnar(ColumnarView columnar) {
        this.columnar = columnar;
    }

    public void setIV(ImageView iv_banner_one, ImageView iv_banner_two) {
        this.iv_banner_one = iv_banner_one;
        this.iv_banner_two = iv_banner_two;
    }

    public int getEmpIndex() {
        return emphasisIndex;
    }

    public interface TickListener {
        void onBpmChanged(int bpm);

        /**
         * Receives the tone and index of the beat just played, before the index advances.
         */
        void onTick(int tone, int index);

        void onStartTicks();

        void onStopTicks();

        void onServiceConnected();

        void playFinish();
    }

    /**
     * Gives in-process clients a direct reference to the running service.
     */
    public class LocalBinder extends Binder {

        public ProfessionService getService() {
            return ProfessionService.this;
        }

    }

    /**
     * Each getter maps a sample slot to a raw resource that onCreate loads.
     */
    private int getAccentSoundRes() {
        return R.raw.one_zero_two;
    }

    private int getSecondAccentSoundRes() {
        return R.raw.one_zero_one;
    }

    private int getSecondSoundRes() {
        return R.raw.one_zero_two;
    }

    private int getSecondStressSoundRes() {
        return R.raw.one_zero_three;
    }

    private int getSoundRes() {
        return R.raw.test_two;
    }


    private int getStressSoundRes() {
        return R.raw.test_one;
    }

}
