/*
 * Plays a repeating rhythm pattern through a SoundPool, timed by a main-thread Handler that
 * reposts this Runnable once per element. Bound clients get the service through LocalBinder,
 * change timing with setBpm or setEmphasisList, and start or stop it with play or pause; each of
 * these writes its state to PreferenceUtil. The interval field is shared between those setters and
 * run. A TickListener, cleared on unbind, hears about start, stop, tempo changes and each sounding
 * element. onCreate must run before play, because it creates the handler and the sound pool.
 */
package com.vr9.cv62.tvl.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.utils.PreferenceUtil;
import com.vr9.cv62.tvl.wighet.ColumnarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rhythm-mode metronome. A pattern is one beat cut into its elements: 0 sounds the beat
 * click, 1 the subdivision click and 2 is a rest. One element sounds every interval.
 */
public class MetronomeService extends Service implements Runnable {
    /**
     * Preference key under which setInterval stores the current element length in ms.
     */
    public static final String PREF_INTERVAL = "interval";
    /**
     * Preference key for the playing flag, written by play and pause.
     */
    public static final String PREF_PLAYING = "classic_play";

    private final IBinder binder = new LocalBinder();
    private Handler handler;
    private SoundPool soundPool;
    /**
     * Both sound ids stay -1 until onCreate loads the two raw files.
     */
    private int beatSoundId = -1;
    private int subdivisionSoundId = -1;
    /**
     * Tempo in beats per minute; toInterval divides by it.
     */
    private int bpm = 60;
    private long interval;
    /**
     * Position in emphasisList of the next element; run wraps it to 0 past the end, which also
     * covers a shorter pattern set mid-play.
     */
    private int index;
    private boolean isPlaying;
    /**
     * Default pattern: one beat click followed by three rests.
     */
    private List<Integer> emphasisList = new ArrayList<>(Arrays.asList(0, 2, 2, 2));
    private TickListener listener;
    private ColumnarView columnar;

    @Override
    public void onCreate() {
        super.onCreate();
        // With one stream, a new click replaces one that is still ringing.
        soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(
                new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).build();
        beatSoundId = soundPool.load(this, R.raw.test_one, 1);
        subdivisionSoundId = soundPool.load(this, R.raw.test_two, 1);
        interval = toInterval(bpm);
        // A Handler built without a looper uses the creating thread's looper, here the main thread
        // that runs onCreate.
        handler = new Handler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    /**
     * A pattern is one beat, so each of its elements lasts 60000 / (bpm × pattern length) ms:
     * 250 ms at 60 BPM in a four-element pattern.
     */
    private long toInterval(int bpm) {
        // Integer division truncates: 120 BPM with a three-element pattern gives 60000 / 360 = 166
        // ms.
        return 60 * 1000 / ((long) bpm * emphasisList.size());
    }

    public void play() {
        isPlaying = true;
        PreferenceUtil.put(PREF_PLAYING, true);
        index = 0;
        // Removing pending posts first keeps a second play call from starting a second chain of
        // ticks.
        handler.removeCallbacks(this);
        // The first element sounds at once; run schedules every later one.
        handler.post(this);
        if (null != listener)
            listener.onStartTicks();
    }

    public void pause() {
        // Removing the pending post ends the chain, and isPlaying false makes any run already
        // under way schedule nothing.
        handler.removeCallbacks(this);
        isPlaying = false;
        PreferenceUtil.put(PREF_PLAYING, false);
        if (null != listener)
            listener.onStopTicks();
    }

    /**
     * The new pattern takes over from the next element.
     */
    public void setEmphasisList(List<Integer> emphasisList) {
        // The list is stored by reference, so later changes the caller makes to it show up in
        // playback.
        this.emphasisList = emphasisList;
        // The interval is recomputed because it depends on the pattern length.
        setInterval(toInterval(bpm));
    }

    public void setBpm(int bpm) {
        this.bpm = bpm;
        setInterval(toInterval(bpm));
        if (null != listener)
            listener.onBpmChanged(bpm);
    }

    private void setInterval(long interval) {
        this.interval = interval;
        PreferenceUtil.putLong(PREF_INTERVAL, interval);
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setTickListener(TickListener listener) {
        this.listener = listener;
    }

    public void setColumnar(ColumnarView columnar) {
        this.columnar = columnar;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The listener is dropped so the service stops calling into a client that has gone.
        listener = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Pending ticks are removed before the pool is released, so no run plays on a released
        // pool.
        handler.removeCallbacks(this);
        soundPool.release();
        super.onDestroy();
    }

    /**
     * Each element schedules the next one on the next whole multiple of interval on the uptime
     * clock, as ProfessionService does.
     */
    @Override
    public void run() {
        if (isPlaying) {
            long uptimeMillis = SystemClock.uptimeMillis();
            // Rounds up to the next multiple: at uptime 1030 with interval 250 this is 1030 + 250
            // - 30 = 1250. Scheduling before playing keeps this element's work from delaying the
            // next.
            handler.postAtTime(this, uptimeMillis + interval - uptimeMillis % interval);
            if (index >= emphasisList.size()) index = 0;
            int element = emphasisList.get(index);
            // Only 0 and 1 sound; any other value, such as 2, is a rest that still takes one
            // interval.
            if (element == 0 || element == 1) {
                if (columnar != null) {
                    columnar.setdata();
                }
                soundPool.play(element == 0 ? beatSoundId : subdivisionSoundId, 1, 1, 0, 0, 1);
                // The index passed is this element's position, before the increment below.
                if (null != listener)
                    listener.onTick(index, (int) interval);
            }
            // Advances on rests too, so rests keep their place in the pattern.
            index++;
        }
    }

    /**
     * This class calls onBpmChanged, onTick, onStartTicks and onStopTicks; it calls neither
     * onServiceConnected nor playFinish.
     */
    public interface TickListener {
        void onBpmChanged(int bpm);

        void onTick(int hLightPosition, int interval);

        void onStartTicks();

        void onStopTicks();

        void onServiceConnected();

        void playFinish();
    }

    /**
     * A client in the same process casts the IBinder from onBind to this class and calls
     * getService to reach the service directly.
     */
    public class LocalBinder extends Binder {
        public MetronomeService getService() {
            return MetronomeService.this;
        }
    }
}
