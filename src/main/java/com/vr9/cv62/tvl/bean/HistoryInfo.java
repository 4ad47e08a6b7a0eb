package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One beat of the beat-mode bar; tone 2 is the accent, 1 the plain click, 3 a rest.
 */
public class HistoryInfo extends LitePalSupport {
    private String num;
    private int tone;

    public void setNum(String num) {
        this.num = num;
    }

    public int getTone() {
        return tone;
    }

    public void setTone(int tone) {
        this.tone = tone;
    }
}
