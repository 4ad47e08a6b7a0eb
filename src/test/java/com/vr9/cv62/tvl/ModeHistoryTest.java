/*
 * Tests the mode sheet that switches between rhythm and beat modes, and the history list of plays.
 * Mode state lives in preferences: isBeatsSchema, rhythm_mode, "degree" as the rhythm tempo and
 * "professionDegree" as the beat tempo. The beat bar is stored as HistoryInfo rows and the plays
 * as HistoryRecord rows. Every tap that opens a sheet or changes play first waits past the
 * wall-clock click guard in real time.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.Screens.idle;
import static com.vr9.cv62.tvl.Screens.openMain;
import static com.vr9.cv62.tvl.Screens.pastDebounce;
import static com.vr9.cv62.tvl.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.bean.HistoryInfo;
import com.vr9.cv62.tvl.bean.HistoryRecord;
import com.vr9.cv62.tvl.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModeHistoryTest {
    private MainActivity main;

    private void openSheet() throws Exception {
        pastDebounce();
        // Opens the sheet, then lets 1100 ms of looper time pass so that it is showing before the
        // next tap.
        tap(main, R.id.cl_main_setting_choose);
        idle(1100);
    }

    private void play(int id) throws Exception {
        pastDebounce();
        // Taps whichever mode fragment is visible, so the same calls work in both modes.
        tap(main.rhythmFragment.isVisible() ? main.rhythmFragment : main.beatModeFragment, id);
    }

    @Test
    public void theSheetSwitchesModesCarryingTheTempo() throws Exception {
        main = openMain();
        // The rhythm tempo rises to 61, and the switch must carry it into professionDegree.
        tap(main.rhythmFragment, R.id.iv_bpm_up);
        openSheet();
        tap(main, R.id.tv_dialog_beats_title);
        tap(main, R.id.iv_mode_6);
        tap(main, R.id.iv_save2);
        assertTrue(main.beatModeFragment.isVisible());
        assertEquals(View.VISIBLE, main.tv_time_2.getVisibility());
        assertEquals(View.INVISIBLE, main.tv_time_1.getVisibility());
        assertEquals(61, PreferenceUtil.getInt("professionDegree", 0));
        // Choosing iv_mode_6 rebuilds the bar as six HistoryInfo rows.
        assertEquals(6, LitePal.findAll(HistoryInfo.class).size());

        // The beat tempo rises to 62 and comes back into degree. iv_mode_three is stored as
        // rhythm_mode 2.
        tap(main.beatModeFragment, R.id.iv_bpm_up);
        openSheet();
        tap(main, R.id.tv_dialog_rhythm_title);
        tap(main, R.id.iv_mode_three);
        tap(main, R.id.iv_save2);
        assertTrue(main.rhythmFragment.isVisible());
        assertEquals(View.VISIBLE, main.tv_time_1.getVisibility());
        assertEquals(View.INVISIBLE, main.tv_time_2.getVisibility());
        assertEquals(62, PreferenceUtil.getInt("degree", 0));
        assertEquals(2, PreferenceUtil.getInt("rhythm_mode", 0));
    }

    @Test
    public void switchingModeCarriesPlaybackOverAndPausesTheOtherPlayer() throws Exception {
        // Pro skips the free-use limits (see FreeUseTest), so only the mode switch is tested.
        PreferenceUtil.put("isPro", true);
        PreferenceUtil.put("isBeatsSchema", true);
        main = openMain();
        play(R.id.cl_home_play);
        assertTrue(main.beatModeFragment.isPlaying());
        openSheet();
        tap(main, R.id.tv_dialog_rhythm_title);
        // Saving with playback running moves it to rhythm mode and pauses the beat player.
        tap(main, R.id.iv_save2);
        assertTrue(main.rhythmFragment.isPlaying());
        assertFalse(main.beatModeFragment.isPlaying());
    }

    @Test
    public void savingWithNoTapKeepsTheChoice() throws Exception {
        main = openMain();
        openSheet();
        // Saving without a tap keeps rhythm mode and pattern 0. The true default in the read
        // proves that false was stored.
        tap(main, R.id.iv_save2);
        assertTrue(main.rhythmFragment.isVisible());
        assertFalse(PreferenceUtil.getBoolean("isBeatsSchema", true));
        assertEquals(0, PreferenceUtil.getInt("rhythm_mode", 0));
        assertEquals(View.INVISIBLE, main.tv_time_2.getVisibility());
    }

    /**
     * Measures and lays out the list at 600×2000 px so that the rows are bound. Without a layout
     * pass, findViewHolderForAdapterPosition returns null.
     */
    private View historyRow(int position) {
        RecyclerView list = main.findViewById(R.id.rv_history);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void openHistory() throws Exception {
        pastDebounce();
        // Opens the history list and waits 1000 ms of looper time before rows are read.
        tap(main, R.id.iv_main_history);
        idle(1000);
    }

    @Test
    public void playsAreListedOncePerSettingNewestFirst() throws Exception {
        main = openMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_history_none).getVisibility());
        play(R.id.cl_home_play);
        play(R.id.ll_change_rhythm2);
        play(R.id.cl_home_play);
        play(R.id.ll_change_rhythm2);
        // Two plays with the same settings leave one record, so a repeated setting is not listed
        // twice.
        assertEquals(1, LitePal.findAll(HistoryRecord.class).size());
        // A new tempo gives a second record.
        tap(main.rhythmFragment, R.id.iv_bpm_up);
        play(R.id.cl_home_play);
        play(R.id.ll_change_rhythm2);
        List<HistoryRecord> records = LitePal.findAll(HistoryRecord.class);
        assertEquals(2, records.size());
        openHistory();
        // Row 0 is the newest (61) and row 1 the older one (60). Stripping non-digits compares
        // only the number, whatever the label around it.
        assertEquals("61", ((TextView) historyRow(0).findViewById(R.id.tv_history_bpm)).getText().toString().replaceAll("\\D", ""));
        assertEquals("60", ((TextView) historyRow(1).findViewById(R.id.tv_history_bpm)).getText().toString().replaceAll("\\D", ""));
    }

    @Test
    public void recallingRowsSetsModeTempoAndPatternOrBeats() throws Exception {
        main = openMain();
        // Pattern 4 played in rhythm mode at 60, then three beats played in beat mode at 61.
        RhythmModeTest.choosePattern(main, 4);
        play(R.id.cl_home_play);
        play(R.id.ll_change_rhythm2);
        openSheet();
        tap(main, R.id.tv_dialog_beats_title);
        tap(main, R.id.iv_mode_3);
        tap(main, R.id.iv_save2);
        tap(main.beatModeFragment, R.id.iv_bpm_up);
        play(R.id.cl_home_play);
        play(R.id.ll_change_rhythm2);

        openHistory();
        // The older row restores rhythm mode, pattern 4 and tempo 60.
        historyRow(1).findViewById(R.id.cl_history_item).performClick();
        idle(1000);
        assertTrue(main.rhythmFragment.isVisible());
        assertEquals(4, PreferenceUtil.getInt("rhythm_mode", 0));
        assertEquals(60, PreferenceUtil.getInt("degree", 0));

        openHistory();
        // The newest row restores beat mode at 61 and a three-beat bar.
        historyRow(0).findViewById(R.id.cl_history_item).performClick();
        idle(1000);
        assertTrue(main.beatModeFragment.isVisible());
        assertEquals(61, PreferenceUtil.getInt("professionDegree", 0));
        assertEquals(3, LitePal.findAll(HistoryInfo.class).size());
    }

    @Test
    public void aRowsPlayButtonPlaysAndPausesIt() throws Exception {
        main = openMain();
        play(R.id.cl_home_play);
        play(R.id.ll_change_rhythm2);
        openHistory();
        // The list is opened again before each click, and the same row's play button starts and
        // then pauses rhythm playback.
        historyRow(0).findViewById(R.id.cl_history_play).performClick();
        idle(1000);
        assertTrue(main.rhythmFragment.isPlaying());
        openHistory();
        historyRow(0).findViewById(R.id.cl_history_play).performClick();
        idle(1000);
        assertFalse(main.rhythmFragment.isPlaying());
    }

    @Test
    public void startUpKeepsTheNewestThirtyRows() throws Exception {
        // Saves 35 records before the main screen opens, so start-up must trim them.
        for (int i = 1; i <= 35; i++) {
            HistoryRecord record = new HistoryRecord();
            record.setIdq("60" + i + "1");
            record.setBeatsSchema("1");
            record.setBpm("60");
            record.setSelect("3");
            record.setTime("1.1.2026 9:00");
            record.save();
        }
        main = openMain();
        List<HistoryRecord> records = LitePal.findAll(HistoryRecord.class);
        assertEquals(30, records.size());
        // 35 − 30 = 5 rows are dropped, and the lowest id left is 6, so the oldest ones go.
        assertEquals(6, records.get(0).getId());
    }
}
