/*
 * Holds the data for one video: its author, title, playback and thumbnail addresses, a long play
 * time and four share fields, each reachable only through a getter and setter pair that stores and
 * returns the value unchanged. Implementing Serializable needs no extra steps because every field
 * is a String or a long.
 */
package com.norratra.model.digiccy;

import java.io.Serializable;

public class DigiccyVideoModel implements Serializable{

    private String videoAuthor;
    /**
     * The only non-String field; as a primitive long it reads 0 until setVideoPlayTime runs, and
     * the class applies no unit to it.
     */
    private long videoPlayTime;
    private String videoShareContent;
    private String videoShareIcoin;
    private String videoShareTitle;
    private String videoShareUrl;
    private String videoThumb;
    private String videoTitle;
    private String videoUrl;

    public String getVideoAuthor() {
        return videoAuthor;
    }

    public long getVideoPlayTime() {
        return videoPlayTime;
    }

    public String getVideoShareContent() {
        return videoShareContent;
    }

    public String getVideoShareIcoin() {
        return videoShareIcoin;
    }

    public String getVideoShareTitle() {
        return videoShareTitle;
    }

    public String getVideoShareUrl() {
        return videoShareUrl;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoAuthor(String videoAuthor) {
        this.videoAuthor = videoAuthor;
    }

    public void setVideoPlayTime(long videoPlayTime) {
        this.videoPlayTime = videoPlayTime;
    }

    public void setVideoShareContent(String videoShareContent) {
        this.videoShareContent = videoShareContent;
    }

    public void setVideoShareIcoin(String videoShareIcoin) {
        this.videoShareIcoin = videoShareIcoin;
    }

    public void setVideoShareTitle(String videoShareTitle) {
        this.videoShareTitle = videoShareTitle;
    }

    public void setVideoShareUrl(String videoShareUrl) {
        this.videoShareUrl = videoShareUrl;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    /**
     * Strings are stored by reference with no format check, so a null or empty address is
     * accepted.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
