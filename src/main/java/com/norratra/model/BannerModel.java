/*
 * Plain banner record extending ParentModel, with a getter and setter per field and no checks.
 * Every field is a String, including id, enable and sort, so any numeric ordering by sort or flag
 * test on enable has to parse or compare text.
 */
package com.norratra.model;

public class BannerModel extends ParentModel {
    private String createTime;
    /**
     * Spelled describtion in the field and in both accessors, so lookups by name must use that
     * spelling.
     */
    private String describtion;
    private String enable;
    private String forward;
    private String id;
    private String link;
    private String sort;

    public String getCreateTime() {
        return createTime;
    }

    public String getDescribtion() {
        return describtion;
    }

    public String getEnable() {
        return enable;
    }

    public String getForward() {
        return forward;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getSort() {
        return sort;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescribtion(String describtion) {
        this.describtion = describtion;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
