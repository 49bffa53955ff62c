/*
 * Gson fills the one field; it is null when the reply lacks it.
 */
package com.norratra.model;

import java.io.Serializable;

/**
 * Gson bean: a recharge order's pay page.
 */
public class PayModel implements Serializable {
    private String url;//支付页面地址

    public String getUrl() {
        return url;
    }
}
