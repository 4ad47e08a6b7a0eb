/*
 * Immutable record of a single change. All six values are fixed at construction and read back
 * through getters.
 */
package com.vr9.cv62.tvl.bean;

/**
 * One undo step of the board: the cell (or note cell) that was changed and the text it had.
 */
public class InputReturn {
    private final int back_row;
    private final int back_column;
    /**
     * Kept exactly as given; it says whether the step concerns the main cell or a note cell, as
     * given by small_row and small_column.
     */
    private final String kind;
    private final int small_row;
    private final int small_column;
    /**
     * The text the cell had before the change, stored as passed in.
     */
    private final String back_number;

    public InputReturn(int back_row, int back_column, String kind, int small_row, int small_column, String back_number) {
        this.back_row = back_row;
        this.back_column = back_column;
        this.kind = kind;
        this.small_row = small_row;
        this.small_column = small_column;
        this.back_number = back_number;
    }

    public int getBack_row() {
        return back_row;
    }

    public int getBack_column() {
        return back_column;
    }

    public String getKind() {
        return kind;
    }

    public int getSmall_row() {
        return small_row;
    }

    public int getSmall_column() {
        return small_column;
    }

    public String getBack_number() {
        return back_number;
    }
}
