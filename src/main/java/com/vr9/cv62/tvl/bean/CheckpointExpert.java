package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/**
 * Progress of one level: its number and the best stars won (0 to 3).
 */
public class CheckpointExpert extends LitePalSupport {
    private int SNumber;
    private int star;

    public int getNumber() {
        return SNumber;
    }

    public void setNumber(int SNumber) {
        this.SNumber = SNumber;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
