/*
 * Gson fills both fields; createTime stays the reply's text, so any sorting or formatting by time
 * is the caller's job.
 */
package com.norratra.model;

import java.io.Serializable;

/**
 * Gson bean: a user brought in by promotion.
 */
public class GeneralizeUserModel implements Serializable {
    private String phone;//用户手机号
    private String createTime;//注册时间

    public String getPhone() {
        return phone;
    }

    public String getCreateTime() {
        return createTime;
    }
}
