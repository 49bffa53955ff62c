/*
 * Carries one news record as a flat set of fields: identifiers, text, image and source links,
 * counters, flags and three long timestamps, each exposed through a getter and a setter that pass
 * the value straight through. Nothing is computed or checked, so a field reads null, 0 or false
 * until its setter runs. It repeats the exact field list of DigiccyNewsModel, yet neither type
 * extends the other, so editing one leaves the other unchanged.
 */
package com.norratra.model.digiccy;

import java.io.Serializable;

public class DigiccyNewsDetailModel implements Serializable{

    /**
     * Seven fields here are typed Object (bad, content, good, infoId, likeStatus, subType, user);
     * whatever they hold must itself be Serializable when the object is written, or writeObject
     * throws NotSerializableException.
     */
    private Object bad;
    private int commentCount;
    private Object content;
    /**
     * The three timestamps createdAt, issueDate and updatedAt are kept as long and returned
     * unchanged; no unit or time zone is applied here.
     */
    private long createdAt;
    private boolean favor;
    private Object good;
    private int hotOrder;
    private int hotRecommend;
    /**
     * id defaults to 0 when never set, so a 0 here may mean the setter was never called.
     */
    private int id;
    private String imgUrl;
    private Object infoId;
    private long issueDate;
    private String keywords;
    private Object likeStatus;
    private int receiveNum;
    private int recommend;
    private String relevance;
    private String source;
    private String sourceUrl;
    private int status;
    private Object subType;
    private String summary;
    /**
     * timeFormat is a separate String beside the long timestamps; the class does not derive one
     * from the other, so the two can disagree.
     */
    private String timeFormat;
    private String title;
    private int type;
    private long updatedAt;
    private Object user;
    private int viewCount;

    public Object getBad() {
        return bad;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public Object getContent() {
        return content;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public Object getGood() {
        return good;
    }

    public int getHotOrder() {
        return hotOrder;
    }

    public int getHotRecommend() {
        return hotRecommend;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Object getInfoId() {
        return infoId;
    }

    public long getIssueDate() {
        return issueDate;
    }

    public String getKeywords() {
        return keywords;
    }

    public Object getLikeStatus() {
        return likeStatus;
    }

    public int getReceiveNum() {
        return receiveNum;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getRelevance() {
        return relevance;
    }

    public String getSource() {
        return source;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public int getStatus() {
        return status;
    }

    public Object getSubType() {
        return subType;
    }

    public String getSummary() {
        return summary;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public Object getUser() {
        return user;
    }

    public int getViewCount() {
        return viewCount;
    }

    /**
     * The boolean getter is named isFavor rather than getFavor, following the JavaBeans rule, so
     * introspection still sees a property named favor; a new instance returns false.
     */
    public boolean isFavor() {
        return favor;
    }

    public void setBad(Object bad) {
        this.bad = bad;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setFavor(boolean favor) {
        this.favor = favor;
    }

    public void setGood(Object good) {
        this.good = good;
    }

    public void setHotOrder(int hotOrder) {
        this.hotOrder = hotOrder;
    }

    public void setHotRecommend(int hotRecommend) {
        this.hotRecommend = hotRecommend;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInfoId(Object infoId) {
        this.infoId = infoId;
    }

    public void setIssueDate(long issueDate) {
        this.issueDate = issueDate;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLikeStatus(Object likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setReceiveNum(int receiveNum) {
        this.receiveNum = receiveNum;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setRelevance(String relevance) {
        this.relevance = relevance;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubType(Object subType) {
        this.subType = subType;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUser(Object user) {
        this.user = user;
    }

    /**
     * Stores the argument as is: any int, including a negative one, is accepted, as in every
     * setter of this class.
     */
    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
