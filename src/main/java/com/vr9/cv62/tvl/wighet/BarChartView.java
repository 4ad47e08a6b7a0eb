/*
 * Draws a row of animated bars. The constructor reads the XML attributes and builds one ImageView
 * per bar in a horizontal, bottom-aligned LinearLayout, wrapping each bar so an ObjectAnimator can
 * drive its layout height. Target heights come from two tables: maxH2 holds template heights
 * scaled to the maximum height, and setdata copies them into maxH in one of several orders, chosen
 * by a counter stored through PreferenceUtil that advances on every call. Each start call lowers a
 * shared level by 30 pixels and animates every bar to its maxH entry minus the accumulated offset
 * dy, clamped at zero. run repeats that step while the started flag is set, stop animates every
 * bar to one pixel, and setMaxHeight, which the constructor also calls, rebuilds both tables at a
 * new height.
 */
package com.vr9.cv62.tvl.wighet;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.utils.PreferenceUtil;

/**
 * Implements Runnable so a caller can post it repeatedly; each run advances the animation by one
 * start step, but only while startAnimtor is true.
 */
public class BarChartView extends LinearLayout implements Runnable {

    /**
     * Holds one wrapper per bar, in the same order as the child views, so index i here matches
     * maxH[i]. It stays null when the count is 0 or less, and both start and stop check for that.
     */
    private ViewWrapper[] mViewWrapper;
    private int barchartCount = 1;//默认数量
    private int barchartWidth = 20;//默认宽度
    /**
     * The level that start moves in steps of 30; setMaxHeight sets it to the full height.
     */
    private int barchartHeight = 0;//当前高度
    private int barcharBackColor;//默认背景色
    /**
     * Applied before every bar, including the first one.
     */
    private int barcharMarginLeft = 5;//间隔
    private int barchartDuration = 500;//速度
    /**
     * Per-bar target heights, read by start at each bar's index. Entries 0 to 44 come from setdata
     * and entries 45 to 60 from initdata, except 50 and 52, which the first four cases of setdata
     * overwrite. Entries 61 to 69 keep their initial 0.
     */
    private int[] maxH = new int[70];//存储最大高度数组
    /**
     * Template heights, each a multiple of maxHeight / 40, written by initdata for indexes 0 to
     * 60; setdata only reads them.
     */
    private int[] maxH2 = new int[70];//存储最大高度数组

    /**
     * Set by start and cleared by stop; run only steps the animation while it is true.
     */
    private boolean startAnimtor = false;

    /**
     * Background drawable resource for every bar; 0 means none, and the bars then use
     * barcharBackColor instead.
     */
    private int myShape;

    /**
     * The ceiling for the level and the base of the maxH2 scale. It is also the offset start
     * applies once the level reaches 0, which drops every target to 0.
     */
    private int maxHeight = 500;
    /**
     * The level reached by the previous start step. If the current level is above it, setMaxHeight
     * has raised the height in between, and start treats that as growing back.
     */
    private int nowHeight = 500;

    /**
     * The amount subtracted from every bar's target. It grows by 30 with each lowering step and
     * returns to 0 when the level is restored to maxHeight.
     */
    private int dy = 0;

    public BarChartView(Context context) {
        this(context, null);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * The attributes must be read before addBarView runs, because the bar count, width, margin,
     * shape and colour it uses are all set in init.
     */
    public BarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);

        addBarView();
    }

    private void init(Context context, AttributeSet attrs) {

        // initdata runs before the attributes are read, at the field default of 500; setMaxHeight
        // below scales every maxH2 entry to the XML height again.
        initdata();

        // Bars sit side by side and align to the bottom edge, centred horizontally, so changing a
        // bar's height makes it rise or fall from a shared baseline.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM | Gravity.CENTER);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BarChartView);

        // A missing count attribute defaults to 0, which creates no bars.
        barchartCount = a.getInt(R.styleable.BarChartView_barchartCount, 0);
        // Dimension attributes default to 0, so a missing width gives zero-width bars and a
        // missing height makes every scaled target 0.
        barchartWidth = a.getDimensionPixelSize(R.styleable.BarChartView_barchartWidth, 0);
        barchartHeight = a.getDimensionPixelSize(R.styleable.BarChartView_barchartHeight, 0);
        maxHeight = barchartHeight;
        // Rebuilds maxH2 and maxH at the XML height. Through setdata it also advances the stored
        // arrangement counter, so each constructed view picks the next arrangement.
        setMaxHeight(barchartHeight);

        // Starting nowHeight equal to the level makes the first start call take the lowering
        // branch rather than the growing one.
        nowHeight = barchartHeight;

        barcharMarginLeft = a.getDimensionPixelSize(R.styleable.BarChartView_barcharMarginLeft, 0);
        // Duration of each per-bar height animation in milliseconds, 500 when the attribute is
        // absent.
        barchartDuration = a.getInt(R.styleable.BarChartView_barchartDuration, 500);

        // 0 when absent, which selects the colour background in addBarView.
        myShape = a.getResourceId(R.styleable.BarChartView_barchartShape, 0);

        // Used only when no shape resource is given.
        barcharBackColor = a.getColor(R.styleable.BarChartView_barcharBackColor, Color.RED);

        // The TypedArray must be recycled after the last read, and every attribute is read above
        // this line.
        a.recycle();
    }

    private void addBarView() {

        // With no bars, mViewWrapper stays null, so start and stop return without animating.
        if (barchartCount <= 0) return;

        mViewWrapper = new ViewWrapper[barchartCount];

        for (int i = 0; i < barchartCount; i++) {

            ImageView child = new ImageView(getContext());

            // A shape resource takes priority; the plain colour applies only when the shape id is
            // 0.
            if (myShape != 0) {
                child.setBackgroundResource(myShape);
            } else {
                child.setBackgroundColor(barcharBackColor);
            }

            // Every bar starts 100 pixels high and barchartWidth wide, with barcharMarginLeft
            // before it.
            LinearLayout.LayoutParams params = new LayoutParams(barchartWidth, 100);//设置默认高度
            params.setMargins(barcharMarginLeft, 0, 0, 0);
            child.setLayoutParams(params);
            // Children are added in index order, so the i-th child is the bar that maxH[i] drives.
            addView(child);

            //包装一下动画属性
            ViewWrapper wrapper = new ViewWrapper(child);
            // Stored at the same index as its child so start can pair bar i with maxH[i].
            mViewWrapper[i] = wrapper;
        }
    }

    /**
     * maxH2 is recomputed here, so bar targets follow the new height, as do the step limits and
     * the maxH arrangement.
     */
    public void setMaxHeight(int height) {

        // Level and ceiling are set together. When the new height is larger than the last level,
        // the next start sees the level above nowHeight and snaps dy back to 0.
        barchartHeight = height;
        maxHeight = height;
        // initdata must run first, because setdata copies from maxH2 and its writes to maxH[50]
        // and maxH[52] must land after initdata's own values for those entries.
        initdata();

        // Each call advances the stored counter, so calling setMaxHeight twice with the same
        // height can still change the bar order.
        setdata();
    }

    private void initdata() {

        // Division happens before multiplication, so each entry is a multiple of maxHeight / 40.
        // With maxHeight 500 the step is 12, maxH2[0] is 120 and the largest entry, maxH2[14], is
        // 480 rather than 500. Any height under 40 makes every entry 0.
        maxH2[0] = (maxHeight / 40) * 10;
        maxH2[1] = (maxHeight / 40) * 12;
        maxH2[2] = (maxHeight / 40) * 20;
        maxH2[3] = (maxHeight / 40) * 16;
        maxH2[4] = (maxHeight / 40) * 25;
        maxH2[5] = (maxHeight / 40) * 23;
        maxH2[6] = (maxHeight / 40) * 21;
        maxH2[7] = (maxHeight / 40) * 20;
        maxH2[8] = (maxHeight / 40) * 35;
        maxH2[9] = (maxHeight / 40) * 33;
        maxH2[10] = (maxHeight / 40) * 28;
        maxH2[11] = (maxHeight / 40) * 20;
        maxH2[12] = (maxHeight / 40) * 22;
        maxH2[13] = (maxHeight / 40) * 24;
        maxH2[14] = (maxHeight / 40) * 40;
        maxH2[15] = (maxHeight / 40) * 35;
        maxH2[16] = (maxHeight / 40) * 33;
        maxH2[17] = (maxHeight / 40) * 38;
        maxH2[18] = (maxHeight / 40) * 12;
        maxH2[19] = (maxHeight / 40) * 28;
        maxH2[20] = (maxHeight / 40) * 10;
        maxH2[21] = (maxHeight / 40) * 12;
        maxH2[22] = (maxHeight / 40) * 16;
        maxH2[23] = (maxHeight / 40) * 5;
        maxH2[24] = (maxHeight / 40) * 7;
        maxH2[25] = (maxHeight / 40) * 13;
        maxH2[26] = (maxHeight / 40) * 20;
        maxH2[27] = (maxHeight / 40) * 21;
        maxH2[28] = (maxHeight / 40) * 20;
        maxH2[29] = (maxHeight / 40) * 17;
        maxH2[30] = (maxHeight / 40) * 18;
        maxH2[31] = (maxHeight / 40) * 20;
        maxH2[32] = (maxHeight / 40) * 25;
        maxH2[33] = (maxHeight / 40) * 24;
        maxH2[34] = (maxHeight / 40) * 20;
        maxH2[35] = (maxHeight / 40) * 23;
        maxH2[36] = (maxHeight / 40) * 25;
        maxH2[37] = (maxHeight / 40) * 26;
        maxH2[38] = (maxHeight / 40) * 20;
        maxH2[39] = (maxHeight / 40) * 22;
        maxH2[40] = (maxHeight / 40) * 14;
        maxH2[41] = (maxHeight / 40) * 24;
        maxH2[42] = (maxHeight / 40) * 22;
        maxH2[43] = (maxHeight / 40) * 17;
        maxH2[44] = (maxHeight / 40) * 18;
        maxH2[45] = (maxHeight / 40) * 20;
        maxH2[46] = (maxHeight / 40) * 20;
        maxH2[47] = (maxHeight / 40) * 23;
        maxH2[48] = (maxHeight / 40) * 15;
        maxH2[49] = (maxHeight / 40) * 12;
        maxH2[50] = (maxHeight / 40) * 21;
        maxH2[51] = (maxHeight / 40) * 28;
        maxH2[52] = (maxHeight / 40) * 27;
        maxH2[53] = (maxHeight / 40) * 29;
        maxH2[54] = (maxHeight / 40) * 18;
        maxH2[55] = (maxHeight / 40) * 20;
        maxH2[56] = (maxHeight / 40) * 24;
        maxH2[57] = (maxHeight / 40) * 35;
        maxH2[58] = (maxHeight / 40) * 17;
        maxH2[59] = (maxHeight / 40) * 30;
        maxH2[60] = (maxHeight / 40) * 20;
        // maxH 45 to 60 are written directly here rather than by setdata. They use the same
        // multipliers as maxH2 45 to 60, except index 45, which uses 21 instead of 20.
        maxH[45] = (maxHeight / 40) * 21;
        maxH[46] = (maxHeight / 40) * 20;
        maxH[47] = (maxHeight / 40) * 23;
        maxH[48] = (maxHeight / 40) * 15;
        maxH[49] = (maxHeight / 40) * 12;
        maxH[50] = (maxHeight / 40) * 21;
        maxH[51] = (maxHeight / 40) * 28;
        maxH[52] = (maxHeight / 40) * 27;
        maxH[53] = (maxHeight / 40) * 29;
        maxH[54] = (maxHeight / 40) * 18;
        maxH[55] = (maxHeight / 40) * 20;
        maxH[56] = (maxHeight / 40) * 24;
        maxH[57] = (maxHeight / 40) * 35;
        maxH[58] = (maxHeight / 40) * 17;
        maxH[59] = (maxHeight / 40) * 30;
        maxH[60] = (maxHeight / 40) * 20;
    }

    /**
     * One animation step: moves the level by 30, then animates every bar towards its target minus
     * the accumulated offset.
     */
    public void start() {

        // With no bars this does nothing and leaves startAnimtor unchanged.
        if (mViewWrapper != null && mViewWrapper.length > 0) {

            startAnimtor = true;

            // Trace with maxHeight 500 and level 500: the first call gives level 470 and dy 30,
            // and after 16 calls the level is 20 and dy 480. The 17th call sets the level to 0 and
            // dy to 500, so every target clamps to 0, and later calls stay there until
            // setMaxHeight raises the level.
            if (barchartHeight > nowHeight) {
                // While below the ceiling the level rises by 30 and dy shrinks by 30. Once the
                // level is at or above the ceiling it is capped at maxHeight and dy resets to 0,
                // which restores the full targets.
                if (barchartHeight < maxHeight) {
                    barchartHeight = barchartHeight + 30;
                    dy = dy - 30;
                } else {
                    barchartHeight = maxHeight;
                    dy = 0;
                }
            } else if (barchartHeight > 30){
                barchartHeight = barchartHeight - 30;
                dy = dy + 30;
            } else {
                // A level of 30 or below drops straight to 0, and dy becomes maxHeight, which is
                // at least any maxH entry, so every bar animates to 0.
                barchartHeight = 0;
                dy = maxHeight;
            }

            // Recorded so the next call can tell whether setMaxHeight raised the level in between.
            nowHeight = barchartHeight;

            for (int i = 0; i < mViewWrapper.length; i++) {
                // Bar i reads maxH[i], an array of 70 entries; a negative result is clamped to 0.
                int h = maxH[i] - dy;
                if (h <= 0) {
                    h = 0;
                }
                startAnimator(mViewWrapper[i], h);
            }
        }
    }

    /**
     * Leaves barchartHeight, nowHeight and dy as they are, so a later start continues from the
     * same offset.
     */
    public void stop() {
        startAnimtor = false;

        if (mViewWrapper == null) {
            return;
        }

        for (int i = 0; i < mViewWrapper.length; i++) {
            // Bars shrink to 1 pixel rather than 0.
            startAnimator(mViewWrapper[i], 1);
        }
    }

    //开启动画
    private void startAnimator(ViewWrapper view, int height) {

        view.mTarget.clearAnimation();

        int[] x = {height};
        // Given a single value, the animator takes its start value from getHeight, so each bar
        // animates from its current layout height to the new one. The property name height
        // resolves to the wrapper's setHeight and getHeight.
        ObjectAnimator animator = ObjectAnimator.ofInt(view, "height", x);
        // Every bar uses the same duration and starts in the same pass, so they move together.
        animator.setDuration(barchartDuration);
        animator.start();
    }


    /**
     * A plain View has no height property that writes its layout params, so this wrapper exposes
     * one. Its setters change the bar's LayoutParams and request a new layout, which is how the
     * animated values reach the screen.
     */
    private static class ViewWrapper {
        public View mTarget;

        public ViewWrapper(View target) {
            this.mTarget = target;
        }

        /**
         * The width accessors follow the same pattern as the height ones.
         */
        public int getWidth() {
            return mTarget.getLayoutParams().width;
        }

        public void setWidth(int width) {
            mTarget.getLayoutParams().width = width;
            mTarget.requestLayout();
        }

        /**
         * Returns the layout-param height, which is 100 right after addBarView, not the measured
         * height.
         */
        public int getHeight() {
            return mTarget.getLayoutParams().height;
        }

        public void setHeight(int height) {
            mTarget.getLayoutParams().height = height;
            // Without requestLayout the changed layout height would not be measured or drawn.
            mTarget.requestLayout();
        }
    }

    /**
     * After stop this does nothing, so further posts of this runnable no longer move the bars.
     */
    @Override
    public void run() {
        //循环动画
        if (startAnimtor) {
            start();
        }
    }

    /**
     * Chooses how maxH2 is laid out into maxH, using a counter stored under key qwe, and writes
     * the next counter value before copying.
     */
    private void setdata() {

        // Cases 0 to 3 form a cycle (0, 1, 2, 3, then back to 0), and cases 4 to 8 form a chain
        // ending at 0, so starting from the default 0 this method only stores 1, 2, 3 and 0. A
        // value outside 0 to 8 matches no case, leaving maxH and the counter unchanged.
        switch (PreferenceUtil.getInt("qwe", 0)) {
            // Straight copy of maxH2 0 to 44, after which maxH[50] and maxH[52] both take
            // maxH2[44].
            case 0:
                PreferenceUtil.put("qwe", 1);
                maxH[0] = maxH2[0];
                maxH[1] = maxH2[1];
                maxH[2] = maxH2[2];
                maxH[3] = maxH2[3];
                maxH[4] = maxH2[4];
                maxH[5] = maxH2[5];
                maxH[6] = maxH2[6];
                maxH[7] = maxH2[7];
                maxH[8] = maxH2[8];
                maxH[9] = maxH2[9];
                maxH[10] = maxH2[10];
                maxH[11] = maxH2[11];
                maxH[12] = maxH2[12];
                maxH[13] = maxH2[13];
                maxH[14] = maxH2[14];
                maxH[15] = maxH2[15];
                maxH[16] = maxH2[16];
                maxH[17] = maxH2[17];
                maxH[18] = maxH2[18];
                maxH[19] = maxH2[19];
                maxH[20] = maxH2[20];
                maxH[21] = maxH2[21];
                maxH[22] = maxH2[22];
                maxH[23] = maxH2[23];
                maxH[24] = maxH2[24];
                maxH[25] = maxH2[25];
                maxH[26] = maxH2[26];
                maxH[27] = maxH2[27];
                maxH[28] = maxH2[28];
                maxH[29] = maxH2[29];
                maxH[30] = maxH2[30];
                maxH[31] = maxH2[31];
                maxH[32] = maxH2[32];
                maxH[33] = maxH2[33];
                maxH[34] = maxH2[34];
                maxH[35] = maxH2[35];
                maxH[36] = maxH2[36];
                maxH[37] = maxH2[37];
                maxH[38] = maxH2[38];
                maxH[39] = maxH2[39];
                maxH[40] = maxH2[40];
                maxH[41] = maxH2[41];
                maxH[42] = maxH2[42];
                maxH[43] = maxH2[43];
                maxH[44] = maxH2[44];
                maxH[50] = maxH2[44];
                maxH[52] = maxH2[44];
                break;
            // Rotation by five: maxH[i] takes maxH2[(i + 5) mod 45], so maxH[0] gets maxH2[5] and
            // maxH[40] wraps to maxH2[0].
            case 1:
                PreferenceUtil.put("qwe", 2);
                maxH[40] = maxH2[0];
                maxH[41] = maxH2[1];
                maxH[42] = maxH2[2];
                maxH[43] = maxH2[3];
                maxH[44] = maxH2[4];
                maxH[0] = maxH2[5];
                maxH[1] = maxH2[6];
                maxH[2] = maxH2[7];
                maxH[3] = maxH2[8];
                maxH[4] = maxH2[9];
                maxH[5] = maxH2[10];
                maxH[6] = maxH2[11];
                maxH[7] = maxH2[12];
                maxH[8] = maxH2[13];
                maxH[9] = maxH2[14];
                maxH[10] = maxH2[15];
                maxH[11] = maxH2[16];
                maxH[12] = maxH2[17];
                maxH[13] = maxH2[18];
                maxH[14] = maxH2[19];
                maxH[15] = maxH2[20];
                maxH[16] = maxH2[21];
                maxH[17] = maxH2[22];
                maxH[18] = maxH2[23];
                maxH[19] = maxH2[24];
                maxH[20] = maxH2[25];
                maxH[21] = maxH2[26];
                maxH[22] = maxH2[27];
                maxH[23] = maxH2[28];
                maxH[24] = maxH2[29];
                maxH[25] = maxH2[30];
                maxH[26] = maxH2[31];
                maxH[27] = maxH2[32];
                maxH[28] = maxH2[33];
                maxH[29] = maxH2[34];
                maxH[30] = maxH2[35];
                maxH[31] = maxH2[36];
                maxH[32] = maxH2[37];
                maxH[33] = maxH2[38];
                maxH[34] = maxH2[39];
                maxH[35] = maxH2[40];
                maxH[36] = maxH2[41];
                maxH[37] = maxH2[42];
                maxH[38] = maxH2[43];
                maxH[39] = maxH2[44];
                // These two writes override initdata's values for the same entries.
                maxH[50] = maxH2[31];
                maxH[52] = maxH2[30];
                break;
            // Rotation by twenty: maxH[i] takes maxH2[(i + 20) mod 45], so maxH[25] gets maxH2[0]
            // and maxH[0] gets maxH2[20].
            case 2:
                PreferenceUtil.put("qwe", 3);
                maxH[25] = maxH2[0];
                maxH[26] = maxH2[1];
                maxH[27] = maxH2[2];
                maxH[28] = maxH2[3];
                maxH[29] = maxH2[4];
                maxH[30] = maxH2[5];
                maxH[31] = maxH2[6];
                maxH[32] = maxH2[7];
                maxH[33] = maxH2[8];
                maxH[34] = maxH2[9];
                maxH[35] = maxH2[10];
                maxH[36] = maxH2[11];
                maxH[37] = maxH2[12];
                maxH[38] = maxH2[13];
                maxH[39] = maxH2[14];
                maxH[40] = maxH2[15];
                maxH[41] = maxH2[16];
                maxH[42] = maxH2[17];
                maxH[43] = maxH2[18];
                maxH[44] = maxH2[19];
                maxH[0] = maxH2[20];
                maxH[1] = maxH2[21];
                maxH[2] = maxH2[22];
                maxH[3] = maxH2[23];
                maxH[4] = maxH2[24];
                maxH[5] = maxH2[25];
                maxH[6] = maxH2[26];
                maxH[7] = maxH2[27];
                maxH[8] = maxH2[28];
                maxH[9] = maxH2[29];
                maxH[10] = maxH2[30];
                maxH[11] = maxH2[31];
                maxH[12] = maxH2[32];
                maxH[13] = maxH2[33];
                maxH[14] = maxH2[34];
                maxH[15] = maxH2[35];
                maxH[16] = maxH2[36];
                maxH[17] = maxH2[37];
                maxH[18] = maxH2[38];
                maxH[19] = maxH2[39];
                maxH[20] = maxH2[40];
                maxH[21] = maxH2[41];
                maxH[22] = maxH2[42];
                maxH[23] = maxH2[43];
                maxH[24] = maxH2[44];
                maxH[50] = maxH2[22];
                maxH[52] = maxH2[21];
                break;
            // Not a single rotation. maxH[30] to maxH[44] take maxH2[0] to maxH2[14], maxH[1] to
            // maxH[29] take maxH2[15] to maxH2[43], and maxH[0] takes maxH2[44], so each of the 45
            // values is still used exactly once.
            case 3:
                PreferenceUtil.put("qwe", 0);
                maxH[30] = maxH2[0];
                maxH[31] = maxH2[1];
                maxH[32] = maxH2[2];
                maxH[33] = maxH2[3];
                maxH[34] = maxH2[4];
                maxH[35] = maxH2[5];
                maxH[36] = maxH2[6];
                maxH[37] = maxH2[7];
                maxH[38] = maxH2[8];
                maxH[39] = maxH2[9];
                maxH[40] = maxH2[10];
                maxH[41] = maxH2[11];
                maxH[42] = maxH2[12];
                maxH[43] = maxH2[13];
                maxH[44] = maxH2[14];
                maxH[1] = maxH2[15];
                maxH[2] = maxH2[16];
                maxH[3] = maxH2[17];
                maxH[4] = maxH2[18];
                maxH[5] = maxH2[19];
                maxH[6] = maxH2[20];
                maxH[7] = maxH2[21];
                maxH[8] = maxH2[22];
                maxH[9] = maxH2[23];
                maxH[10] = maxH2[24];
                maxH[11] = maxH2[25];
                maxH[12] = maxH2[26];
                maxH[13] = maxH2[27];
                maxH[14] = maxH2[28];
                maxH[15] = maxH2[29];
                maxH[16] = maxH2[30];
                maxH[17] = maxH2[31];
                maxH[18] = maxH2[32];
                maxH[19] = maxH2[33];
                maxH[20] = maxH2[34];
                maxH[21] = maxH2[35];
                maxH[22] = maxH2[36];
                maxH[23] = maxH2[37];
                maxH[24] = maxH2[38];
                maxH[25] = maxH2[39];
                maxH[26] = maxH2[40];
                maxH[27] = maxH2[41];
                maxH[28] = maxH2[42];
                maxH[29] = maxH2[43];
                maxH[0] = maxH2[44];
                maxH[50] = maxH2[41];
                maxH[52] = maxH2[10];
                break;
            // Cases 4 to 8 all copy maxH2 0 to 44 straight across and leave maxH 45 to 60 as
            // initdata wrote them; they differ only in the next counter value they store.
            case 4:
                PreferenceUtil.put("qwe", 5);
                maxH[0] = maxH2[0];
                maxH[1] = maxH2[1];
                maxH[2] = maxH2[2];
                maxH[3] = maxH2[3];
                maxH[4] = maxH2[4];
                maxH[5] = maxH2[5];
                maxH[6] = maxH2[6];
                maxH[7] = maxH2[7];
                maxH[8] = maxH2[8];
                maxH[9] = maxH2[9];
                maxH[10] = maxH2[10];
                maxH[11] = maxH2[11];
                maxH[12] = maxH2[12];
                maxH[13] = maxH2[13];
                maxH[14] = maxH2[14];
                maxH[15] = maxH2[15];
                maxH[16] = maxH2[16];
                maxH[17] = maxH2[17];
                maxH[18] = maxH2[18];
                maxH[19] = maxH2[19];
                maxH[20] = maxH2[20];
                maxH[21] = maxH2[21];
                maxH[22] = maxH2[22];
                maxH[23] = maxH2[23];
                maxH[24] = maxH2[24];
                maxH[25] = maxH2[25];
                maxH[26] = maxH2[26];
                maxH[27] = maxH2[27];
                maxH[28] = maxH2[28];
                maxH[29] = maxH2[29];
                maxH[30] = maxH2[30];
                maxH[31] = maxH2[31];
                maxH[32] = maxH2[32];
                maxH[33] = maxH2[33];
                maxH[34] = maxH2[34];
                maxH[35] = maxH2[35];
                maxH[36] = maxH2[36];
                maxH[37] = maxH2[37];
                maxH[38] = maxH2[38];
                maxH[39] = maxH2[39];
                maxH[40] = maxH2[40];
                maxH[41] = maxH2[41];
                maxH[42] = maxH2[42];
                maxH[43] = maxH2[43];
                maxH[44] = maxH2[44];
                break;
            case 5:
                PreferenceUtil.put("qwe", 6);
                maxH[0] = maxH2[0];
                maxH[1] = maxH2[1];
                maxH[2] = maxH2[2];
                maxH[3] = maxH2[3];
                maxH[4] = maxH2[4];
                maxH[5] = maxH2[5];
                maxH[6] = maxH2[6];
                maxH[7] = maxH2[7];
                maxH[8] = maxH2[8];
                maxH[9] = maxH2[9];
                maxH[10] = maxH2[10];
                maxH[11] = maxH2[11];
                maxH[12] = maxH2[12];
                maxH[13] = maxH2[13];
                maxH[14] = maxH2[14];
                maxH[15] = maxH2[15];
                maxH[16] = maxH2[16];
                maxH[17] = maxH2[17];
                maxH[18] = maxH2[18];
                maxH[19] = maxH2[19];
                maxH[20] = maxH2[20];
                maxH[21] = maxH2[21];
                maxH[22] = maxH2[22];
                maxH[23] = maxH2[23];
                maxH[24] = maxH2[24];
                maxH[25] = maxH2[25];
                maxH[26] = maxH2[26];
                maxH[27] = maxH2[27];
                maxH[28] = maxH2[28];
                maxH[29] = maxH2[29];
                maxH[30] = maxH2[30];
                maxH[31] = maxH2[31];
                maxH[32] = maxH2[32];
                maxH[33] = maxH2[33];
                maxH[34] = maxH2[34];
                maxH[35] = maxH2[35];
                maxH[36] = maxH2[36];
                maxH[37] = maxH2[37];
                maxH[38] = maxH2[38];
                maxH[39] = maxH2[39];
                maxH[40] = maxH2[40];
                maxH[41] = maxH2[41];
                maxH[42] = maxH2[42];
                maxH[43] = maxH2[43];
                maxH[44] = maxH2[44];
                break;
            case 6:
                PreferenceUtil.put("qwe", 7);
                maxH[0] = maxH2[0];
                maxH[1] = maxH2[1];
                maxH[2] = maxH2[2];
                maxH[3] = maxH2[3];
                maxH[4] = maxH2[4];
                maxH[5] = maxH2[5];
                maxH[6] = maxH2[6];
                maxH[7] = maxH2[7];
                maxH[8] = maxH2[8];
                maxH[9] = maxH2[9];
                maxH[10] = maxH2[10];
                maxH[11] = maxH2[11];
                maxH[12] = maxH2[12];
                maxH[13] = maxH2[13];
                maxH[14] = maxH2[14];
                maxH[15] = maxH2[15];
                maxH[16] = maxH2[16];
                maxH[17] = maxH2[17];
                maxH[18] = maxH2[18];
                maxH[19] = maxH2[19];
                maxH[20] = maxH2[20];
                maxH[21] = maxH2[21];
                maxH[22] = maxH2[22];
                maxH[23] = maxH2[23];
                maxH[24] = maxH2[24];
                maxH[25] = maxH2[25];
                maxH[26] = maxH2[26];
                maxH[27] = maxH2[27];
                maxH[28] = maxH2[28];
                maxH[29] = maxH2[29];
                maxH[30] = maxH2[30];
                maxH[31] = maxH2[31];
                maxH[32] = maxH2[32];
                maxH[33] = maxH2[33];
                maxH[34] = maxH2[34];
                maxH[35] = maxH2[35];
                maxH[36] = maxH2[36];
                maxH[37] = maxH2[37];
                maxH[38] = maxH2[38];
                maxH[39] = maxH2[39];
                maxH[40] = maxH2[40];
                maxH[41] = maxH2[41];
                maxH[42] = maxH2[42];
                maxH[43] = maxH2[43];
                maxH[44] = maxH2[44];
                break;
            case 7:
                PreferenceUtil.put("qwe", 8);
                maxH[0] = maxH2[0];
                maxH[1] = maxH2[1];
                maxH[2] = maxH2[2];
                maxH[3] = maxH2[3];
                maxH[4] = maxH2[4];
                maxH[5] = maxH2[5];
                maxH[6] = maxH2[6];
                maxH[7] = maxH2[7];
                maxH[8] = maxH2[8];
                maxH[9] = maxH2[9];
                maxH[10] = maxH2[10];
                maxH[11] = maxH2[11];
                maxH[12] = maxH2[12];
                maxH[13] = maxH2[13];
                maxH[14] = maxH2[14];
                maxH[15] = maxH2[15];
                maxH[16] = maxH2[16];
                maxH[17] = maxH2[17];
                maxH[18] = maxH2[18];
                maxH[19] = maxH2[19];
                maxH[20] = maxH2[20];
                maxH[21] = maxH2[21];
                maxH[22] = maxH2[22];
                maxH[23] = maxH2[23];
                maxH[24] = maxH2[24];
                maxH[25] = maxH2[25];
                maxH[26] = maxH2[26];
                maxH[27] = maxH2[27];
                maxH[28] = maxH2[28];
                maxH[29] = maxH2[29];
                maxH[30] = maxH2[30];
                maxH[31] = maxH2[31];
                maxH[32] = maxH2[32];
                maxH[33] = maxH2[33];
                maxH[34] = maxH2[34];
                maxH[35] = maxH2[35];
                maxH[36] = maxH2[36];
                maxH[37] = maxH2[37];
                maxH[38] = maxH2[38];
                maxH[39] = maxH2[39];
                maxH[40] = maxH2[40];
                maxH[41] = maxH2[41];
                maxH[42] = maxH2[42];
                maxH[43] = maxH2[43];
                maxH[44] = maxH2[44];
                break;
            case 8:
                // Returns the counter to 0, so the next call takes the copy in case 0.
                PreferenceUtil.put("qwe", 0);
                maxH[0] = maxH2[0];
                maxH[1] = maxH2[1];
                maxH[2] = maxH2[2];
                maxH[3] = maxH2[3];
                maxH[4] = maxH2[4];
                maxH[5] = maxH2[5];
                maxH[6] = maxH2[6];
                maxH[7] = maxH2[7];
                maxH[8] = maxH2[8];
                maxH[9] = maxH2[9];
                maxH[10] = maxH2[10];
                maxH[11] = maxH2[11];
                maxH[12] = maxH2[12];
                maxH[13] = maxH2[13];
                maxH[14] = maxH2[14];
                maxH[15] = maxH2[15];
                maxH[16] = maxH2[16];
                maxH[17] = maxH2[17];
                maxH[18] = maxH2[18];
                maxH[19] = maxH2[19];
                maxH[20] = maxH2[20];
                maxH[21] = maxH2[21];
                maxH[22] = maxH2[22];
                maxH[23] = maxH2[23];
                maxH[24] = maxH2[24];
                maxH[25] = maxH2[25];
                maxH[26] = maxH2[26];
                maxH[27] = maxH2[27];
                maxH[28] = maxH2[28];
                maxH[29] = maxH2[29];
                maxH[30] = maxH2[30];
                maxH[31] = maxH2[31];
                maxH[32] = maxH2[32];
                maxH[33] = maxH2[33];
                maxH[34] = maxH2[34];
                maxH[35] = maxH2[35];
                maxH[36] = maxH2[36];
                maxH[37] = maxH2[37];
                maxH[38] = maxH2[38];
                maxH[39] = maxH2[39];
                maxH[40] = maxH2[40];
                maxH[41] = maxH2[41];
                maxH[42] = maxH2[42];
                maxH[43] = maxH2[43];
                maxH[44] = maxH2[44];
                break;
        }

    }
}
