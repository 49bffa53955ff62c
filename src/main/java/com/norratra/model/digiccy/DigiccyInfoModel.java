/*
 * Gson fills the four strings; url and imgsrc stay plain text, are not checked to be valid
 * addresses, and a missing key leaves null.
 */
package com.norratra.model.digiccy;

import java.io.Serializable;

/**
 * Gson bean: a news-feed item.
 */
public class DigiccyInfoModel implements Serializable {
    private String url;
    private String imgsrc;
    private String title;
    private String digest;

    public String getUrl() {
        return url;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public String getTitle() {
        return title;
    }

    public String getDigest() {
        return digest;
    }
}
