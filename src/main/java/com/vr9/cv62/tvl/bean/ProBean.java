/*
 * Holds an int src with a getter, plus title and content strings that can be set but have no
 * getters here.
 */
package com.vr9.cv62.tvl.bean;

public class ProBean {
    private int src;
    private String title;
    private String content;

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
