/*
 * Gson fills the three strings; content is held exactly as sent, with no parsing or trimming, and
 * is null when absent.
 */
package com.norratra.model;

import java.io.Serializable;

/**
 * Gson bean: a stock news article.
 */
public class NewsDetailModel implements Serializable {
    private String title;
    private String time;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
