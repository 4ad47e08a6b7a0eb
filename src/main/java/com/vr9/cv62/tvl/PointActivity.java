/*
 * On creation the activity fills the database once from the asset, wires the four grade tabs, then
 * shows the grade last stored under "gameGrade" (default 1). showGrade is the single path that
 * rebuilds the pager: it stores the grade, recolours the tabs, reads that grade's own table, cuts
 * it into pages and keeps the current page index. onActivityResult reuses the stored grade to
 * rebuild after a level with request code 0 returns. The factory methods newLevel and
 * newCheckpoint map a grade number to its table class for the seeding loop.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vr9.cv62.tvl.adapter.ModeAdapter;
import com.vr9.cv62.tvl.adapter.ModeAdapterExpert;
import com.vr9.cv62.tvl.adapter.ModeAdapterHard;
import com.vr9.cv62.tvl.adapter.ModeAdapterMedium;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.Checkpoint;
import com.vr9.cv62.tvl.bean.CheckpointExpert;
import com.vr9.cv62.tvl.bean.CheckpointHard;
import com.vr9.cv62.tvl.bean.CheckpointMedium;
import com.vr9.cv62.tvl.bean.QuestionBank;
import com.vr9.cv62.tvl.bean.QuestionBankExpert;
import com.vr9.cv62.tvl.bean.QuestionBankHard;
import com.vr9.cv62.tvl.bean.QuestionBankMedium;
import com.vr9.cv62.tvl.utils.PreferenceUtil;

import org.litepal.LitePal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The sudoku start: the four grades and, for the chosen one, its levels in pages of a five-column
 * grid. The first open fills the question banks and the progress tables from assets/sudoku.txt,
 * where each line is a grade, a puzzle and its solution.
 */
public class PointActivity extends BaseActivity {
    /**
     * Levels per pager page; with the five-column grid this is four rows per page.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Index i is grade i + 1, matching the numbers 1..4 used by the factory methods and the stored
     * preference.
     */
    private final int[] gradeViews = {R.id.tv_grade_one, R.id.tv_grade_two, R.id.tv_grade_three, R.id.tv_grade_four};
    private ViewPager vp_point;

    @Override
    protected int getLayout() {
        return R.layout.activity_point;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must be set before the first showGrade, which reads its current page.
        vp_point = findViewById(R.id.vp_point);
        // Seeding runs before any grade is shown, so the chosen table is already filled on first
        // open.
        loadLevels();
        for (int i = 0; i < gradeViews.length; i++) {
            // A final copy so each listener keeps its own grade rather than the loop counter.
            final int grade = i + 1;
            findViewById(gradeViews[i]).setOnClickListener(v -> showGrade(grade));
        }
        showGrade(PreferenceUtil.getInt("gameGrade", 1));
    }

    private void loadLevels() {
        // Only the first-grade table is checked; if it has any row, seeding is skipped for all
        // four grades.
        if (!LitePal.findAll(QuestionBank.class).isEmpty()) {
            return;
        }
        // Running counter per grade, indexed by the grade number itself, so each grade's
        // checkpoints are numbered 1, 2, 3 in file order. Example: lines with grades 1, 2, 1 give
        // numbers 1, 1 and 2.
        int[] numbers = new int[5];
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("sudoku.txt")))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Needs three space-separated fields; a shorter line or a non-numeric grade throws
                // an unchecked exception that the IOException handler below does not catch.
                String[] level = line.split(" ");
                int grade = Integer.parseInt(level[0]);
                // Grade 2, 3 or 4 picks its own table; any other value goes to the first-grade
                // table.
                QuestionBank bank = newLevel(grade);
                bank.setTitle(level[1]);
                bank.setContent(level[2]);
                // Saving the level and then its checkpoint for every line keeps the n-th level of
                // a grade paired with checkpoint number n.
                bank.save();
                Checkpoint checkpoint = newCheckpoint(grade);
                checkpoint.setNumber(++numbers[grade]);
                checkpoint.save();
            }
        } catch (IOException e) {
            // An unreadable asset is rethrown unchecked, out of initView.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Grades 2, 3 and 4 map to their subclass tables; 1 and every other value map to the base
     * table.
     */
    private static QuestionBank newLevel(int grade) {
        return grade == 2 ? new QuestionBankMedium() : grade == 3 ? new QuestionBankHard()
                : grade == 4 ? new QuestionBankExpert() : new QuestionBank();
    }

    /**
     * Package-private, so other classes in this package can reach it; same mapping as newLevel.
     */
    static Checkpoint newCheckpoint(int grade) {
        return grade == 2 ? new CheckpointMedium() : grade == 3 ? new CheckpointHard()
                : grade == 4 ? new CheckpointExpert() : new Checkpoint();
    }

    /**
     * Consecutive slices of at most PAGE_SIZE. Example: 45 levels give pages of 20, 20 and 5; an
     * empty list gives no pages.
     */
    private static <T> List<List<T>> pages(List<T> levels) {
        List<List<T>> pages = new ArrayList<>();
        for (int i = 0; i < levels.size(); i += PAGE_SIZE) {
            pages.add(levels.subList(i, Math.min(i + PAGE_SIZE, levels.size())));
        }
        return pages;
    }

    /** Stores the grade and shows its levels, staying on the page shown before. */
    private void showGrade(int grade) {
        // Stored first, so onActivityResult and the next open restore this grade.
        PreferenceUtil.put("gameGrade", grade);
        for (int i = 0; i < gradeViews.length; i++) {
            ((TextView) findViewById(gradeViews[i])).setTextColor(i + 1 == grade ? Color.RED : Color.DKGRAY);
        }
        // Read before setAdapter resets the pager, then restored below, so switching grade keeps
        // the page index; ViewPager clamps it when the new grade has fewer pages.
        int page = vp_point.getCurrentItem();
        PagerAdapter adapter;
        // Each grade has its own adapter class over its own table; the same paging applies to all.
        if (grade == 2) {
            adapter = new ModeAdapterMedium(pages(LitePal.findAll(QuestionBankMedium.class)), this);
        } else if (grade == 3) {
            adapter = new ModeAdapterHard(pages(LitePal.findAll(QuestionBankHard.class)), this);
        } else if (grade == 4) {
            adapter = new ModeAdapterExpert(pages(LitePal.findAll(QuestionBankExpert.class)), this);
        } else {
            adapter = new ModeAdapter(pages(LitePal.findAll(QuestionBank.class)), this);
        }
        vp_point.setAdapter(adapter);
        // false jumps straight to the page without a scroll animation.
        vp_point.setCurrentItem(page, false);
    }

    /** A level reports 101 to go home and 102 to choose another level; either way the stars are redrawn. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored here after the super call.
        if (requestCode != 0) {
            return;
        }
        // Code 101 closes this screen as well; every other result code, including a plain back
        // press, rebuilds the pager from the stored grade.
        if (resultCode == 101) {
            finish();
        } else {
            showGrade(PreferenceUtil.getInt("gameGrade", 1));
        }
    }
}
