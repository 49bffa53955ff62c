/*
 * Holds four text values for one item, each read and written through a plain getter and setter
 * with no checks, so every field is null until its setter runs.
 */
package com.norratra.model.digiccy;

/**
 * Unlike the sibling models, it does not implement Serializable, so Java object serialization
 * rejects it.
 */
public class DigiccyDetailModel {

    private String content;
    private String source;
    private String timeFormat;
    private String title;

    public String getContent() {
        return content;
    }

    public String getSource() {
        return source;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
