/*
 * Gson fills the fields, including hasRead, which is false when the reply omits it; isHasRead
 * follows the JavaBean form for boolean getters, and Serializable lets a row go into an Intent.
 */
package com.norratra.model;

import java.io.Serializable;

/**
 * Gson bean: a message row.
 */
public class MessagePartModel implements Serializable {
    private String id;//消息id
    private String title;//标题
    private String createTime;//时间
    private String content;//内容
    private boolean hasRead;//是否已读

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public boolean isHasRead() {
        return hasRead;
    }
}
