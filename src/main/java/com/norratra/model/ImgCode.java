/*
 * Pairs an image data string with a session id; both are plain fields with getters and setters and
 * no checks.
 */
package com.norratra.model;

public class ImgCode {
    private String imgData;
    private String sessionId;

    public String getImgData() {
        return imgData;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setImgData(String imgData) {
        this.imgData = imgData;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
