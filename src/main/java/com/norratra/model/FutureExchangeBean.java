/*
 * Holds one exchange entry's name, code, link, rate, an int resource id and a count, as a
 * serializable mutable holder.
 */
package com.norratra.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class FutureExchangeBean implements Serializable {
    private String name;
    private String code;
    private String url;
    private BigDecimal rate;
    private int drawableId;
    /**
     * Starts at 1 rather than 0, so an entry never given a count reports one. setNum still accepts
     * any int, including 0 or negatives.
     */
    private int num = 1;

    public String getCode() {
        return code;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public BigDecimal getRate() {
        // Never returns null: an unset or nulled rate comes back as a fresh BigDecimal zero, so
        // callers can use compareTo or add directly. The fallback isn't stored, so the field
        // itself stays null.
        return rate==null?new BigDecimal(0):rate;
    }

    public String getUrl() {
        return url;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
