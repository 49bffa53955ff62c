/*
 * Gson fills the three strings, each null when absent; id stays text and is never parsed as a
 * number.
 */
package com.norratra.model;

import java.io.Serializable;

/**
 * Gson bean: a stock news row.
 */
public class NewsModel implements Serializable {
    private String id;
    private String title;
    private String time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
