/*
 * Robolectric tests that drive the level list (PointActivity) and one level (PointDetailActivity)
 * by tapping views, then check the board text, the error counter, the stars saved through LitePal,
 * the timer, hints, notes and result codes. setUp opens the list screen, openLevel takes the
 * intent that screen sends for a result and builds the level from it, and easyLevelOne then loads
 * the matching puzzle and solution rows. Both strings hold 81 digits in row-major order, with '0'
 * marking an empty cell. The helpers cell, find and enter turn a board index into a view and a tap
 * sequence.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.Screens.idle;
import static com.vr9.cv62.tvl.Screens.pastDebounce;
import static com.vr9.cv62.tvl.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vr9.cv62.tvl.adapter.ModeAdapter;
import com.vr9.cv62.tvl.bean.Checkpoint;
import com.vr9.cv62.tvl.bean.CheckpointHard;
import com.vr9.cv62.tvl.bean.QuestionBank;
import com.vr9.cv62.tvl.bean.QuestionBankHard;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.PreferenceUtil;

import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SudokuTest {
    /**
     * The index is the digit minus one, so KEYS[4] is the key for 5, as enter uses it.
     */
    private static final int[] KEYS = {R.id.tv_number_one, R.id.tv_number_two, R.id.tv_number_three, R.id.tv_number_four,
            R.id.tv_number_five, R.id.tv_number_six, R.id.tv_number_seven, R.id.tv_number_eight, R.id.tv_number_nine};
    private PointActivity start;
    /**
     * Kept so that a test can destroy one level before it opens another.
     */
    private ActivityController<PointDetailActivity> levelController;
    private PointDetailActivity level;
    /**
     * Set by easyLevelOne or the grade-three test, and read by firstEmpty, wrongDigit and
     * fillTheRest.
     */
    private String puzzle;
    private String solution;

    @Before
    public void setUp() throws Exception {
        AppStart.prepareHost();
        start = Robolectric.setupActivity(PointActivity.class);
        idle();
    }

    /** Chooses the grade, then taps the level's cell in the grid. */
    private void openLevel(int gradeView, int number) {
        tap(start, gradeView);
        // The grid is taken from the pager's first child, and position number - 1 is used because
        // the adapter counts from 0 while level numbers start at 1.
        RecyclerView grid = (RecyclerView) ((ViewGroup) ((ViewPager) start.findViewById(R.id.vp_point)).getChildAt(0)).findViewById(R.id.rc_item);
        grid.findViewHolderForAdapterPosition(number - 1).itemView.findViewById(R.id.csl_default).performClick();
        // The list screen starts the level for a result, but Robolectric does not launch it, so
        // the test checks the "id" extra and builds the activity from that same intent.
        Intent intent = shadowOf(start).getNextStartedActivityForResult().intent;
        assertEquals(number, intent.getIntExtra("id", 0));
        levelController = Robolectric.buildActivity(PointDetailActivity.class, intent).setup();
        level = levelController.get();
        idle();
    }

    private TextView cell(int row, int column) {
        // Cells are matched by their R.id.row and R.id.column tags, and
        // Integer.valueOf(...).equals lets a view without tags (null) simply fail the test instead
        // of throwing.
        return (TextView) find(level.findViewById(R.id.board), v -> v instanceof TextView
                && Integer.valueOf(row).equals(v.getTag(R.id.row)) && Integer.valueOf(column).equals(v.getTag(R.id.column)));
    }

    /** The first view in the tree that passes the test. */
    private static View find(View view, Predicate<View> test) {
        // Depth-first, checking the view itself before its children from left to right, so the
        // first match in that order wins. It returns null when nothing matches, and a caller that
        // clicks the result then fails with a NullPointerException.
        if (test.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void enter(int index, int digit) throws InterruptedException {
        // Index 0..80 maps to row index / 9 and column index % 9; for example, 40 gives cell (4,
        // 4).
        cell(index / 9, index % 9).performClick();
        pastDebounce(510);
        level.findViewById(KEYS[digit - 1]).performClick();
        idle(1100);
    }

    private int firstEmpty() {
        // Returns -1 when the puzzle has no '0'.
        return puzzle.indexOf('0');
    }

    private int wrongDigit(int index) {
        // Always a digit from 1 to 9 that differs from the answer: the answer plus one, with 9
        // wrapping to 1. For example, '4' gives 5 and '9' gives 1.
        return solution.charAt(index) == '9' ? 1 : solution.charAt(index) - '0' + 1;
    }

    private void easyLevelOne() {
        openLevel(R.id.tv_grade_one, 1);
        // The first QuestionBank row is taken as the puzzle of level 1 in grade one.
        QuestionBank bank = LitePal.findAll(QuestionBank.class).get(0);
        puzzle = CommonUtil.removeTopAndBottom(bank.getTitle());
        solution = CommonUtil.removeTopAndBottom(bank.getContent());
    }

    private void fillTheRest() throws InterruptedException {
        for (int i = 0; i < 81; i++) {
            // Skips the givens and any cell that already shows text, so a digit entered earlier in
            // the test is not entered a second time.
            if (puzzle.charAt(i) == '0' && cell(i / 9, i % 9).getText().length() == 0) enter(i, solution.charAt(i) - '0');
        }
    }

    @Test
    public void levelsLoadOnceAndTheGivensShow() {
        // After start-up each bank is expected to hold 100 rows, and opening the list screen again
        // must not add more.
        assertEquals(100, LitePal.findAll(QuestionBank.class).size());
        assertEquals(100, LitePal.findAll(CheckpointHard.class).size());
        Robolectric.setupActivity(PointActivity.class);
        assertEquals(100, LitePal.findAll(QuestionBank.class).size());
        easyLevelOne();
        assertEquals(81, puzzle.length());
        for (int i = 0; i < 81; i++) {
            // A given digit shows as its own character, and a '0' shows as an empty string.
            assertEquals(puzzle.charAt(i) == '0' ? "" : puzzle.substring(i, i + 1), cell(i / 9, i % 9).getText().toString());
        }
    }

    @Test
    public void aRightDigitStaysAndAWrongOneCountsAndClears() throws Exception {
        easyLevelOne();
        int i = firstEmpty();
        enter(i, wrongDigit(i));
        assertEquals("", cell(i / 9, i % 9).getText().toString());
        // A wrong digit is not kept but is counted: the counter reads "1/3" after the first one.
        assertEquals("1/3", ((TextView) level.findViewById(R.id.tv_detail_error_number)).getText().toString());
        enter(i, solution.charAt(i) - '0');
        assertEquals(solution.substring(i, i + 1), cell(i / 9, i % 9).getText().toString());
    }

    @Test
    public void theFourthErrorFailsTheLevel() throws Exception {
        easyLevelOne();
        int i = firstEmpty();
        for (int n = 0; n < 3; n++) enter(i, wrongDigit(i));
        // Three wrong digits must not yet bring up the error dialog; only the fourth does.
        assertEquals(null, level.findViewById(R.id.tv_dialog_error_restart));
        enter(i, wrongDigit(i));
        assertNotNull(level.findViewById(R.id.tv_dialog_error_restart));

        // The player is read before the restart so that afterwards its shadow can show it was
        // released, since MediaPlayer.release() moves it to the END state.
        MediaPlayer lastTriesPlayer = Screens.field(level, "mediaPlayerClick");
        pastDebounce(510);
        tap(level, R.id.tv_dialog_error_restart);
        assertEquals("0/3", ((TextView) level.findViewById(R.id.tv_detail_error_number)).getText().toString());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(lastTriesPlayer).getState());
    }

    @Test
    public void aFinishedBoardWinsThreeStarsInGradeOneShownInTheGrid() throws Exception {
        easyLevelOne();
        fillTheRest();
        assertNotNull(level.findViewById(R.id.dialog_next));
        // With no errors, finishing the board must save 3 stars in the first Checkpoint row.
        assertEquals(3, LitePal.findAll(Checkpoint.class).get(0).getStar());
        pastDebounce(510);
        tap(level, R.id.tv_dialog_success_select_point);
        assertEquals(102, shadowOf(level).getResultCode());
        // Robolectric does not route the level's result back, so code 102 is handed to the list
        // screen by hand.
        shadowOf(start).receiveResult(new Intent(start, PointDetailActivity.class), 102, null);
        idle();
        assertTrue(!start.isFinishing());
        RecyclerView grid = (RecyclerView) ((ViewGroup) ((ViewPager) start.findViewById(R.id.vp_point)).getChildAt(0)).findViewById(R.id.rc_item);
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(first.findViewById(R.id.iv_star_three).isShown());
        // Level 1 shows its third star, while level 2, never played, shows not even its first.
        assertFalse(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_star_one).isShown());
    }

    @Test
    public void freshProgressReachesTheShownPageOfLevels() {
        Checkpoint won = new Checkpoint();
        won.setStar(2);
        // LitePal's updateAll writes only the fields that are not at their default, so only star
        // changes, on the row whose SNumber is "1".
        won.updateAll("SNumber=?", "1");
        ViewPager pager = start.findViewById(R.id.vp_point);
        ((ModeAdapter) pager.getAdapter()).setDataList(LitePal.findAll(Checkpoint.class));
        idle();
        RecyclerView grid = (RecyclerView) ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.rc_item);
        assertTrue(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_star_two).isShown());
    }

    @Test
    public void inGradeThreeFourErrorsAndAContinueWinTwoStars() throws Exception {
        openLevel(R.id.tv_grade_three, 1);
        QuestionBankHard bank = LitePal.findAll(QuestionBankHard.class).get(0);
        puzzle = CommonUtil.removeTopAndBottom(bank.getTitle());
        solution = CommonUtil.removeTopAndBottom(bank.getContent());
        int i = firstEmpty();
        // In grade three, four errors followed by two taps on continue must still let the finished
        // level score 2 stars instead of 3.
        for (int n = 0; n < 4; n++) enter(i, wrongDigit(i));
        pastDebounce(510);
        tap(level, R.id.csl_dialog_error_continue);
        idle(4100);
        pastDebounce(510);
        tap(level, R.id.csl_dialog_error_continue);
        idle(4100);
        fillTheRest();
        assertEquals(2, LitePal.findAll(CheckpointHard.class).get(0).getStar());
    }

    @Test
    public void theNextLevelOpenedCountsOneSecondASecond() {
        easyLevelOne();
        // The first level is fully destroyed before the second opens, so after 5 seconds the timer
        // must read "00:05", that is, one second per second and no faster.
        levelController.pause().stop().destroy();
        openLevel(R.id.tv_grade_one, 2);
        idle(5000);
        assertEquals("00:05", ((TextView) level.findViewById(R.id.tv_timer)).getText().toString());
    }

    @Test
    public void aHintFillsTheSelectedCellFromTheSolution() throws Exception {
        easyLevelOne();
        assertEquals("", ((TextView) level.findViewById(R.id.tv_point_remind)).getText().toString());
        // Tapping a hint with no cell selected must change no cell: the board is read back with
        // '0' for empty cells and must equal the puzzle.
        tap(level, R.id.tv_point_reminder_two);
        StringBuilder shown = new StringBuilder();
        for (int c = 0; c < 81; c++) {
            CharSequence text = cell(c / 9, c % 9).getText();
            shown.append(text.length() == 0 ? "0" : text);
        }
        assertEquals(puzzle, shown.toString());
        // The default of -1 is returned only if the key is missing, so 0 means the hint count was
        // stored as zero.
        assertEquals(0, PreferenceUtil.getInt("remindNumber", -1));
        assertTrue(level.findViewById(R.id.tv_point_reminder_two).isShown());
        int i = firstEmpty();
        cell(i / 9, i % 9).performClick();
        pastDebounce(510);
        assertEquals("提示 2", ((TextView) level.findViewById(R.id.tv_point_reminder_two)).getText().toString());
        tap(level, R.id.tv_point_reminder_two);
        // A hint on the selected empty cell fills in the solution digit for that cell.
        assertEquals(solution.substring(i, i + 1), cell(i / 9, i % 9).getText().toString());
        assertTrue(level.findViewById(R.id.tv_point_reminder).isShown());
        assertEquals("提示 1", ((TextView) level.findViewById(R.id.tv_point_reminder)).getText().toString());
    }

    private View note(int index, int digit) throws Exception {
        java.util.List<java.util.List<com.vr9.cv62.tvl.View.SmallCell>> notes = Screens.field(level.findViewById(R.id.board), "mNewCellArray");
        // The nine note views form a 3x3 grid, so digit 5 maps to row (5 - 1) / 3 = 1 and column
        // (5 - 1) % 3 = 1, the centre.
        return notes.get(index / 9).get(index % 9).getTextArrays().get((digit - 1) / 3).get((digit - 1) % 3);
    }

    @Test
    public void notesToggleAndUndoRestores() throws Exception {
        easyLevelOne();
        int i = firstEmpty();
        cell(i / 9, i % 9).performClick();
        pastDebounce(510);
        // In note mode, entering 5 twice toggles its note on and then off; tapping
        // tv_point_sign_on then ends note mode, so the right digit is placed as a normal entry.
        tap(level, R.id.tv_point_sign);
        enter(i, 5);
        assertEquals(View.VISIBLE, note(i, 5).getVisibility());
        enter(i, 5);
        assertEquals(View.INVISIBLE, note(i, 5).getVisibility());
        pastDebounce(510);
        tap(level, R.id.tv_point_sign_on);
        enter(i, solution.charAt(i) - '0');
        assertEquals(solution.substring(i, i + 1), cell(i / 9, i % 9).getText().toString());
        pastDebounce(510);
        // The undo control is found by its text on the whole window, and it must empty the cell
        // again.
        find(level.getWindow().getDecorView(), v -> v instanceof TextView && "撤销".contentEquals(((TextView) v).getText())).performClick();
        assertEquals("", cell(i / 9, i % 9).getText().toString());
    }

    @Test
    public void backPausesAndReturnHomeClosesTheStart() throws Exception {
        easyLevelOne();
        // The back key is sent straight to onKeyDown, and this must open the pause dialog.
        level.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        pastDebounce(510);
        tap(level, R.id.tv_dialog_pause_return_home);
        assertEquals(101, shadowOf(level).getResultCode());
        assertTrue(level.isFinishing());
        shadowOf(start).receiveResult(new Intent(start, PointDetailActivity.class), 101, null);
        // Result 101 from the level must make the list screen finish as well.
        assertTrue(start.isFinishing());
    }
}
