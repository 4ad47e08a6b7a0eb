/*
 * The constructor builds three rows of three square TextViews, sizes them from the display width,
 * and places them with RelativeLayout rules that point at sibling ids. The cells are kept in
 * mTextArrays, and getTextArrays hands that same list out for callers to set text on.
 */
package com.vr9.cv62.tvl.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vr9.cv62.tvl.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One 3x3 box of the board: nine number cells, each a ninth of the screen width less 60dp.
 */
public class Grid extends RelativeLayout {
    /**
     * Filled once in the constructor; callers get this list itself, not a copy.
     */
    private final List<List<TextView>> mTextArrays = new ArrayList<>();

    public Grid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Example: on a 1080px-wide screen at density 3, 60dp is 180px, so each cell is (1080 −
        // 180) / 9 = 100px; integer division drops any remainder.
        int size = (windowManager.getDefaultDisplay().getWidth() - DensityUtils.dp2px(context, 60)) / 9;
        for (int i = 0; i < 3; i++) {
            List<TextView> textViews = new ArrayList<>();
            for (int j = 0; j < 3; j++) {
                TextView cell = new TextView(context);
                // Generated ids are needed because the BELOW and RIGHT_OF rules refer to sibling
                // ids.
                cell.setId(View.generateViewId());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(18);
                // The rules below are added to this same params object after addView, before
                // layout reads them.
                addView(cell, new LayoutParams(size, size));
                LayoutParams params = (LayoutParams) cell.getLayoutParams();
                if (i > 0) {
                    // A row's first cell sits below the first cell of the row above; its other
                    // cells follow from it.
                    params.addRule(BELOW, mTextArrays.get(i - 1).get(0).getId());
                }
                if (j > 0) {
                    params.addRule(RIGHT_OF, textViews.get(j - 1).getId());
                    // ALIGN_TOP keeps each cell level with its left neighbour, which traces back
                    // to the row's first cell and its BELOW rule.
                    params.addRule(ALIGN_TOP, textViews.get(j - 1).getId());
                }
                textViews.add(cell);
            }
            mTextArrays.add(textViews);
        }
    }

    /**
     * Indexed by row, then by column.
     */
    public List<List<TextView>> getTextArrays() {
        return mTextArrays;
    }
}
