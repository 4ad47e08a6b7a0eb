/*
 * Holds one picture URL string, with a getter and a setter.
 */
package com.vr9.cv62.tvl.bean;

public class BannerBean {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
