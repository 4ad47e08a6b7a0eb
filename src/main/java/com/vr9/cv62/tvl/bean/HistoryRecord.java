package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One played setting: beatsSchema "1" for beat mode, "0" for rhythm mode; select is the beats per
 * bar or the rhythm pattern; idq = bpm + select + beatsSchema.
 */
public class HistoryRecord extends LitePalSupport {
    private int id;
    private String idq;
    private String beatsSchema;
    private String bpm;
    private String select;
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdq() {
        return idq;
    }

    public void setIdq(String idq) {
        this.idq = idq;
    }

    public String isBeatsSchema() {
        return beatsSchema;
    }

    public void setBeatsSchema(String beatsSchema) {
        this.beatsSchema = beatsSchema;
    }

    public String getBpm() {
        return bpm;
    }

    public void setBpm(String bpm) {
        this.bpm = bpm;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
