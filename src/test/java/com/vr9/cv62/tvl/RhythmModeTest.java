/*
 * Tests rhythm mode: choosing a pattern from the top strip stores its tick interval and mode,
 * playing sounds the pattern in order, changes take effect while it plays, and stopping resets the
 * timer. The fragment's metronome is read by reflection from its "service" field, and its
 * SoundPool shadow counts the plays.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.Screens.idle;
import static com.vr9.cv62.tvl.Screens.openMain;
import static com.vr9.cv62.tvl.Screens.soundsOf;
import static com.vr9.cv62.tvl.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.bean.HistoryRecord;
import com.vr9.cv62.tvl.fragment.RhythmFragment;
import com.vr9.cv62.tvl.service.MetronomeService;
import com.vr9.cv62.tvl.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class RhythmModeTest {
    private MainActivity main;
    private RhythmFragment rhythm;

    private void open() throws Exception {
        main = openMain();
        rhythm = main.rhythmFragment;
        assertTrue(rhythm.isVisible());
    }

    private MetronomeService metronome() throws Exception {
        // Read through reflection by field name, so renaming the field breaks these tests.
        return Screens.field(rhythm, "service");
    }

    /** Taps a pattern in the top strip. */
    static void choosePattern(MainActivity main, int position) throws InterruptedException {
        Screens.pastDebounce();
        RecyclerView strip = main.findViewById(R.id.rv_home_top);
        strip.scrollToPosition(position);
        idle();
        strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_item_record).performClick();
        idle();
    }

    @Test
    public void eachPatternLengthGivesItsInterval() throws Exception {
        open();
        choosePattern(main, 0);
        // Pattern 0 at 60 BPM gives 60000 / (60 × 4) = 250 ms, four ticks per beat.
        assertEquals(250, PreferenceUtil.getLong("interval", 0));
        choosePattern(main, 8);
        // Pattern 8 stores 3 under rhythmMode, a key separate from rhythm_mode, and gives 60000 /
        // (60 × 3) = 333 ms.
        assertEquals(3, PreferenceUtil.getInt("rhythmMode", 0));
        assertEquals(333, PreferenceUtil.getLong("interval", 0));
        choosePattern(main, 9);
        // Pattern 9 gives 60000 / 360 = 166 ms after integer division, and its position is stored
        // under rhythm_mode.
        assertEquals(166, PreferenceUtil.getLong("interval", 0));
        assertEquals(9, PreferenceUtil.getInt("rhythm_mode", 0));
    }

    @Test
    public void aPatternSoundsBeatSubdivisionAndRestInItsOrder() throws Exception {
        open();
        choosePattern(main, 1);
        ShadowSoundPool sounds = soundsOf(metronome());
        tap(rhythm, R.id.cl_home_play);
        assertTrue(metronome().isPlaying());
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.test_one).size());
        // Within the first second of pattern 1 there are two test_one sounds and one test_two.
        idle(1000);
        assertEquals(2, sounds.getResourcePlaybacks(R.raw.test_one).size());
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.test_two).size());
        assertEquals(1, LitePal.findAll(HistoryRecord.class).size());
    }

    @Test
    public void patternAndTempoChangeWhilePlaying() throws Exception {
        // Pro, so the lock overlay that non-pro users get while playing does not block the
        // changes.
        PreferenceUtil.put("isPro", true);
        open();
        choosePattern(main, 0);
        ShadowSoundPool sounds = soundsOf(metronome());
        tap(rhythm, R.id.cl_home_play);
        // Switching pattern while playing takes effect at once: one second of the new pattern
        // gives 1 test_one and 3 test_two.
        choosePattern(main, 2);
        sounds.clearPlayed();
        idle(1000);
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.test_one).size());
        assertEquals(3, sounds.getResourcePlaybacks(R.raw.test_two).size());
        tap(rhythm, R.id.iv_bpm_up2);
        assertEquals(61, PreferenceUtil.getInt("degree", 0));
        // A tempo of 61 gives 60000 / (61 × 4) = 245 ms, computed the same way.
        assertEquals(60000 / (61 * 4), PreferenceUtil.getLong("interval", 0));
    }

    @Test
    public void stopResetsTheTimer() throws Exception {
        open();
        tap(rhythm, R.id.cl_home_play);
        idle(2000);
        // After two seconds the timer has moved, and stopping sets it back to 00:00.
        assertFalse("00:00".equals(main.tv_time_1.getText().toString()));
        tap(rhythm, R.id.ll_change_rhythm2);
        assertFalse(metronome().isPlaying());
        assertEquals("00:00", main.tv_time_1.getText().toString());
    }
}
