/*
 * Draws a row of AppConstant.LUMP_COUNT white vertical bars standing on the bottom edge of the
 * view, and behind them a fainter row whose heights run in reverse bar order. setEnable fills a
 * fixed height template (indices 0 to 74) and turns updating on. setdata copies that template into
 * the live heights in one of four arrangements, and a stored preference makes successive calls
 * cycle through them. Each setWaveData call then lowers every live height by 3, rebuilds both rows
 * of rectangles and requests a redraw, while also moving a thin cap block per bar that jumps above
 * a taller bar or sinks by a fixed step. onDraw paints the two rows from the lists setWaveData
 * built.
 */
package com.vr9.cv62.tvl.wighet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.vr9.cv62.tvl.utils.AppConstant;
import com.vr9.cv62.tvl.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class ColumnarView extends View {
    /**
     *两个条形间的间距
     */
    private int spacing = 5;
    /**
     * In pixels: blockHeight is a cap's thickness, blockSpeed is how far a cap sinks per
     * setWaveData call, and distance is the gap left between a cap and the bar top it jumps above.
     */
    private int blockHeight = 5, blockSpeed = 3, distance = 2;
    private Paint paint = new Paint(), paint2 = new Paint();
    /**
     * Holds the bright bars, while newData2 holds the faint mirrored ones. Both are cleared and
     * refilled in the same loop with one rect per bar, so onDraw can index them with the same i.
     */
    private List<Rect> newData = new ArrayList<>();
    private List<Rect> newData2 = new ArrayList<>();
    /**
     * Holds one cap per bar, moved from the newData of the previous setWaveData call.
     */
    private List<Rect> blockData = new ArrayList<>();
    /**
     * Per-bar width, recomputed on each setWaveData call as getWidth() / LUMP_COUNT with integer
     * division, e.g. 760 / 75 = 10.
     */
    private int width;
    private LinearGradient linearGradient;
    /**
     * One entry per bar. maxH2 is the template; maxH holds the live heights that setWaveData
     * lowers.
     */
    private int[] maxH2 = new int[AppConstant.LUMP_COUNT];
    private int[] maxH = new int[AppConstant.LUMP_COUNT];
    /**
     * Set by setEnable. While it is false, setWaveData returns at once and the bar lists keep
     * their last contents.
     */
    private boolean enable;

    public ColumnarView(Context context) {
        super(context);
    }

    public ColumnarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Refills the template before storing the flag, so any later setdata copies real heights.
     * Nothing else writes maxH2, so a setdata call before the first setEnable copies zeros.
     */
    public void setEnable(boolean enable) {
        initdata();
        this.enable = enable;
    }

    /**
     * Fixed template heights in height units. setWaveData multiplies them by
     * AppConstant.LAGER_OFFSET to get pixel distances from the bottom edge.
     */
    private void initdata() {
        maxH2[0] = 30;
        maxH2[1] = 36;
        maxH2[2] = 60;
        maxH2[3] = 48;
        maxH2[4] = 75;
        maxH2[5] = 69;
        maxH2[6] = 63;
        maxH2[7] = 60;
        maxH2[8] = 105;
        maxH2[9] = 99;
        maxH2[10] = 84;
        maxH2[11] = 60;
        maxH2[12] = 66;
        maxH2[13] = 72;
        maxH2[14] = 120;
        maxH2[15] = 105;
        maxH2[16] = 99;
        maxH2[17] = 114;
        maxH2[18] = 36;
        maxH2[19] = 84;
        maxH2[20] = 30;
        maxH2[21] = 36;
        maxH2[22] = 48;
        maxH2[23] = 15;
        maxH2[24] = 21;
        maxH2[25] = 39;
        maxH2[26] = 60;
        maxH2[27] = 63;
        maxH2[28] = 60;
        maxH2[29] = 51;
        maxH2[30] = 54;
        maxH2[31] = 60;
        maxH2[32] = 75;
        maxH2[33] = 72;
        maxH2[34] = 60;
        maxH2[35] = 69;
        maxH2[36] = 75;
        maxH2[37] = 78;
        maxH2[38] = 60;
        maxH2[39] = 66;
        maxH2[40] = 42;
        maxH2[41] = 72;
        maxH2[42] = 66;
        maxH2[43] = 51;
        maxH2[44] = 54;
        maxH2[45] = 60;
        maxH2[46] = 60;
        maxH2[47] = 69;
        maxH2[48] = 45;
        maxH2[49] = 36;
        maxH2[50] = 63;
        maxH2[51] = 84;
        maxH2[52] = 81;
        maxH2[53] = 87;
        maxH2[54] = 54;
        maxH2[55] = 60;
        maxH2[56] = 72;
        maxH2[57] = 105;
        maxH2[58] = 51;
        maxH2[59] = 90;
        maxH2[60] = 93;
        maxH2[61] = 96;
        maxH2[62] = 81;
        maxH2[63] = 87;
        maxH2[64] = 93;
        maxH2[65] = 60;
        maxH2[66] = 72;
        maxH2[67] = 105;
        maxH2[68] = 81;
        maxH2[69] = 105;
        maxH2[70] = 90;
        maxH2[71] = 84;
        maxH2[72] = 75;
        maxH2[73] = 87;
        maxH2[74] = 45;

    }

    /**
     * Advances the animation one step. Caps are first moved using the bars from the previous call,
     * then the bars are rebuilt from maxH, and invalidate schedules onDraw. Meant to be called
     * repeatedly after setEnable(true) and setdata.
     */
    public void setWaveData() {
        if (!enable) return;
        width = getWidth() / AppConstant.LUMP_COUNT;
        // newData is empty on the first call, so caps start only once an earlier row of bars
        // exists. As a result, caps trail the bars by one call.
        if (newData.size() > 0) {
            // Rebuilds the caps as LUMP_COUNT thin rects lying on the bottom edge whenever there
            // are none or the counts differ. Their left and right are filled in the loop below.
            if (blockData.size() == 0 || newData.size() != blockData.size()) {
                blockData.clear();
                for (int i = 0; i < AppConstant.LUMP_COUNT; i++) {
                    Rect rect = new Rect();
                    rect.top = getHeight() - blockHeight;
                    rect.bottom = getHeight();
                    blockData.add(rect);
                }
            }
            for (int i = 0; i < blockData.size(); i++) {
                blockData.get(i).left = newData.get(i).left;
                blockData.get(i).right = newData.get(i).right;
                // A smaller top means a taller bar. With blockHeight 5 and distance 2: a cap at
                // top 100 and a bar at top 80 give cap top 73 and bottom 78, just above the bar.
                // If the bar top is 120 instead, the cap sinks to top 103 and bottom 108.
                if (newData.get(i).top < blockData.get(i).top) {
                    blockData.get(i).top = newData.get(i).top - blockHeight - distance;
                } else {
                    blockData.get(i).top = blockData.get(i).top + blockSpeed;
                }
                // bottom is derived from top again, so the cap keeps blockHeight thickness in both
                // branches.
                blockData.get(i).bottom = blockData.get(i).top + blockHeight;
            }
        }


        // Both lists must start empty, because the loop below places each bar from the last
        // element of newData.
        newData.clear();
        newData2.clear();
        for (int i = 0; i < AppConstant.LUMP_COUNT; i++) {
            Rect rect = new Rect();
            Rect rect1 = new Rect();
            // The first bar starts at x 0, and each later bar starts spacing pixels right of the
            // previous right edge. With width 10: bar 0 spans 0–10, bar 1 spans 15–25 and bar 2
            // spans 30–40.
            if (newData.size() == 0) {
                rect.left =  0 ;
                rect1.left = 0;
            } else {
                rect.left = newData.get(newData.size() - 1).right + spacing;
                rect1.left = newData.get(newData.size() - 1).right + spacing;
            }
            // Each call lowers every live height by 3, so bars shrink until setdata reloads them.
            // A bar loaded with 30 reads 27 after the first call and 0 after ten calls.
            maxH[i]-=3;
            // Tops are measured up from the bottom edge: top = view height − height ×
            // LAGER_OFFSET, and bottom = view height.
            rect.top = getHeight() - maxH[i]*AppConstant.LAGER_OFFSET;
            rect.right = rect.left + width;
            rect.bottom = getHeight();
            newData.add(rect);

            // The mirrored layer reads bar 74-i (of 75) while maxH is lowered in this same pass.
            // For i below 37 it sees a value not yet lowered this call, so it stands 3 higher.
            // From i = 37 on it sees the lowered value.
            rect1.top = getHeight() - maxH[AppConstant.LUMP_COUNT - 1 - i]*AppConstant.LAGER_OFFSET;
            rect1.right = rect1.left + width;
            rect1.bottom = getHeight();
            newData2.add(rect1);
        }
        // Makes the framework call onDraw later with the lists just built.
        invalidate();
    }


    /**
     * Paint colors are set only here, so until the first size change both paints keep their
     * default color. paint is opaque white and paint2 is white with alpha 0x66, which makes the
     * mirrored row faint.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        paint2.setColor(0x66FFFFFF);
        paint.setColor(0xFFFFFFFF);
    }

    /**
     * At each index the faint mirrored bar is drawn first and the bright bar over it, so the
     * bright one shows wherever they overlap.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The loop is bounded by newData.size(). newData2 has the same size, since setWaveData
        // fills both in one loop.
        for (int i = 0; i < newData.size(); i++) {
            canvas.drawRect(newData2.get(i), paint2);
            canvas.drawRect(newData.get(i), paint);
        }
    }

    /**
     * Applies the stored bar-height pattern and stores the next one of four.
     */
    public void setdata() {
        // The preference "qwe" selects the arrangement. Each case stores the next value
        // (0→1→2→3→0) and then copies, so successive calls cycle through the four. A stored value
        // outside 0–3 matches no case, which leaves both maxH and the preference unchanged.
        int style = PreferenceUtil.getInt("qwe", 0);
        switch (style) {
            // Bars 0–44 and 60–74 are straight copies of the template. Bars 45–59 take scattered
            // template entries, some of them repeated: bars 45 and 50 both use entry 44.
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
                maxH[45] = maxH2[44];
                maxH[46] = maxH2[40];
                maxH[47] = maxH2[41];
                maxH[48] = maxH2[22];
                maxH[49] = maxH2[33];
                maxH[50] = maxH2[44];
                maxH[51] = maxH2[5];
                maxH[52] = maxH2[43];
                maxH[53] = maxH2[32];
                maxH[54] = maxH2[21];
                maxH[55] = maxH2[20];
                maxH[56] = maxH2[39];
                maxH[57] = maxH2[23];
                maxH[58] = maxH2[24];
                maxH[59] = maxH2[26];
                maxH[60] = maxH2[60];
                maxH[61] = maxH2[61];
                maxH[62] = maxH2[62];
                maxH[63] = maxH2[63];
                maxH[64] = maxH2[64];
                maxH[65] = maxH2[65];
                maxH[66] = maxH2[66];
                maxH[67] = maxH2[67];
                maxH[68] = maxH2[68];
                maxH[69] = maxH2[69];
                maxH[70] = maxH2[70];
                maxH[71] = maxH2[71];
                maxH[72] = maxH2[72];
                maxH[73] = maxH2[73];
                maxH[74] = maxH2[74];
                break;
            // Rotates the first 45 template entries left by five: bars 0–39 get entries 5–44 and
            // bars 40–44 get entries 0–4.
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
                // Bars 45–74 take scattered and swapped picks; for example, bars 65 and 66
                // exchange entries 65 and 66, and bars 67 and 68 exchange entries 67 and 68.
                maxH[45] = maxH2[44];
                maxH[56] = maxH2[40];
                maxH[47] = maxH2[41];
                maxH[58] = maxH2[22];
                maxH[49] = maxH2[33];
                maxH[50] = maxH2[44];
                maxH[51] = maxH2[5];
                maxH[52] = maxH2[43];
                maxH[53] = maxH2[32];
                maxH[54] = maxH2[21];
                maxH[55] = maxH2[20];
                maxH[46] = maxH2[39];
                maxH[57] = maxH2[23];
                maxH[48] = maxH2[24];
                maxH[59] = maxH2[63];
                maxH[60] = maxH2[69];
                maxH[61] = maxH2[61];
                maxH[62] = maxH2[62];
                maxH[63] = maxH2[26];
                maxH[64] = maxH2[64];
                maxH[65] = maxH2[66];
                maxH[66] = maxH2[65];
                maxH[67] = maxH2[68];
                maxH[68] = maxH2[67];
                maxH[69] = maxH2[60];
                maxH[70] = maxH2[60];
                maxH[71] = maxH2[51];
                maxH[72] = maxH2[42];
                maxH[73] = maxH2[33];
                maxH[74] = maxH2[24];

                break;
            // Rotates the first 45 entries by twenty: bars 0–24 get entries 20–44 and bars 25–44
            // get entries 0–19.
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
                // Bars 45–74 again use scattered picks, mixing entries from across the template,
                // such as entry 14 for bar 74.
                maxH[45] = maxH2[44];
                maxH[56] = maxH2[40];
                maxH[47] = maxH2[41];
                maxH[48] = maxH2[22];
                maxH[59] = maxH2[33];
                maxH[50] = maxH2[44];
                maxH[51] = maxH2[5];
                maxH[52] = maxH2[43];
                maxH[53] = maxH2[32];
                maxH[54] = maxH2[21];
                maxH[55] = maxH2[20];
                maxH[46] = maxH2[39];
                maxH[57] = maxH2[23];
                maxH[58] = maxH2[24];
                maxH[49] = maxH2[26];
                maxH[60] = maxH2[50];
                maxH[61] = maxH2[41];
                maxH[62] = maxH2[22];
                maxH[63] = maxH2[33];
                maxH[64] = maxH2[54];
                maxH[65] = maxH2[55];
                maxH[66] = maxH2[66];
                maxH[67] = maxH2[27];
                maxH[68] = maxH2[28];
                maxH[69] = maxH2[29];
                maxH[70] = maxH2[71];
                maxH[71] = maxH2[73];
                maxH[72] = maxH2[52];
                maxH[73] = maxH2[63];
                maxH[74] = maxH2[14];

                break;
            // Bars 30–44 get entries 0–14 and bars 1–30 get entries 15–44. Bar 30 is written
            // twice; the later write wins, so it ends with entry 44.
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
                maxH[30] = maxH2[44];
                // Bars 45–74 use scattered picks, including early entries such as 16–18 for bars
                // 66–68 and 1–3 for bars 71–73.
                maxH[45] = maxH2[44];
                maxH[49] = maxH2[40];
                maxH[57] = maxH2[41];
                maxH[48] = maxH2[22];
                maxH[46] = maxH2[33];
                maxH[50] = maxH2[44];
                maxH[51] = maxH2[5];
                maxH[52] = maxH2[43];
                maxH[53] = maxH2[32];
                maxH[54] = maxH2[21];
                maxH[59] = maxH2[20];
                maxH[56] = maxH2[39];
                maxH[47] = maxH2[23];
                maxH[58] = maxH2[24];
                maxH[55] = maxH2[26];
                maxH[60] = maxH2[40];
                maxH[61] = maxH2[61];
                maxH[62] = maxH2[62];
                maxH[63] = maxH2[43];
                maxH[64] = maxH2[24];
                maxH[65] = maxH2[65];
                maxH[66] = maxH2[16];
                maxH[67] = maxH2[17];
                maxH[68] = maxH2[18];
                maxH[69] = maxH2[29];
                maxH[70] = maxH2[7];
                maxH[71] = maxH2[1];
                maxH[72] = maxH2[2];
                maxH[73] = maxH2[3];
                maxH[74] = maxH2[24];
                break;
        }
    }
}
