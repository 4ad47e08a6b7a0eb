/*
 * Drives the beat mode of the main screen under Robolectric, with the beat mode stored as chosen
 * so that the beat fragment opens first. Each test taps controls, lets looper time pass with
 * idle(), and then checks three things: sounds counted on the SoundPool shadow of the fragment's
 * service, values in PreferenceUtil, and LitePal rows (one HistoryInfo per beat of the bar,
 * HistoryRecord for plays). Going by the assertions, test_one is the accented beat and test_two a
 * plain one.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.Screens.idle;
import static com.vr9.cv62.tvl.Screens.openMain;
import static com.vr9.cv62.tvl.Screens.soundsOf;
import static com.vr9.cv62.tvl.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.vr9.cv62.tvl.View.WheelPicker;
import com.vr9.cv62.tvl.bean.HistoryInfo;
import com.vr9.cv62.tvl.bean.HistoryRecord;
import com.vr9.cv62.tvl.fragment.BeatModeFragment;
import com.vr9.cv62.tvl.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeatModeTest {
    private MainActivity main;
    private BeatModeFragment beat;

    @Before
    public void setUp() throws Exception {
        // Must be written before openMain(), because without it a new user lands in rhythm mode
        // (see LaunchTest).
        PreferenceUtil.put("isBeatsSchema", true);
        main = openMain();
        beat = main.beatModeFragment;
    }

    /**
     * Gathers the tone of each stored HistoryInfo in the order LitePal returns them. Here 2 marks
     * the accented first beat and 1 a plain beat.
     */
    private List<Integer> tones() {
        List<Integer> tones = new ArrayList<>();
        for (HistoryInfo info : LitePal.findAll(HistoryInfo.class)) tones.add(info.getTone());
        return tones;
    }

    @Test
    public void playTicksAccentThenPlainAtTheTempoAndStopResets() throws Exception {
        assertTrue(beat.isVisible());
        ShadowSoundPool sounds = soundsOf(beat.service);
        // The default tempo is 60 BPM (one up tap gives 61), so a beat falls every 1000 ms: the
        // accent sounds at once and plain beats follow at 1000, 2000 and 3000 ms.
        tap(beat, R.id.cl_home_play);
        assertTrue(beat.service.isPlaying());
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.test_one).size());
        assertEquals(0, sounds.getResourcePlaybacks(R.raw.test_two).size());
        idle(1000);
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.test_two).size());
        // After 3000 ms in all there are three plain beats and no second accent, which shows that
        // the default bar has four beats.
        idle(2000);
        assertEquals(3, sounds.getResourcePlaybacks(R.raw.test_two).size());
        // Drops the "mm:" prefix to read the seconds, so the check holds at any value under a
        // minute: one more second must add exactly one.
        int seconds = Integer.parseInt(main.tv_time_2.getText().toString().substring(3));
        idle(1000);
        assertEquals(String.format("00:%02d", seconds + 1), main.tv_time_2.getText().toString());
        // One start stores one history record.
        assertEquals(1, LitePal.findAll(HistoryRecord.class).size());

        // ll_change_rhythm2 is the stop control, and stopping also sets the timer back to 00:00.
        tap(beat, R.id.ll_change_rhythm2);
        assertFalse(beat.service.isPlaying());
        assertEquals("00:00", main.tv_time_2.getText().toString());
    }

    @Test
    public void tempoButtonsStopAtTheBounds() {
        TextView bpm = beat.getView().findViewById(R.id.tv_bpm);
        // Each up tap adds one, from 60 to 61, and the label follows the stored value.
        tap(beat, R.id.iv_bpm_up);
        assertEquals(61, PreferenceUtil.getInt("professionDegree", 0));
        assertEquals("BPM 61", bpm.getText().toString());
        // 250 is the upper bound: the first up control stays there, and the second shows the limit
        // toast.
        PreferenceUtil.put("professionDegree", 250);
        tap(beat, R.id.iv_bpm_up);
        assertEquals(250, PreferenceUtil.getInt("professionDegree", 0));
        tap(beat, R.id.iv_bpm_up2);
        assertEquals("BPM已经最高了", ShadowToast.getTextOfLatestToast());
        assertEquals(250, PreferenceUtil.getInt("professionDegree", 0));
        // 30 is the lower bound, and both down controls leave it unchanged.
        PreferenceUtil.put("professionDegree", 30);
        tap(beat, R.id.iv_bpm_down);
        tap(beat, R.id.iv_bpm_down2);
        assertEquals("BPM已经最低了", ShadowToast.getTextOfLatestToast());
        assertEquals(30, PreferenceUtil.getInt("professionDegree", 0));
    }

    /**
     * Opens the beats picker, drags the wheel by (to - from) rows of 40 dp each (converted to
     * pixels with the display density), and confirms. Dragging up raises the count. For example, 4
     * to 6 moves 80 dp up from y=500, and 6 to 1 moves 200 dp down. Only the difference is used,
     * so from must equal the wheel's current value.
     */
    private void chooseBeats(int from, int to) {
        tap(beat, R.id.csl_beats);
        WheelPicker wheel = main.findViewById(R.id.wheelpicker);
        float step = 40 * main.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 500 - (to - from) * step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 500 - (to - from) * step, 0));
        // The confirm button sits in the dialog layer, which Screens.tap finds by searching the
        // topmost window child first.
        Screens.tap(main, R.id.iv_dialog_select);
    }

    @Test
    public void beatsPerBarRebuildTheBarWithItsAccent() throws Exception {
        chooseBeats(4, 6);
        // Six beats rebuild the bar as six rows, and only the first one is accented.
        assertEquals(java.util.Arrays.asList(2, 1, 1, 1, 1, 1), tones());
        assertEquals("beats-6", ((TextView) beat.getView().findViewById(R.id.tv_beats)).getText().toString());
        // A one-beat bar keeps a single plain beat with no accent.
        chooseBeats(6, 1);
        assertEquals(java.util.Arrays.asList(1), tones());

        chooseBeats(1, 3);
        ShadowSoundPool sounds = soundsOf(beat.service);
        tap(beat, R.id.cl_home_play);
        // Three beats at 60 BPM over 3000 ms: accents at 0 and 3000 ms, plain beats at 1000 and
        // 2000 ms.
        idle(3000);
        assertEquals(2, sounds.getResourcePlaybacks(R.raw.test_one).size());
        assertEquals(2, sounds.getResourcePlaybacks(R.raw.test_two).size());
    }

    @Test
    public void accentSwitchChangesBeatOneOfARunningBar() throws Exception {
        ShadowSoundPool sounds = soundsOf(beat.service);
        tap(beat, R.id.cl_home_play);
        // The switch lives in the main window, outside the fragment. Turning it off stores
        // isStressSchema false, and the true default in the read proves a false value was written.
        main.findViewById(R.id.sb_shock).performClick();
        assertFalse(PreferenceUtil.getBoolean("isStressSchema", true));
        assertEquals(1, (int) tones().get(0));
        // Earlier plays are cleared, so the next 4000 ms count only beats after the switch: four
        // ticks, all plain.
        sounds.clearPlayed();
        idle(4000);
        assertEquals(0, sounds.getResourcePlaybacks(R.raw.test_one).size());
        assertEquals(4, sounds.getResourcePlaybacks(R.raw.test_two).size());
    }
}
