/*
 * Draws an interactive 9x9 Sudoku board and runs play on it. init builds nine Grid boxes whose
 * TextViews become the 81 answer cells, plus 81 SmallCell views that hold pencil marks. loadMap
 * fills the givens and setAnswer supplies the solution string that checkGameError compares
 * against, so both should run before any entry. Clicks choose a cell and repaint highlights;
 * inputText, reminder and inputsign change the board and push InputReturn records that cancel pops
 * to undo. The "tv_point_sign" preference chooses between the digit selection (lastRow,
 * lastColumn) and the mark target (cellRow, cellColumn), and red text doubles as a cell's error
 * flag.
 */
package com.vr9.cv62.tvl.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.View.Grid;
import com.vr9.cv62.tvl.View.SmallCell;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.bean.InputReturn;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener of every answer cell. The Grid boxes and the SmallCells are all
 * direct children of this RelativeLayout, placed by relative rules that point at each other's
 * generated ids.
 */
public class Board extends RelativeLayout implements View.OnClickListener {

    private final String TAG = Board.class.getSimpleName();
    /**
     * Indexed [row][column] from 0 to 8. Each entry is the TextView taken from the Grid that owns
     * its 3x3 box, so text set through this table shows inside that box.
     */
    private List<List<TextView>> mCellArray;  //二维泛型TextView的List集合
    private List<List<Grid>> mGridArray = new ArrayList<>();  //二维用Grid充当的List的List集合
    private List<List<SmallCell>> NewCellArray;  //二维SmallCell的List集合
    /**
     * Row-major 9x9 table of the mark views, filled during init. Later SmallCells are laid out
     * against entries already stored here.
     */
    private List<List<SmallCell>> mNewCellArray = new ArrayList<>();  //二维SmallCell的List集合

    /**
     * Null until the first click or until cancel picks a cell. inputText, reminder and inputsign
     * return early while it is null, and checkFinish reads its row and column tags.
     */
    private TextView mCurrentCell;  //当前选中的单元格


    /**
     * Colors are kept as ARGB hex strings and parsed on every use. The error color is also the
     * only record that a cell is in error: the lighting methods compare getCurrentTextColor
     * against it and keep it while repainting.
     */
    private String mErrorTextColor = "#FFFF5B5B";   //错误文字颜色
    private String mLightTextColor = "#FFFFFFFF";   //亮文字颜色
    private String mDefaultTextColor = "#FFE5A246";  //默认文字颜色
    /**
     * Given cells use this color. restartView and the lighting methods fall back to it whenever a
     * cell's isLoad tag is true.
     */
    private String mDisableTextColor = "#FF8C5B0E";   //不可修改状态的文字颜色
    /**
     * Row and column of the digit selection. Clicks outside mark mode set them, cancel sets them,
     * and setRowColumnReturn copies cellRow and cellColumn into them.
     */
    private int lastRow;   //上一次选择的行
    private int lastColumn;  //上一次选择的列
    private MediaPlayer mediaPlayerClick;  //点击时的音乐
    private MediaPlayer mediaPlayerFillfailed;  //填入错误时的音乐
    private MediaPlayer mediaPlayerFillSuccess;  //填入成功时的音乐
    /**
     * Counts wrong entries since construction or the last setErrorNumber call; checkFinish ends
     * the game when the count reaches 4.
     */
    private int errorNUmber;  //错误的次数
    /**
     * Each entry is the group of cells one lightSameNumber call flagged. errorDispose reads it
     * together with errorMainList at the same index, then replaces both with empty lists. Both
     * stay null until loadMap creates them.
     */
    private List<List<TextView>> errorList;  //错误集合集合
    private List<TextView> errorMainList;       //错误主集合
    /**
     * Row-major solution with one character per cell. checkGameError reads index lastRow * 9 +
     * lastColumn, so it needs at least 81 characters.
     */
    private String mAnswer;  //游戏答案
    /**
     * Undo stack whose top is the last element. A "cell" record keeps the previous text of an
     * answer cell; a "small_cell" record keeps one toggled mark by its row and column inside the
     * SmallCell.
     */
    private List<InputReturn> inputReturns = new ArrayList<>();      //撤回记录集合
    private GameOverCallBack mGameOverCallBack;     //游戏结束时的回调
    private GameError gameError;   //游戏产生错误时的回调
    private ReturnSign returnSign;      //点击撤回时的回调
    private SignNumberDefault mSignNumberDefault;   //标记时数字数的默认值回调
    private SignNumber mSignNumber;  //标记时数字数的集合回调
    /**
     * Indices 0 to 8 of the marks inputText hid in the entered cell, so setVisibilitySign can show
     * them again. Null until the first inputText.
     */
    private List<Integer> signNumber;    //标记时数字数集合
    /**
     * Row and column of the mark target. A click on an empty cell in mark mode sets them, and
     * inputsign and checkSign read them.
     */
    private int cellRow; //当前SmallCell的行
    private int cellColumn; //当前SmallCell的列
    /**
     * Flat view of mNewCellArray in which index 9 * row + column picks a cell; for example row 4,
     * column 7 gives 43.
     */
    private List<SmallCell> cellArray;


    public Board(Context context) {
        this(context, null);
    }

    public Board(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors both end here, so init runs once per board.
     */
    public Board(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    //初始化
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        //点击时的音效
        mediaPlayerClick = new MediaPlayer();
        // Each sound is loaded from a raw resource through its descriptor and prepared
        // synchronously, so start() can play it at once later. On IOException the trace is printed
        // and that player is not prepared.
        try {
            AssetFileDescriptor assetFileDescriptor = getResources().openRawResourceFd(R.raw.click);
            mediaPlayerClick.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            mediaPlayerClick.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }


        //填入错误的音效
        mediaPlayerFillfailed = new MediaPlayer();
        try {
            AssetFileDescriptor assetFileDescriptor = getResources().openRawResourceFd(R.raw.fill_failed);
            mediaPlayerFillfailed.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            mediaPlayerFillfailed.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //填入正确的音效
        mediaPlayerFillSuccess = new MediaPlayer();
        try {
            AssetFileDescriptor assetFileDescriptor = getResources().openRawResourceFd(R.raw.fill_success);
            mediaPlayerFillSuccess.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            mediaPlayerFillSuccess.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Starts the wrong-entry count at zero; setErrorNumber resets it again later.
        errorNUmber = 0;  //设置错误次数，默认为0;
        // dp2px(context, 8) gives the padding on all four sides, so the boxes sit inside the board
        // background.
        int marginSize = DensityUtils.dp2px(context, 8);
        setPadding(marginSize, marginSize, marginSize, marginSize);  //设置内边距
        setBackground(getResources().getDrawable(R.drawable.bg_board));  //设置背景

        //创建Grid集合
        for (int row = 0; row < 3; row++) {
            // Lays out the 3x3 boxes as a chain. The top-left box aligns to the parent start, the
            // first box of each later row sits below the first box of the row above, and boxes in
            // columns 1 and 2 sit right of their left neighbour with the same top. dp2px(context,
            // 3) sets the gaps.
            List<Grid> grids = new ArrayList<>();
            for (int column = 0; column < 3; column++) {
                Grid grid = new Grid(context, attrs, defStyleAttr);
                // A generated id is needed because the BELOW and RIGHT_OF rules of later boxes
                // refer to this view by its id.
                grid.setId(generateViewId());
                // addView without params gives the child the default RelativeLayout.LayoutParams,
                // which the cast on the next lines relies on.
                addView(grid);

                RelativeLayout.LayoutParams layoutParams = (LayoutParams) grid.getLayoutParams();
                if (column == 0) {
                    if (row == 0) {
                        layoutParams.addRule(ALIGN_PARENT_START);
                        layoutParams.addRule(ALIGN_PARENT_LEFT);
                    } else if (row == 1) {
                        // Row 0 is already in mGridArray because each row list is stored only
                        // after its inner loop ends.
                        layoutParams.addRule(BELOW, mGridArray.get(0).get(0).getId());
                        layoutParams.topMargin = DensityUtils.dp2px(context, 3);
                    } else {
                        layoutParams.addRule(BELOW, mGridArray.get(1).get(0).getId());
                        layoutParams.topMargin = DensityUtils.dp2px(context, 3);
                    }
                } else if (column == 1) {
                    layoutParams.addRule(RIGHT_OF, grids.get(column - 1).getId());
                    layoutParams.addRule(ALIGN_TOP, grids.get(column - 1).getId());
                    layoutParams.leftMargin = DensityUtils.dp2px(context, 3);
                } else {
                    layoutParams.addRule(RIGHT_OF, grids.get(column - 1).getId());
                    layoutParams.addRule(ALIGN_TOP, grids.get(column - 1).getId());
                    layoutParams.leftMargin = DensityUtils.dp2px(context, 3);
                }
                grids.add(grid);
            }
            mGridArray.add(grids);
        }


        //为二维的Textview数组赋值
        mCellArray = new ArrayList<>();
        // Maps each board position to its TextView. The box is found by the if chains (0 to 2, 3
        // to 5, 6 to 8), and the position inside the box is the remainder after subtracting 3 per
        // box.
        for (int row = 0; row < 9; row++) {
            List<TextView> textViews = new ArrayList<>();
            for (int column = 0; column < 9; column++) {
                int gridRow;  //当前TextView的父布局的行
                int gridColumn; //当前TextView的父布局的列
                if (row < 3) {
                    gridRow = 0;
                } else if (row < 6) {
                    gridRow = 1;
                } else {
                    gridRow = 2;
                }

                if (column < 3) {
                    gridColumn = 0;
                } else if (column < 6) {
                    gridColumn = 1;
                } else {
                    gridColumn = 2;
                }
                // Example: row 7, column 4 lies in box gridRow 2, gridColumn 1, at position (7 -
                // 6, 4 - 3) = (1, 1) inside it.
                final TextView cell = mGridArray.get(gridRow).get(gridColumn).getTextArrays().get(row - gridRow * 3).get(column - gridColumn * 3);
                // The row and column tags let onClick, checkFinish and the lighting code recover a
                // cell's position from the view alone.
                cell.setTag(R.id.row, row);
                cell.setTag(R.id.column, column);
                // isLoad marks given cells. Later code casts this tag to boolean, so every cell
                // needs a Boolean here before any click or loadMap.
                cell.setTag(R.id.isLoad, Boolean.valueOf(false));
                cell.setBackground(getResources().getDrawable(R.drawable.bg_cell));
                cell.setTextColor(Color.parseColor(mDefaultTextColor));
                // Every answer cell reports its clicks to this board's onClick.
                cell.setOnClickListener(this);
                textViews.add(column, cell);
            }
            mCellArray.add(row, textViews);
        }

        // Builds the 81 mark views with their own chain of rules: the first cell of each row sits
        // below the first cell of the row above, the rest sit right of their left neighbour
        // aligned to its top, all with 3 dp gaps.
        for (int row = 0; row < 9; row++) {
            List<SmallCell> smallCells = new ArrayList<>();
            for (int column = 0; column < 9; column++) {
                SmallCell smallCell = new SmallCell(context, attrs, defStyleAttr);
                smallCell.setId(generateViewId());
                // Only the bottom side gets 3 dp of padding; the other three sides get 0.
                smallCell.setPadding(DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 3));
                addView(smallCell);

                RelativeLayout.LayoutParams layoutParams = (LayoutParams) smallCell.getLayoutParams();
                if (column == 0) {
                    if (row == 0) {
                        layoutParams.addRule(ALIGN_PARENT_START);
                        layoutParams.addRule(ALIGN_PARENT_LEFT);
                    } else if (row == 1) {
                        // Row 1 hangs below the first cell of row 0. The branches for rows 2 to 8
                        // do the same with the row before, which is already stored in
                        // mNewCellArray.
                        layoutParams.addRule(BELOW, mNewCellArray.get(0).get(0).getId());
                        layoutParams.topMargin = DensityUtils.dp2px(context, 3);
                    } else if (row == 2) {
                        layoutParams.addRule(BELOW, mNewCellArray.get(1).get(0).getId());
                        layoutParams.topMargin = DensityUtils.dp2px(context, 3);
                    } else if (row == 3) {
                        layoutParams.addRule(BELOW, mNewCellArray.get(2).get(0).getId());
                        layoutParams.topMargin = DensityUtils.dp2px(context, 3);
                    } else if (row == 4) {
                        layoutParams.addRule(BELOW, mNewCellArray.get(3).get(0).getId());
                        layoutParams.topMargin = DensityUtils.dp2px(context, 3);
                    } else if (row == 5) {
                        layoutParams.addRule(BELOW, mNewCellArray.get(4).get(0).getId());
                        layoutParams.topMargin = DensityUtils.dp2px(context, 3);
                    } else if (row == 6) {
                        layoutParams.addRule(BELOW, mNewCellArray.get(5).get(0).getId());
                        layoutParams.topMargin = DensityUtils.dp2px(context, 3);
                    } else if (row == 7) {
                        layoutParams.addRule(BELOW, mNewCellArray.get(6).get(0).getId());
                        layoutParams.topMargin = DensityUtils.dp2px(context, 3);
                    } else {
                        layoutParams.addRule(BELOW, mNewCellArray.get(7).get(0).getId());
                        layoutParams.topMargin = DensityUtils.dp2px(context, 3);
                    }
                } else if (column == 1) {
                    // Columns 1 to 8 all get the same rules, relative to the cell just added to
                    // smallCells.
                    layoutParams.addRule(RIGHT_OF, smallCells.get(column - 1).getId());
                    layoutParams.addRule(ALIGN_TOP, smallCells.get(column - 1).getId());
                    layoutParams.leftMargin = DensityUtils.dp2px(context, 3);
                } else if (column == 2) {
                    layoutParams.addRule(RIGHT_OF, smallCells.get(column - 1).getId());
                    layoutParams.addRule(ALIGN_TOP, smallCells.get(column - 1).getId());
                    layoutParams.leftMargin = DensityUtils.dp2px(context, 3);
                } else if (column == 3) {
                    layoutParams.addRule(RIGHT_OF, smallCells.get(column - 1).getId());
                    layoutParams.addRule(ALIGN_TOP, smallCells.get(column - 1).getId());
                    layoutParams.leftMargin = DensityUtils.dp2px(context, 3);
                } else if (column == 4) {
                    layoutParams.addRule(RIGHT_OF, smallCells.get(column - 1).getId());
                    layoutParams.addRule(ALIGN_TOP, smallCells.get(column - 1).getId());
                    layoutParams.leftMargin = DensityUtils.dp2px(context, 3);
                } else if (column == 5) {
                    layoutParams.addRule(RIGHT_OF, smallCells.get(column - 1).getId());
                    layoutParams.addRule(ALIGN_TOP, smallCells.get(column - 1).getId());
                    layoutParams.leftMargin = DensityUtils.dp2px(context, 3);
                } else if (column == 6) {
                    layoutParams.addRule(RIGHT_OF, smallCells.get(column - 1).getId());
                    layoutParams.addRule(ALIGN_TOP, smallCells.get(column - 1).getId());
                    layoutParams.leftMargin = DensityUtils.dp2px(context, 3);
                } else if (column == 7) {
                    layoutParams.addRule(RIGHT_OF, smallCells.get(column - 1).getId());
                    layoutParams.addRule(ALIGN_TOP, smallCells.get(column - 1).getId());
                    layoutParams.leftMargin = DensityUtils.dp2px(context, 3);
                } else {
                    layoutParams.addRule(RIGHT_OF, smallCells.get(column - 1).getId());
                    layoutParams.addRule(ALIGN_TOP, smallCells.get(column - 1).getId());
                    layoutParams.leftMargin = DensityUtils.dp2px(context, 3);
                }
                smallCells.add(smallCell);
            }
            mNewCellArray.add(smallCells);
        }


        // Fills cellArray in row-major order, so index i always equals 9 * row + column. Each
        // SmallCell also gets row and column tags and the plain background.
        cellArray = new ArrayList<>();
        int i = 0;
        for (int row = 0; row < 9; row++) {
            for (int column = 0; column < 9; column++) {
                final SmallCell smallCell = mNewCellArray.get(row).get(column);
                smallCell.setTag(R.id.row, row);
                smallCell.setTag(R.id.column, column);
                smallCell.setBackground(getResources().getDrawable(R.drawable.bg_small_cell));
                cellArray.add(i, smallCell);
                i++;
            }
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The board leaves the window only with its screen, so its players are released here.
        mediaPlayerClick.release();
        mediaPlayerFillfailed.release();
        mediaPlayerFillSuccess.release();
    }

    //设置游戏成功回调
    public void setGameOverCallBack(GameOverCallBack _GameOverCallBack) {
        this.mGameOverCallBack = _GameOverCallBack;
    }

    //设置获取标记里数字的默认值
    public void setSignNumberDefault(SignNumberDefault _SignNumberDefault) {
        this.mSignNumberDefault = _SignNumberDefault;
    }

    //撤回时数字数集合的回调
    public void setReturnSign(ReturnSign _ReturnSign) {
        this.returnSign = _ReturnSign;
    }

    //设置游戏出错时的回调
    public void setGameError(GameError _GameError) {
        this.gameError = _GameError;
    }

    //标记时的数字的集合数
    public void setSignNumber(SignNumber _SignNumber) {
        this.mSignNumber = _SignNumber;
    }

    //TextView被点击时执行
    @Override
    public void onClick(View v) {
        // The click sound plays only when the "sound_switch" preference is on; false is passed as
        // its default.
        if (PreferenceUtil.getBoolean("sound_switch", false)) { //判断声音开关是否开启
            mediaPlayerClick.start();  //播放点击的音乐
        }

        //通过tag来获取行列坐标
        mCurrentCell = (TextView) v;
        // restartView clears all highlights first, so the lighting calls below paint onto a plain
        // board.
        restartView();
        // In mark mode an empty cell becomes the mark target: cellRow and cellColumn change while
        // lastRow and lastColumn stay. The mSignNumber listener is told so it can read the new
        // target's marks, for example through checkSign.
        if (PreferenceUtil.getBoolean("tv_point_sign", false)) {
            if (mCurrentCell.getText().toString().isEmpty()) {
                cellRow = (int) v.getTag(R.id.row);
                cellColumn = (int) v.getTag(R.id.column);
                if (mSignNumber != null) {
                    mSignNumber.mNumber();
                }
                newLightUpCellByRowAndColumn(
                        (int) v.getTag(R.id.row),
                        (int) v.getTag(R.id.column)
                );

            } else {
                // A filled cell in mark mode only lights matching digits; neither selection pair
                // changes, although mCurrentCell does.
                lightUpCellByRowAndColumn(
                        (int) v.getTag(R.id.row),
                        (int) v.getTag(R.id.column)
                );
            }
        } else {
            // Outside mark mode every click moves the digit selection to the clicked cell.
            lastRow = (int) v.getTag(R.id.row);
            lastColumn = (int) v.getTag(R.id.column);
            lightUpCellByRowAndColumn(
                    (int) v.getTag(R.id.row),
                    (int) v.getTag(R.id.column)
            );
        }
    }


    //恢复原样式,
    public void restartView() {
        //行数
        for (int row = 0; row < 9; row++) {
            //列数
            for (int column = 0; column < 9; column++) {
                // Only filled cells get their text color reset: givens to the disabled color,
                // entries to the default. The red error color is overwritten here as well.
                if (!mCellArray.get(row).get(column).getText().toString().isEmpty()) {
                    if (!(Boolean) mCellArray.get(row).get(column).getTag(R.id.isLoad)) {
                        mCellArray.get(row).get(column).setTextColor(Color.parseColor(mDefaultTextColor));
                    } else {
                        mCellArray.get(row).get(column).setTextColor(Color.parseColor(mDisableTextColor));
                    }
                }
                // Every mark view goes back to its plain background.
                cellArray.get(9 * row + column).setBackground(getResources().getDrawable(R.drawable.bg_small_cell));

                // Every answer cell gets the plain background, choosing the variant by its place
                // in its box.
                setMBackground(
                        row,
                        column,
                        mCellArray.get(row).get(column),
                        getResources().getDrawable(R.drawable.bg_cell_left_top),
                        getResources().getDrawable(R.drawable.bg_cell_left_bottom),
                        getResources().getDrawable(R.drawable.bg_cell_right_top),
                        getResources().getDrawable(R.drawable.bg_cell_right_bottom),
                        getResources().getDrawable(R.drawable.bg_cell)
                );
            }
        }
    }

    //点击时亮小方格
    public void newLightUpCellByRowAndColumn() {
        // Works on the digit selection and does nothing when that cell already holds text.
        if (mCellArray.get(lastRow).get(lastColumn).getText().toString().isEmpty()) {
            for (int row = 0; row < 9; row++) {
                for (int column = 0; column < 9; column++) {
                    // Cells outside both the selected row and column get the mark-mode light
                    // background when they share the selected box, the plain one otherwise. The
                    // box bounds come from integer division: lastRow 5 gives 5 / 3 * 3 = 3, so
                    // rows 3 to 5.
                    if (row != lastRow && column != lastColumn) {
                        if (row >= lastRow / 3 * 3 && row < lastRow / 3 * 3 + 3
                                && column >= lastColumn / 3 * 3 && column < lastColumn / 3 * 3 + 3) {
                            //同宫的格子
                            cellArray.get(9 * row + column).setBackground(getResources().getDrawable(R.drawable.bg_small_cell));

                            setMBackground(
                                    row,
                                    column,
                                    mCellArray.get(row).get(column),
                                    getResources().getDrawable(R.drawable.bg_small_cell_up_left_top),
                                    getResources().getDrawable(R.drawable.bg_small_cell_up_left_bottom),
                                    getResources().getDrawable(R.drawable.bg_small_cell_up_right_top),
                                    getResources().getDrawable(R.drawable.bg_small_cell_up_right_bottm),
                                    getResources().getDrawable(R.drawable.bg_small_cell_up)
                            );
                        } else {
                            setMBackground(
                                    row,
                                    column,
                                    mCellArray.get(row).get(column),
                                    getResources().getDrawable(R.drawable.bg_cell_left_top),
                                    getResources().getDrawable(R.drawable.bg_cell_left_bottom),
                                    getResources().getDrawable(R.drawable.bg_cell_right_top),
                                    getResources().getDrawable(R.drawable.bg_cell_right_bottom),
                                    getResources().getDrawable(R.drawable.bg_cell)
                            );
                            cellArray.get(9 * row + column).setBackground(getResources().getDrawable(R.drawable.bg_small_cell));
                        }
                    } else {
                        // On the selected row and column only the selected cell's SmallCell gets
                        // the select background; every TextView on that cross, the selected one
                        // included, gets the mark-mode light variant.
                        if (row == lastRow && column == lastColumn) {
                            setNewMBackground(
                                    row,
                                    column,
                                    cellArray.get(9 * row + column),
                                    getResources().getDrawable(R.drawable.bg_small_cell_select_left_top),
                                    getResources().getDrawable(R.drawable.bg_small_cell_select_left_bottom),
                                    getResources().getDrawable(R.drawable.bg_small_cell_select_right_top),
                                    getResources().getDrawable(R.drawable.bg_small_cell_select_right_bottom),
                                    getResources().getDrawable(R.drawable.bg_small_cell_select)
                            );
                        } else {
                            cellArray.get(9 * row + column).setBackground(getResources().getDrawable(R.drawable.bg_small_cell));
                        }
                        setMBackground(
                                row,
                                column,
                                mCellArray.get(row).get(column),
                                getResources().getDrawable(R.drawable.bg_small_cell_up_left_top),
                                getResources().getDrawable(R.drawable.bg_small_cell_up_left_bottom),
                                getResources().getDrawable(R.drawable.bg_small_cell_up_right_top),
                                getResources().getDrawable(R.drawable.bg_small_cell_up_right_bottm),
                                getResources().getDrawable(R.drawable.bg_small_cell_up)
                        );
                    }

                }
            }
        }
    }


    /**
     * Paints like the no-argument version, but for the given position and without first checking
     * that the cell is empty; onClick and cancel call it.
     */
    private void newLightUpCellByRowAndColumn(int row, int column) {

        for (int investigateRow = 0; investigateRow < 9; investigateRow++) {
            for (int investigateColumn = 0; investigateColumn < 9; investigateColumn++) {
                if (investigateRow != row && investigateColumn != column) {
                    // Example: row 4, column 7 gives box rows 3 to 5 and box columns 6 to 8.
                    if (investigateRow >= row / 3 * 3 && investigateRow < row / 3 * 3 + 3
                            && investigateColumn >= column / 3 * 3 && investigateColumn < column / 3 * 3 + 3) {
                        //同宫的格子
                        cellArray.get(9 * investigateRow + investigateColumn).setBackground(getResources().getDrawable(R.drawable.bg_small_cell));

                        setMBackground(
                                investigateRow,
                                investigateColumn,
                                mCellArray.get(investigateRow).get(investigateColumn),
                                getResources().getDrawable(R.drawable.bg_small_cell_up_left_top),
                                getResources().getDrawable(R.drawable.bg_small_cell_up_left_bottom),
                                getResources().getDrawable(R.drawable.bg_small_cell_up_right_top),
                                getResources().getDrawable(R.drawable.bg_small_cell_up_right_bottm),
                                getResources().getDrawable(R.drawable.bg_small_cell_up)
                        );
                    } else {
                        setMBackground(
                                investigateRow,
                                investigateColumn,
                                mCellArray.get(investigateRow).get(investigateColumn),
                                getResources().getDrawable(R.drawable.bg_cell_left_top),
                                getResources().getDrawable(R.drawable.bg_cell_left_bottom),
                                getResources().getDrawable(R.drawable.bg_cell_right_top),
                                getResources().getDrawable(R.drawable.bg_cell_right_bottom),
                                getResources().getDrawable(R.drawable.bg_cell)
                        );
                        cellArray.get(9 * investigateRow + investigateColumn).setBackground(getResources().getDrawable(R.drawable.bg_small_cell));
                    }
                } else {
                    if (investigateRow == row && investigateColumn == column) {
                        setNewMBackground(
                                investigateRow,
                                investigateColumn,
                                cellArray.get(9 * investigateRow + investigateColumn),
                                getResources().getDrawable(R.drawable.bg_small_cell_select_left_top),
                                getResources().getDrawable(R.drawable.bg_small_cell_select_left_bottom),
                                getResources().getDrawable(R.drawable.bg_small_cell_select_right_top),
                                getResources().getDrawable(R.drawable.bg_small_cell_select_right_bottom),
                                getResources().getDrawable(R.drawable.bg_small_cell_select)
                        );
                    } else {
                        cellArray.get(9 * investigateRow + investigateColumn).setBackground(getResources().getDrawable(R.drawable.bg_small_cell));
                    }
                    setMBackground(
                            investigateRow,
                            investigateColumn,
                            mCellArray.get(investigateRow).get(investigateColumn),
                            getResources().getDrawable(R.drawable.bg_small_cell_up_left_top),
                            getResources().getDrawable(R.drawable.bg_small_cell_up_left_bottom),
                            getResources().getDrawable(R.drawable.bg_small_cell_up_right_top),
                            getResources().getDrawable(R.drawable.bg_small_cell_up_right_bottm),
                            getResources().getDrawable(R.drawable.bg_small_cell_up)
                    );
                }
            }
        }
    }

    //撤回操作
    public void cancel() {
        // An empty stack only clears the "text" flag and notifies mSignNumberDefault, as the else
        // branch at the end shows.
        if ((inputReturns.size() > 0) && (inputReturns != null)) {
            //撤回的是单元格输入时
            if (inputReturns.get(inputReturns.size() - 1).getKind().equals("cell")) {

                // A "cell" record undoes a digit entry: mark mode goes off before returnSign runs,
                // so the listener sees digit mode; then the saved text is written back unchanged
                // (an empty string empties the cell again) and that cell is lit.
                PreferenceUtil.put("tv_point_sign", false);
                if (returnSign != null) {
                    returnSign.mReturnSign();
                }
                //设置成被修改数字
                mCellArray.get(inputReturns.get(inputReturns.size() - 1).getBack_row())
                        .get(inputReturns.get(inputReturns.size() - 1).getBack_column())
                        .setText(inputReturns.get(inputReturns.size() - 1).getBack_number() + "");

                //亮起当前指向的单元格
                lightUpCellByRowAndColumn(
                        inputReturns.get(inputReturns.size() - 1).getBack_row(),
                        inputReturns.get(inputReturns.size() - 1).getBack_column()
                );

                // Clears the mark-view backgrounds, which lightUpCellByRowAndColumn does not
                // touch.
                setSmallCellInvisibility();  //恢复所有小格的背景


                // The selection pair to move is chosen from the preference as it stands after
                // returnSign has run; with the value just set false the digit pair is taken unless
                // the listener changed it.
                if (!PreferenceUtil.getBoolean("tv_point_sign", false)) {
                    mCurrentCell = mCellArray.get(inputReturns.get(inputReturns.size() - 1).getBack_row())
                            .get(inputReturns.get(inputReturns.size() - 1).getBack_column());
                    lastRow = inputReturns.get(inputReturns.size() - 1).getBack_row();
                    lastColumn = inputReturns.get(inputReturns.size() - 1).getBack_column();
                } else {
                    mCurrentCell = mCellArray.get(inputReturns.get(inputReturns.size() - 1).getBack_row())
                            .get(inputReturns.get(inputReturns.size() - 1).getBack_column());
                    cellRow = inputReturns.get(inputReturns.size() - 1).getBack_row();
                    cellColumn = inputReturns.get(inputReturns.size() - 1).getBack_column();
                }

                // Clears the "text" flag and notifies mSignNumberDefault, the same as the
                // empty-stack case.
                PreferenceUtil.put("text", false);
                if (mSignNumberDefault != null) {
                    mSignNumberDefault.mNumberDefault();
                }

            } else {
                // A "small_cell" record undoes a mark toggle: mark mode goes on, the selection
                // moves to the recorded cell, the board is relit in mark style and the recorded
                // mark is flipped back.
                PreferenceUtil.put("tv_point_sign", true);
                if (returnSign != null) {
                    returnSign.mReturnSign();
                }
                // Checked after returnSign runs, so with the value just set true the mark pair is
                // taken unless the listener changed it.
                if (!PreferenceUtil.getBoolean("tv_point_sign", false)) {
                    mCurrentCell = mCellArray.get(inputReturns.get(inputReturns.size() - 1).getBack_row())
                            .get(inputReturns.get(inputReturns.size() - 1).getBack_column());
                    lastRow = inputReturns.get(inputReturns.size() - 1).getBack_row();
                    lastColumn = inputReturns.get(inputReturns.size() - 1).getBack_column();
                } else {
                    mCurrentCell = mCellArray.get(inputReturns.get(inputReturns.size() - 1).getBack_row())
                            .get(inputReturns.get(inputReturns.size() - 1).getBack_column());
                    cellRow = inputReturns.get(inputReturns.size() - 1).getBack_row();
                    cellColumn = inputReturns.get(inputReturns.size() - 1).getBack_column();
                }
                //亮起当前指向的单元格
                newLightUpCellByRowAndColumn(
                        inputReturns.get(inputReturns.size() - 1).getBack_row(),
                        inputReturns.get(inputReturns.size() - 1).getBack_column()
                );

                //将数字的显隐翻回去
                TextView mark = cellArray.get(
                        inputReturns.get(inputReturns.size() - 1).getBack_row() * 9 +
                                inputReturns.get(inputReturns.size() - 1).getBack_column())
                        .getTextArrays()
                        .get(inputReturns.get(inputReturns.size() - 1).getSmall_row())
                        .get(inputReturns.get(inputReturns.size() - 1).getSmall_column());
                // Flipping is enough because inputsign toggled exactly this mark once when the
                // record was made. Example: a record with small row 2 and small column 1 flips the
                // mark for 8.
                mark.setVisibility(mark.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
            }
            // The top record is removed only after it has been applied.
            inputReturns.remove(inputReturns.size() - 1);  //将其移除
        } else {
            // With no records left, the "text" flag is cleared and listeners are told to reset.
            PreferenceUtil.put("text", false);
            if (mSignNumberDefault != null) {
                mSignNumberDefault.mNumberDefault();
            }
        }

    }


    /**
     * Resets each of the 81 mark-view backgrounds to plain; mark visibility is left as it is.
     */
    private void setSmallCellInvisibility() {
        for (int row = 0; row < 9; row++) {
            for (int column = 0; column < 9; column++) {
                cellArray.get(row * 9 + column).setBackground(getResources().getDrawable(R.drawable.bg_small_cell));
            }
        }
    }

    //输入文字
    public void inputText(String text) {
        // There is nothing to write into until a cell has been chosen.
        if (mCurrentCell == null) {
            return;
        }
        // Given cells, with isLoad true, are never overwritten by an entry.
        if (!(boolean) mCurrentCell.getTag(R.id.isLoad)) {
            if (PreferenceUtil.getBoolean("tv_point_sign", false)) {
                // In mark mode mCurrentCell is the mark target, so the record and marks below
                // take its row and column.
                setRowColumnReturn();
            }
            //保存撤回记录
            InputReturn inputReturn = new InputReturn(lastRow, lastColumn, "cell", 0, 0, mCurrentCell.getText().toString() + "");
            // The record keeps the cell's previous text so cancel can restore it; an empty cell
            // stores "".
            inputReturns.add(inputReturn);
            mCurrentCell.setText(text);
            // 22 is the text size used for every digit written on the board.
            mCurrentCell.setTextSize(22);
            // Hides each visible mark of the entered cell and keeps its index, so errorDispose can
            // bring the marks back through setVisibilitySign. Index i stands for mark row i / 3
            // and column i % 3: i = 5 is row 1, column 2.
            signNumber = new ArrayList<>();
            for (int i = 0; i < 9; i++) {
                if (cellArray.get(lastRow * 9 + lastColumn).getTextArrays().get(i / 3).get(i % 3).getVisibility() == VISIBLE) {
                    signNumber.add(i);
                    cellArray.get(lastRow * 9 + lastColumn).getTextArrays().get(i / 3).get(i % 3).setVisibility(INVISIBLE);
                }
            }
            // setSignInvisibility runs over the same cell; its hide loop now finds nothing
            // visible, but it also drops that cell's "small_cell" undo records.
            setSignInvisibility();
            // The entered cell gets the select background for its place in its box before
            // checkFinish repaints the highlights.
            setMBackground(
                    lastRow,
                    lastColumn,
                    mCurrentCell,
                    getResources().getDrawable(R.drawable.bg_cell_select_left_top),
                    getResources().getDrawable(R.drawable.bg_cell_select_left_bottom),
                    getResources().getDrawable(R.drawable.bg_cell_select_right_top),
                    getResources().getDrawable(R.drawable.bg_cell_select_right_bottom),
                    getResources().getDrawable(R.drawable.bg_select_cell)
            );
            // "remind" is set true after a manual entry; reminder sets it false.
            PreferenceUtil.put("remind", true);
            //输入时判断游戏是否完成
            if (checkFinish()) {
                // checkFinish returns true both when the board is full with a correct last entry
                // and on the fourth wrong entry; the "finish_kind" preference tells those two
                // apart.
                if (mGameOverCallBack != null) {
                    mGameOverCallBack.gameOver();
                }
            }
        }
    }

    //小格输入时将其数字隐藏
    public void setSignInvisibility() {
        // In mark mode the mark target is copied into lastRow and lastColumn first, so the rest
        // works on that cell.
        if (PreferenceUtil.getBoolean("tv_point_sign", false)) {
            setRowColumnReturn();
        }
        // Clears the mark view's background and hides all nine of its marks.
        cellArray.get(lastRow * 9 + lastColumn).setBackground(getResources().getDrawable(R.drawable.bg_small_cell));
        for (int i = 0; i < 9; i++) {
            if (cellArray.get(lastRow * 9 + lastColumn).getTextArrays().get(i / 3).get(i % 3).getVisibility() == VISIBLE) {
                cellArray.get(lastRow * 9 + lastColumn).getTextArrays().get(i / 3).get(i % 3).setVisibility(INVISIBLE);
            }
        }

        // Collects the stack positions of every "small_cell" record for this cell, so cancel
        // cannot later flip marks of a cell that now holds a digit.
        List<Integer> returnsNumber = new ArrayList<>();
        int number = 0;
        if ((inputReturns.size() != 0) && (inputReturns != null)) {
            for (InputReturn inputReturn : inputReturns) {
                if (inputReturn.getKind().equals("small_cell")) {
                    if (inputReturn.getBack_row() == lastRow && inputReturn.getBack_column() == lastColumn) {
                        returnsNumber.add(number);
                    }
                }
                number++;
            }
        }
        if (returnsNumber.size() != 0) {
            //从后往前按下标移除，避免下标错位
            for (int k = returnsNumber.size() - 1; k >= 0; k--) {
                // The (int) cast makes List.remove take an index; an Integer argument would remove
                // by value. Removing from the back matters: for positions 1 and 4, removing 1
                // first would shift the other record to 3.
                inputReturns.remove((int) returnsNumber.get(k));
            }
        }
    }


    /**
     * Resets the wrong-entry count; the game ends in checkFinish when it reaches 4, so a new game
     * needs this call.
     */
    public void setErrorNumber() {
        this.errorNUmber = 0;
    }

    /**
     * The error lists are recreated before the empty-map check, so they exist even when map is
     * null or empty and the board is left unchanged.
     */
    public void loadMap(String map) {
        errorList = new ArrayList<>();
        errorMainList = new ArrayList<>();
        if (TextUtils.isEmpty(map)) {
            return;
        }
        for (int row = 0; row < mCellArray.size(); row++) {
            List<TextView> textViews = mCellArray.get(row);
            for (int column = 0; column < textViews.size(); column++) {
                TextView textView = textViews.get(column);
                // Reads one character per cell in row-major order, so map needs at least 81
                // characters; row 2, column 4 reads index 22. "0" gives an empty cell and any
                // other character is shown as a given.
                String number = map.substring(row * 9 + column, row * 9 + column + 1);
                if (!"0".equals(number)) {
                    textView.setText(number);
                    textView.setTextSize(22);
                    // isLoad true locks the cell against inputText and reminder.
                    textView.setTag(R.id.isLoad, Boolean.valueOf(true));
                    textView.setTextColor(Color.parseColor(mDisableTextColor));
                } else {
                    textView.setText("");
                    textView.setTextSize(22);
                    textView.setTag(R.id.isLoad, Boolean.valueOf(false));
                    // Empty cells also get the disabled color; entries written later get their
                    // color from the lighting methods.
                    textView.setTextColor(Color.parseColor(mDisableTextColor));
                }
                setMBackground(
                        row,
                        column,
                        textView,
                        getResources().getDrawable(R.drawable.bg_cell_left_top),
                        getResources().getDrawable(R.drawable.bg_cell_left_bottom),
                        getResources().getDrawable(R.drawable.bg_cell_right_top),
                        getResources().getDrawable(R.drawable.bg_cell_right_bottom),
                        getResources().getDrawable(R.drawable.bg_cell)
                );
            }
        }
        // Requests a redraw after all 81 cells have changed.
        invalidate();
    }

    //按格子在宫中的位置设置四角或中间的背景
    private void setMBackground(int row, int column, TextView textView, Drawable select_left_top, Drawable select_left_bottom, Drawable select_right_top, Drawable select_right_bottom, Drawable select_center) {
        // Picks one of five drawables by the cell's place in its 3x3 box: the four corners get
        // their own drawable, and edge and middle cells share the centre one. Example: row 3,
        // column 5 gives remainders 0 and 2, so right_top; a row with remainder 1 always gets the
        // centre drawable.
        if (row % 3 == 0) {
            if (column % 3 == 0) {
                textView.setBackground(select_left_top);
            } else if (column % 3 == 2) {
                textView.setBackground(select_right_top);
            } else {
                textView.setBackground(select_center);
            }
        } else if (row % 3 == 2) {
            if (column % 3 == 0) {
                textView.setBackground(select_left_bottom);
            } else if (column % 3 == 2) {
                textView.setBackground(select_right_bottom);
            } else {
                textView.setBackground(select_center);
            }
        } else {
            textView.setBackground(select_center);
        }
    }

    /**
     * Makes the same corner choice as setMBackground, applied to a SmallCell.
     */
    private void setNewMBackground(int row, int column, SmallCell smallCell, Drawable select_left_top, Drawable select_left_bottom, Drawable select_right_top, Drawable select_right_bottom, Drawable select_center) {
        if (row % 3 == 0) {
            if (column % 3 == 0) {
                smallCell.setBackground(select_left_top);
            } else if (column % 3 == 2) {
                smallCell.setBackground(select_right_top);
            } else {
                smallCell.setBackground(select_center);
            }
        } else if (row % 3 == 2) {
            if (column % 3 == 0) {
                smallCell.setBackground(select_left_bottom);
            } else if (column % 3 == 2) {
                smallCell.setBackground(select_right_bottom);
            } else {
                smallCell.setBackground(select_center);
            }
        } else {
            smallCell.setBackground(select_center);
        }
    }

    //恢复输入前隐藏的标记数字
    public void setVisibilitySign() {
        // Shows again the marks inputText hid in the digit-selection cell, then empties signNumber
        // so a second call shows nothing more.
        if (signNumber.size() != 0) {
            if (signNumber != null) {
                for (Integer i : signNumber) {
                    cellArray.get(lastRow * 9 + lastColumn)
                            .getTextArrays()
                            .get(i / 3)
                            .get(i % 3).setVisibility(VISIBLE);
                }
                signNumber = new ArrayList<>();
            }
        }
    }


    //检查游戏是否完成
    private boolean checkFinish() {
        // The position comes from the tags of the cell just written.
        int row = (int) mCurrentCell.getTag(R.id.row);
        int column = (int) mCurrentCell.getTag(R.id.column);
        boolean isFinish = false;

        //检查是否有错误 若有错误则提示，且变红。若无错误将判断是否完全输入
        if (checkGameError(row, column)) {
            // A wrong entry brings a 400 ms vibration when "vibrator_switch" is on, and the
            // failure sound while the "error" preference is below 3 and sound is on.
            if (PreferenceUtil.getBoolean("vibrator_switch", false)) {     //获取震动开关设置
                Vibrator v = (Vibrator) App.getInstance().getSystemService(App.getInstance().VIBRATOR_SERVICE);
                v.vibrate(400);
            }
            if (PreferenceUtil.getInt("error", 0) < 3) {
                if (PreferenceUtil.getBoolean("sound_switch", false)) {      //若错误次数少于3，且声音开关开启
                    mediaPlayerFillfailed.start();     //播放填入错误时的音乐
                }
            }
            //移除本次输入的撤回记录
            inputReturns.remove(inputReturns.size() - 1);
            // The wrong digit stays on the cell, but the record just pushed by inputText or
            // reminder is removed, so cancel goes back to the entry before it. The error callback
            // runs and the conflicts are painted red.
            errorNUmber++;        //开始计次
            if (gameError != null) {  //判断错误回调是否已设置
                gameError.mError();
            }
            PreferenceUtil.put("error_check_kind", 4);
            lightSameNumber(row, column, true);  //将行列中相同的数字变红


            // errorNUmber goes 1, 2, 3, 4; the fourth wrong entry returns true and leaves
            // "finish_kind" at "mError".
            if (errorNUmber >= 4) {
                PreferenceUtil.put("finish_kind", "mError");
                //若错误达到四次，则返回true
                return true;
            }
        } else {
            //显示与输入的格子相同的值

            PreferenceUtil.put("text", true);
            // A correct entry sets "text" true, notifies mSignNumberDefault and lights matching
            // digits before the fullness scan.
            if (mSignNumberDefault != null) {
                mSignNumberDefault.mNumberDefault();
            }
            lightSameNumber(row, column, false);
            //检查游戏是否完成
            isFinish = true;
            // isFinish stays true only when all 81 cells hold text.
            for (int i = 0; i < mCellArray.size(); i++) {
                List<TextView> textViews = mCellArray.get(i);
                for (int j = 0; j < textViews.size(); j++) {
                    TextView textView = textViews.get(j);
                    if (TextUtils.isEmpty(textView.getText().toString())) {
                        isFinish = false;
                        // break leaves only the inner loop; the outer loop keeps going, but
                        // isFinish cannot become true again.
                        break;
                    }
                }
            }
            //若尚未填满且声音开关开启，则播放填入正确时的音乐
            if (!isFinish && PreferenceUtil.getBoolean("sound_switch", false)) {
                // The success sound plays only while empty cells remain.
                mediaPlayerFillSuccess.start();
            }
        }
        // Reached after every entry except the fourth wrong one, so "finish_kind" reads "success"
        // then even when the board is not full.
        PreferenceUtil.put("finish_kind", "success");
        //返回是否已全部填满
        return isFinish;
    }

    //检查当前输入的数字与行、列、宫中是否有相同的数字
    private boolean checkGameError(int row, int column) {
        // Returns false only when the cell's text equals the solution character at lastRow * 9 +
        // lastColumn; row 8, column 8 reads index 80. Every other value returns true whether or
        // not the scans below find a duplicate.
        String value = mCellArray.get(row).get(column).getText().toString();
        //若答案与输入的值相同则行列宫都不保存错误记录
        if (value.equals(String.valueOf(mAnswer.charAt(lastRow * 9 + lastColumn)))) {
            return false;
        }
        //检查行是否有相同值
        for (int i = 0; i < 9; i++) {
            // The scans only log and store "error_check_kind": 1 for a repeat in the row, 2 in the
            // column, 3 in the box. For each filled cell the inner loop compares only later cells
            // (j starts at i), so each pair is tested once.
            String text = mCellArray.get(row).get(i).getText().toString();
            if (!TextUtils.isEmpty(text)) {
                for (int j = i; j < 9; j++) {
                    if (i != j && text.equals(mCellArray.get(row).get(j).getText().toString())) {
                        Log.d(TAG, String.format("column error,value:%1$s in row:%2$d and column:%3$d", text, row, column));
                        PreferenceUtil.put("error_check_kind", 1);
                        break;
                    }
                }
            }
        }

        //检查列是否有相同值
        if (PreferenceUtil.getInt("error_check_kind", 4) != 1) {
            // Skipped when the stored kind is 1. The value is read from the preference, so a kind
            // left by an earlier call also counts; checkFinish writes 4 after each error.
            for (int i = 0; i < 9; i++) {
                String text = mCellArray.get(i).get(column).getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    for (int j = i; j < 9; j++) {
                        if (i != j && text.equals(mCellArray.get(j).get(column).getText().toString())) {
                            Log.d(TAG, String.format("row error,value:%1$s in row:%2$d and column:%3$d", text, row, column));
                            PreferenceUtil.put("error_check_kind", 2);
                            break;
                        }
                    }
                }
            }
        }

        //检查3*3的宫格
        if (PreferenceUtil.getInt("error_check_kind", 4) != 1 && PreferenceUtil.getInt("error_check_kind", 4) != 2) {
            // The box scan runs only when neither kind 1 nor kind 2 is stored.
            checkSection(row, column);
        }
        // true here marks the entry as wrong for checkFinish.
        return true;
    }

    //检查三宫格是否出现数字重复
    private void checkSection(int row, int column) {
        // The box start is 0, 3 or 6 from the if chains: row 7, column 2 gives rows 6 to 8 and
        // columns 0 to 2.
        String value = mCellArray.get(row).get(column).getText().toString();
        int beginRow, beginColumn, endRow, endColumn;
        if (row < 3) {
            beginRow = 0;
        } else if (row < 6) {
            beginRow = 3;
        } else {
            beginRow = 6;
        }

        if (column < 3) {
            beginColumn = 0;
        } else if (column < 6) {
            beginColumn = 3;
        } else {
            beginColumn = 6;
        }

        endRow = beginRow + 3;
        endColumn = beginColumn + 3;

        // Any other cell in the box with the same text stores kind 3; break leaves only the inner
        // loop.
        for (int i = beginRow; i < endRow; i++) {
            for (int j = beginColumn; j < endColumn; j++) {
                if (i != row || j != column) {
                    if (value.equals(mCellArray.get(i).get(j).getText().toString())) {
                        Log.d(TAG, String.format("section error,value:%1$s in row:%2$d and column:%3$d", value, row, column));
                        PreferenceUtil.put("error_check_kind", 3);
                        break;
                    }
                }
            }
        }
    }

    //点击哪一格就照亮哪一格的行列宫
    private void lightUpCellByRowAndColumn(int row, int column) {
        // A filled cell sets "text" true and lights matching digits; an empty cell sets it false
        // and lights its row, column and box. Both notify mSignNumberDefault before painting.
        if (!TextUtils.isEmpty(mCellArray.get(row).get(column).getText().toString())) {
            //若点击的格子有值，则照亮相同值
            PreferenceUtil.put("text", true);
            if (mSignNumberDefault != null) {
                mSignNumberDefault.mNumberDefault();
            }
            lightSameNumber(row, column, false);
        } else {
            //若点击的格子为空，则照亮点击格的行列宫
            PreferenceUtil.put("text", false);
            if (mSignNumberDefault != null) {
                mSignNumberDefault.mNumberDefault();
            }
            lightRowAndColumn(row, column);
        }
    }

    //若出现错误则通过此方法显示
    public void errorDispose() {
        // Shows hidden marks again, then for each flagged group clears the text of its
        // errorMainList cell. Inside the group the current cell gets white text, the "none"
        // background and empty text; the others return to the disabled or default color by their
        // isLoad tag.
        setVisibilitySign();
        if (errorList != null) {
            if (errorList.size() != 0) {
                for (int i = 0; i < errorList.size(); i++) {
                    errorMainList.get(i).setText("");
                    for (int j = 0; j < errorList.get(i).size(); j++) {
                        if (errorList.get(i).get(j).equals(mCurrentCell)) {
                            errorList.get(i).get(j).setTextColor(Color.parseColor(mLightTextColor));
                            // The corner variant is chosen from lastRow and lastColumn, the digit
                            // selection, not from the flagged cell's own position.
                            setMBackground(
                                    lastRow,
                                    lastColumn,
                                    errorList.get(i).get(j),
                                    getResources().getDrawable(R.drawable.bg_cell_none_left_top),
                                    getResources().getDrawable(R.drawable.bg_cell_none_left_bottom),
                                    getResources().getDrawable(R.drawable.bg_cell_none_right_top),
                                    getResources().getDrawable(R.drawable.bg_cell_none_right_bottom),
                                    getResources().getDrawable(R.drawable.bg_cell_select_none)
                            );
                            errorList.get(i).get(j).setText("");
                        } else {
                            if ((boolean) errorList.get(i).get(j).getTag(R.id.isLoad)) {
                                errorList.get(i).get(j).setTextColor(Color.parseColor(mDisableTextColor));
                            } else {
                                errorList.get(i).get(j).setTextColor(Color.parseColor(mDefaultTextColor));
                            }
                        }
                    }
                }
                // Both lists start empty again, so the next error builds new groups.
                errorMainList = new ArrayList<>();
                errorList = new ArrayList<>();
            }
        }
    }


    /**
     * Starts the ObjectAnimator from SeekAttentionView.tada; a repeat count of 0 means it is not
     * repeated.
     */
    public static void viewShaking(final View view) {
        ObjectAnimator anim = SeekAttentionView.tada(view);
        anim.setRepeatCount(0);
        anim.start();
    }

    //高亮显示所点击的值
    private void lightSameNumber(int row, int column, boolean isError) {
        // Every cell whose text equals the chosen cell's text is lit; cells flagged on the way are
        // collected in textViews and stored as one errorList group at the end.
        String value = mCellArray.get(row).get(column).getText().toString();    //点击的格子的值
        List<TextView> textViews = new ArrayList<>();   //存可以改变的单元格的集合，以便输入错误时可使用

        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                String text = mCellArray.get(i).get(j).getText().toString();    //获取单元格的值，方便比较

                if (value.equals(text)) {  //照亮相同的值

                    // The chosen cell: a correct entry that is not already red gets the select
                    // background and white text; otherwise it shakes, joins textViews and
                    // errorMainList, and gets the error background with white text.
                    if ((i == row) && (column == j)) {  //点击的格子本身
                        if (!isError && mCellArray.get(i).get(j).getCurrentTextColor() != Color.parseColor(mErrorTextColor)) {   //若输入的值是正确的
                            setMBackground(
                                    i,
                                    j,
                                    mCellArray.get(i).get(j),
                                    getResources().getDrawable(R.drawable.bg_cell_select_left_top),
                                    getResources().getDrawable(R.drawable.bg_cell_select_left_bottom),
                                    getResources().getDrawable(R.drawable.bg_cell_select_right_top),
                                    getResources().getDrawable(R.drawable.bg_cell_select_right_bottom),
                                    getResources().getDrawable(R.drawable.bg_select_cell)
                            );

                            mCellArray.get(i).get(j).setTextColor(Color.parseColor(mLightTextColor));
                        } else {    //若输入的值是错误的


                            //输入的值是错误的的抖动效果
                            viewShaking(mCellArray.get(i).get(j));


                            //向textViews的集合中添加单元格，列，宫中输入错误的格子
                            textViews.add(mCellArray.get(i).get(j));
                            errorMainList.add(mCellArray.get(i).get(j));
                            setMBackground(
                                    i,
                                    j,
                                    mCellArray.get(i).get(j),
                                    getResources().getDrawable(R.drawable.bg_cell_error_left_top),
                                    getResources().getDrawable(R.drawable.bg_cell_error_left_bottom),
                                    getResources().getDrawable(R.drawable.bg_cell_error_right_top),
                                    getResources().getDrawable(R.drawable.bg_cell_error_right_bottom),
                                    getResources().getDrawable(R.drawable.bg_cell_select_error)
                            );
                            mCellArray.get(i).get(j).setTextColor(Color.parseColor(mLightTextColor));
                        }
                    } else if ((i != row) && (column != j)
                            && !(i >= row / 3 * 3 && i < row / 3 * 3 + 3 && j >= column / 3 * 3 && j < column / 3 * 3 + 3)) { //不在同行、列、宫中的相同的值
                        // Equal digits sharing no row, column or box with the chosen cell are not
                        // conflicts: red text stays red, other text turns white, and they get the
                        // input background.
                        if (mCellArray.get(i).get(j).getCurrentTextColor() == Color.parseColor(mErrorTextColor)) {
                            mCellArray.get(i).get(j).setTextColor(Color.parseColor(mErrorTextColor));
                        } else {
                            mCellArray.get(i).get(j).setTextColor(Color.parseColor(mLightTextColor));
                        }
                        setMBackground(
                                i,
                                j,
                                mCellArray.get(i).get(j),
                                getResources().getDrawable(R.drawable.bg_cell_input_left_top),
                                getResources().getDrawable(R.drawable.bg_cell_input_left_bottom),
                                getResources().getDrawable(R.drawable.bg_cell_input_right_top),
                                getResources().getDrawable(R.drawable.bg_cell_input_right_bottom),
                                getResources().getDrawable(R.drawable.bg_cell_input_always)
                        );
                    } else {    //同行、列、宫中的相同的值
                        // Equal digits in the same row, column or box get the input background on
                        // a correct entry; on an error, or when the chosen cell is red, they turn
                        // red and join the group.
                        if (!isError && mCellArray.get(i).get(j).getCurrentTextColor() != Color.parseColor(mErrorTextColor)) {
                            setMBackground(
                                    i,
                                    j,
                                    mCellArray.get(i).get(j),
                                    getResources().getDrawable(R.drawable.bg_cell_input_left_top),
                                    getResources().getDrawable(R.drawable.bg_cell_input_left_bottom),
                                    getResources().getDrawable(R.drawable.bg_cell_input_right_top),
                                    getResources().getDrawable(R.drawable.bg_cell_input_right_bottom),
                                    getResources().getDrawable(R.drawable.bg_cell_input_always)
                            );
                        } else {
                            //与输入冲突的格子变红，并加入集合方便等下做输入错误处理
                            mCellArray.get(i).get(j).setTextColor(Color.parseColor(mErrorTextColor));
                            textViews.add(mCellArray.get(i).get(j));
                        }
                    }
                } else {    //值不相同的格子
                    // Cells with other values outside the chosen row and column: text color is the
                    // disabled one for givens, else stays red, else default, and the background is
                    // light only inside the chosen box.
                    if ((i != row) && (column != j)) {


                        if ((boolean) mCellArray.get(i).get(j).getTag(R.id.isLoad)) {
                            mCellArray.get(i).get(j).setTextColor(Color.parseColor(mDisableTextColor));
                        } else if (mCellArray.get(i).get(j).getCurrentTextColor() == Color.parseColor(mErrorTextColor)) {
                            mCellArray.get(i).get(j).setTextColor(Color.parseColor(mErrorTextColor));
                        } else {
                            mCellArray.get(i).get(j).setTextColor(Color.parseColor(mDefaultTextColor));
                        }

                        if (i >= row / 3 * 3 && i < row / 3 * 3 + 3 && j >= column / 3 * 3 && j < column / 3 * 3 + 3) { //同宫的格子
                            setMBackground(
                                    i,
                                    j,
                                    mCellArray.get(i).get(j),
                                    getResources().getDrawable(R.drawable.bg_cell_up_left_top),
                                    getResources().getDrawable(R.drawable.bg_cell_up_left_bottom),
                                    getResources().getDrawable(R.drawable.bg_cell_up_right_top),
                                    getResources().getDrawable(R.drawable.bg_cell_up_right_bottom),
                                    getResources().getDrawable(R.drawable.bg_cell_up_light)
                            );
                        } else {     //其他不相干的格子
                            setMBackground(
                                    i,
                                    j,
                                    mCellArray.get(i).get(j),
                                    getResources().getDrawable(R.drawable.bg_cell_left_top),
                                    getResources().getDrawable(R.drawable.bg_cell_left_bottom),
                                    getResources().getDrawable(R.drawable.bg_cell_right_top),
                                    getResources().getDrawable(R.drawable.bg_cell_right_bottom),
                                    getResources().getDrawable(R.drawable.bg_cell)
                            );
                        }
                    } else {    //同行或同列的格子

                        if (i == row && j == column) {

                            if (mCellArray.get(i).get(j).getCurrentTextColor() == Color.parseColor(mErrorTextColor)) {   //保持错误颜色
                                mCellArray.get(i).get(j).setTextColor(Color.parseColor(mErrorTextColor));
                            }

                            setMBackground(
                                    i,
                                    j,
                                    mCellArray.get(i).get(j),
                                    getResources().getDrawable(R.drawable.bg_cell_select_left_top),
                                    getResources().getDrawable(R.drawable.bg_cell_select_left_bottom),
                                    getResources().getDrawable(R.drawable.bg_cell_select_right_top),
                                    getResources().getDrawable(R.drawable.bg_cell_select_right_bottom),
                                    getResources().getDrawable(R.drawable.bg_select_cell)
                            );
                        } else {

                            // Other cells on the chosen row or column keep red text, else take the
                            // disabled or default color, and all get the light background.
                            if (mCellArray.get(i).get(j).getCurrentTextColor() == Color.parseColor(mErrorTextColor)) {   //保持错误颜色
                                mCellArray.get(i).get(j).setTextColor(Color.parseColor(mErrorTextColor));
                            } else if ((boolean) mCellArray.get(i).get(j).getTag(R.id.isLoad)) {
                                mCellArray.get(i).get(j).setTextColor(Color.parseColor(mDisableTextColor));
                            } else {
                                mCellArray.get(i).get(j).setTextColor(Color.parseColor(mDefaultTextColor));
                            }
                            setMBackground(
                                    i,
                                    j,
                                    mCellArray.get(i).get(j),
                                    getResources().getDrawable(R.drawable.bg_cell_up_left_top),
                                    getResources().getDrawable(R.drawable.bg_cell_up_left_bottom),
                                    getResources().getDrawable(R.drawable.bg_cell_up_right_top),
                                    getResources().getDrawable(R.drawable.bg_cell_up_right_bottom),
                                    getResources().getDrawable(R.drawable.bg_cell_up_light)
                            );
                        }
                    }
                }
            }
        }
        //将输入错误的单元格集合添加到错误集合中
        if (textViews.size() != 0) {
            // A group is stored only when something was flagged; errorList must already exist,
            // which loadMap ensures.
            errorList.add(textViews);
        }
    }


    //照亮点击的格子
    public void lightRowAndColumn() {
        // Paints the digit selection's row, column and box with the light background and the rest
        // plain; text colors keep red, else follow the isLoad tag.
        for (int row = 0; row < 9; row++) {
            for (int column = 0; column < 9; column++) {
                if (row == lastRow || column == lastColumn) {
                    if (row == lastRow && column == lastColumn) {
                        if (mCellArray.get(row).get(column).getCurrentTextColor() == Color.parseColor(mErrorTextColor)) {   //保持错误颜色
                            mCellArray.get(row).get(column).setTextColor(Color.parseColor(mErrorTextColor));
                        }
                        setMBackground(
                                row,
                                column,
                                mCellArray.get(row).get(column),
                                getResources().getDrawable(R.drawable.bg_cell_select_left_top),
                                getResources().getDrawable(R.drawable.bg_cell_select_left_bottom),
                                getResources().getDrawable(R.drawable.bg_cell_select_right_top),
                                getResources().getDrawable(R.drawable.bg_cell_select_right_bottom),
                                getResources().getDrawable(R.drawable.bg_select_cell)
                        );
                    } else {

                        if (mCellArray.get(row).get(column).getCurrentTextColor() == Color.parseColor(mErrorTextColor)) {   //保持错误颜色
                            mCellArray.get(row).get(column).setTextColor(Color.parseColor(mErrorTextColor));
                        } else if ((boolean) mCellArray.get(row).get(column).getTag(R.id.isLoad)) {
                            mCellArray.get(row).get(column).setTextColor(Color.parseColor(mDisableTextColor));
                        } else {
                            mCellArray.get(row).get(column).setTextColor(Color.parseColor(mDefaultTextColor));
                        }


                        setMBackground(
                                row,
                                column,
                                mCellArray.get(row).get(column),
                                getResources().getDrawable(R.drawable.bg_cell_up_left_top),
                                getResources().getDrawable(R.drawable.bg_cell_up_left_bottom),
                                getResources().getDrawable(R.drawable.bg_cell_up_right_top),
                                getResources().getDrawable(R.drawable.bg_cell_up_right_bottom),
                                getResources().getDrawable(R.drawable.bg_cell_up_light)
                        );
                    }
                } else {
                    if ((boolean) mCellArray.get(row).get(column).getTag(R.id.isLoad)) {
                        mCellArray.get(row).get(column).setTextColor(Color.parseColor(mDisableTextColor));
                    } else if (mCellArray.get(row).get(column).getCurrentTextColor() == Color.parseColor(mErrorTextColor)) {
                        mCellArray.get(row).get(column).setTextColor(Color.parseColor(mErrorTextColor));
                    } else {
                        mCellArray.get(row).get(column).setTextColor(Color.parseColor(mDefaultTextColor));
                    }

                    if (row >= lastRow / 3 * 3 && row < lastRow / 3 * 3 + 3 && column >= lastColumn / 3 * 3 && column < lastColumn / 3 * 3 + 3) {  //同宫的格子
                        setMBackground(
                                row,
                                column,
                                mCellArray.get(row).get(column),
                                getResources().getDrawable(R.drawable.bg_cell_up_left_top),
                                getResources().getDrawable(R.drawable.bg_cell_up_left_bottom),
                                getResources().getDrawable(R.drawable.bg_cell_up_right_top),
                                getResources().getDrawable(R.drawable.bg_cell_up_right_bottom),
                                getResources().getDrawable(R.drawable.bg_cell_up_light)
                        );
                    } else {    //不相干的单元格
                        setMBackground(
                                row,
                                column,
                                mCellArray.get(row).get(column),
                                getResources().getDrawable(R.drawable.bg_cell_left_top),
                                getResources().getDrawable(R.drawable.bg_cell_left_bottom),
                                getResources().getDrawable(R.drawable.bg_cell_right_top),
                                getResources().getDrawable(R.drawable.bg_cell_right_bottom),
                                getResources().getDrawable(R.drawable.bg_cell)
                        );
                    }
                }
            }
        }
        // The select background the loop gave the selected cell is replaced here by the "none"
        // variant.
        setMBackground(
                lastRow,
                lastColumn,
                mCellArray.get(lastRow).get(lastColumn),
                getResources().getDrawable(R.drawable.bg_cell_none_left_top),
                getResources().getDrawable(R.drawable.bg_cell_none_left_bottom),
                getResources().getDrawable(R.drawable.bg_cell_none_right_top),
                getResources().getDrawable(R.drawable.bg_cell_none_right_bottom),
                getResources().getDrawable(R.drawable.bg_cell_select_none)
        );
    }

    //照亮输入的格子
    private void lightRowAndColumn(int row, int column) {
        // Paints like the no-argument version for the given position; lightUpCellByRowAndColumn
        // calls it for empty cells.
        for (int tempRow = 0; tempRow < 9; tempRow++) {
            for (int tempColunm = 0; tempColunm < 9; tempColunm++) {
                if (tempRow == row || tempColunm == column) {
                    if (tempRow == row && tempColunm == column) {

                        if (mCellArray.get(tempRow).get(tempColunm).getCurrentTextColor() == Color.parseColor(mErrorTextColor)) {   //保持错误颜色
                            mCellArray.get(tempRow).get(tempColunm).setTextColor(Color.parseColor(mErrorTextColor));
                        }
                        setMBackground(
                                tempRow,
                                tempColunm,
                                mCellArray.get(tempRow).get(tempColunm),
                                getResources().getDrawable(R.drawable.bg_cell_select_left_top),
                                getResources().getDrawable(R.drawable.bg_cell_select_left_bottom),
                                getResources().getDrawable(R.drawable.bg_cell_select_right_top),
                                getResources().getDrawable(R.drawable.bg_cell_select_right_bottom),
                                getResources().getDrawable(R.drawable.bg_select_cell)
                        );
                    } else {

                        if (mCellArray.get(tempRow).get(tempColunm).getCurrentTextColor() == Color.parseColor(mErrorTextColor)) {   //保持错误颜色
                            mCellArray.get(tempRow).get(tempColunm).setTextColor(Color.parseColor(mErrorTextColor));
                        } else if ((boolean) mCellArray.get(tempRow).get(tempColunm).getTag(R.id.isLoad)) {
                            mCellArray.get(tempRow).get(tempColunm).setTextColor(Color.parseColor(mDisableTextColor));
                        } else {
                            mCellArray.get(tempRow).get(tempColunm).setTextColor(Color.parseColor(mDefaultTextColor));
                        }


                        setMBackground(tempRow, tempColunm, mCellArray.get(tempRow).get(tempColunm), getResources().getDrawable(R.drawable.bg_cell_up_left_top), getResources().getDrawable(R.drawable.bg_cell_up_left_bottom), getResources().getDrawable(R.drawable.bg_cell_up_right_top), getResources().getDrawable(R.drawable.bg_cell_up_right_bottom), getResources().getDrawable(R.drawable.bg_cell_up_light));
                    }
                } else {
                    if ((boolean) mCellArray.get(tempRow).get(tempColunm).getTag(R.id.isLoad)) {
                        mCellArray.get(tempRow).get(tempColunm).setTextColor(Color.parseColor(mDisableTextColor));
                    } else if (mCellArray.get(tempRow).get(tempColunm).getCurrentTextColor() == Color.parseColor(mErrorTextColor)) {
                        mCellArray.get(tempRow).get(tempColunm).setTextColor(Color.parseColor(mErrorTextColor));
                    } else {
                        mCellArray.get(tempRow).get(tempColunm).setTextColor(Color.parseColor(mDefaultTextColor));
                    }

                    if (tempRow >= row / 3 * 3 && tempRow < row / 3 * 3 + 3 && tempColunm >= column / 3 * 3 && tempColunm < column / 3 * 3 + 3) {  //同宫的格子
                        setMBackground(tempRow, tempColunm, mCellArray.get(tempRow).get(tempColunm), getResources().getDrawable(R.drawable.bg_cell_up_left_top), getResources().getDrawable(R.drawable.bg_cell_up_left_bottom), getResources().getDrawable(R.drawable.bg_cell_up_right_top), getResources().getDrawable(R.drawable.bg_cell_up_right_bottom), getResources().getDrawable(R.drawable.bg_cell_up_light));
                    } else {    //不相干的单元格
                        setMBackground(tempRow, tempColunm, mCellArray.get(tempRow).get(tempColunm), getResources().getDrawable(R.drawable.bg_cell_left_top), getResources().getDrawable(R.drawable.bg_cell_left_bottom), getResources().getDrawable(R.drawable.bg_cell_right_top), getResources().getDrawable(R.drawable.bg_cell_right_bottom), getResources().getDrawable(R.drawable.bg_cell));
                    }
                }
            }
        }
        // As in the no-argument version, the chosen cell's select background from the loop is
        // replaced with the "none" variant.
        setMBackground(row, column, mCellArray.get(row).get(column), getResources().getDrawable(R.drawable.bg_cell_none_left_top), getResources().getDrawable(R.drawable.bg_cell_none_left_bottom), getResources().getDrawable(R.drawable.bg_cell_none_right_top), getResources().getDrawable(R.drawable.bg_cell_none_right_bottom), getResources().getDrawable(R.drawable.bg_cell_select_none));
    }

    /**
     * Writes a solution digit into the selected cell, taking the character of result at lastRow *
     * 9 + lastColumn: lastRow 2, lastColumn 4 reads index 22.
     */
    public void reminder(String result) {
        if (mCurrentCell == null) {
            return;
        }
        // Given cells are never changed by a hint.
        if (!(boolean) mCurrentCell.getTag(R.id.isLoad)) {
            PreferenceUtil.put("text", true);
            if (mSignNumberDefault != null) {
                mSignNumberDefault.mNumberDefault();
            }
            // Runs before the new text is set, so it lights cells equal to the cell's old text.
            lightSameNumber(lastRow, lastColumn, false);
            // The record keeps the previous text, the same as in inputText, so cancel can undo a
            // hint.
            InputReturn inputReturn = new InputReturn(lastRow, lastColumn, "cell", 0, 0, mCurrentCell.getText().toString() + "");
            inputReturns.add(inputReturn);
            mCurrentCell.setText(String.valueOf(result.charAt(lastRow * 9 + lastColumn)));
            mCurrentCell.setTextSize(22);
            setMBackground(lastRow, lastColumn, mCurrentCell, getResources().getDrawable(R.drawable.bg_cell_select_left_top), getResources().getDrawable(R.drawable.bg_cell_select_left_bottom), getResources().getDrawable(R.drawable.bg_cell_select_right_top), getResources().getDrawable(R.drawable.bg_cell_select_right_bottom), getResources().getDrawable(R.drawable.bg_select_cell));
            // "remind" false marks that the last digit came from a hint.
            PreferenceUtil.put("remind", false);
            // checkFinish then judges the entry against mAnswer, not against result.
            if (checkFinish()) {
                if (mGameOverCallBack != null) {
                    mGameOverCallBack.gameOver();
                }
            }
        }
    }

    /**
     * Lists the indices 0 to 8 of visible marks as strings, index i standing for mark i + 1. In
     * mark mode it reads the mark target, otherwise the digit selection.
     */
    public List<String> checkSign() {
        List<String> signNumberList = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            if (!PreferenceUtil.getBoolean("tv_point_sign", false)) {
                if (cellArray.get(lastRow * 9 + lastColumn).getTextArrays().get(i / 3).get(i % 3).getVisibility() == VISIBLE) {
                    signNumberList.add(String.valueOf(i));
                }
            } else {
                if (cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(i / 3).get(i % 3).getVisibility() == VISIBLE) {
                    signNumberList.add(String.valueOf(i));
                }
            }
        }
        if (signNumberList.size() != 0) {
            return signNumberList;
        }
        // An empty result comes back as null rather than an empty list.
        return null;
    }

    /**
     * Pushes a "small_cell" record, then toggles one mark on the mark target. Digit d maps to row
     * (d - 1) / 3 and column (d - 1) % 3: "8" gives (2, 1).
     */
    public void inputsign(String text) {
        if (mCurrentCell == null) {
            return;
        }
        // Integer.valueOf throws NumberFormatException for non-numeric text. The record is pushed
        // before the switch, so a value outside 1 to 9 still adds one while no mark changes.
        InputReturn inputReturn = new InputReturn(cellRow, cellColumn, "small_cell", (Integer.valueOf(text) - 1) / 3, (Integer.valueOf(text) - 1) % 3, "");
        inputReturns.add(inputReturn);
        // Each case toggles one mark. cancel later toggles the recorded mark back.
        switch (Integer.valueOf(text)) {
            case 1:
                if (cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(0).get(0).getVisibility() == INVISIBLE) {
                    cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(0).get(0).setVisibility(VISIBLE);
                } else {
                    cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(0).get(0).setVisibility(INVISIBLE);
                }

                break;
            case 2:

                if (cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(0).get(1).getVisibility() == INVISIBLE) {
                    cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(0).get(1).setVisibility(VISIBLE);
                } else {
                    cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(0).get(1).setVisibility(INVISIBLE);
                }

                break;
            case 3:

                if (cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(0).get(2).getVisibility() == INVISIBLE) {
                    cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(0).get(2).setVisibility(VISIBLE);
                } else {
                    cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(0).get(2).setVisibility(INVISIBLE);
                }

                break;
            case 4:

                if (cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(1).get(0).getVisibility() == INVISIBLE) {
                    cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(1).get(0).setVisibility(VISIBLE);
                } else {
                    cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(1).get(0).setVisibility(INVISIBLE);
                }

                break;
            case 5:

                if (cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(1).get(1).getVisibility() == INVISIBLE) {
                    cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(1).get(1).setVisibility(VISIBLE);
                } else {
                    cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(1).get(1).setVisibility(INVISIBLE);
                }

                break;
            case 6:

                if (cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(1).get(2).getVisibility() == INVISIBLE) {
                    cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(1).get(2).setVisibility(VISIBLE);
                } else {
                    cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(1).get(2).setVisibility(INVISIBLE);
                }

                break;
            case 7:

                if (cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(2).get(0).getVisibility() == INVISIBLE) {
                    cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(2).get(0).setVisibility(VISIBLE);
                } else {
                    cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(2).get(0).setVisibility(INVISIBLE);
                }

                break;
            case 8:

                if (cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(2).get(1).getVisibility() == INVISIBLE) {
                    cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(2).get(1).setVisibility(VISIBLE);
                } else {
                    cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(2).get(1).setVisibility(INVISIBLE);
                }

                break;
            case 9:

                if (cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(2).get(2).getVisibility() == INVISIBLE) {
                    cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(2).get(2).setVisibility(VISIBLE);
                } else {
                    cellArray.get(cellRow * 9 + cellColumn).getTextArrays().get(2).get(2).setVisibility(INVISIBLE);
                }

                break;
            default:
                break;
        }
        // The listener is told after the toggle, so it sees the new marks.
        if (mSignNumber != null) {
            mSignNumber.mNumber();
        }
    }

    /**
     * Copies the digit selection into the mark target.
     */
    public void setRowColumn() {
        cellRow = lastRow;
        cellColumn = lastColumn;
    }

    //撤回设置行列
    public void setRowColumnReturn() {
        // Makes the mark target the digit selection; inputText and setSignInvisibility call it in
        // mark mode so their lastRow-based code works on the mark target.
        lastRow = cellRow;
        lastColumn = cellColumn;
    }

    //游戏完成回调
    public interface GameOverCallBack {
        /**
         * 当游戏完成时的回调
         */
        void gameOver();
    }

    //游戏出错时的回调
    public interface GameError {
        /**
         * 当游戏错误次数加时的回调
         */
        void mError();
    }

    //标记数字数集合的回调
    public interface ReturnSign {
        /**
         * 撤回时标记数字数集合的实时更新
         */
        void mReturnSign();
    }

    //标记数字默认数目
    public interface SignNumberDefault {
        /**
         * 标记数字恢复默认状态时的回调
         */
        void mNumberDefault();
    }

    //标记数字数目
    public interface SignNumber {
        /**
         * 当标记数字的数目时更新
         */
        void mNumber();
    }

    /**
     * Needs to run before any entry, because checkGameError reads a character from this string.
     */
    public void setAnswer(String _answer) {
        this.mAnswer = _answer;
    }

    public boolean noEmptyCellChosen() {
        // Returns true when no cell is selected or the selected cell holds text.
        if (mCurrentCell == null || !mCurrentCell.getText().toString().isEmpty()) {
            return true;
        } else {
            return false;
        }
    }
}
