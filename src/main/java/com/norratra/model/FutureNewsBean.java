/*
 * Gson fills both fields; date stays the reply's text, not a parsed date.
 */
package com.norratra.model;

import java.io.Serializable;

/**
 * Gson bean: a futures news item.
 */
public class FutureNewsBean implements Serializable {
    private String title;
    private String date;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }
}
