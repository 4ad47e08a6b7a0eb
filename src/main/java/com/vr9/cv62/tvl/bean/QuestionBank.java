package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One level: title holds the puzzle and content its solution, 81 digits row by row (0 = empty).
 */
public class QuestionBank extends LitePalSupport {
    private int id;
    private String title;
    private String content;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
