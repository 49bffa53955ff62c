/*
 * Holds one stop-loss option: an id, an int multiple and a BigDecimal point, with plain accessors.
 * Because multiple is an int, an unset option reads 0 for it while point reads null.
 */
package com.norratra.model;

import java.math.BigDecimal;

public class LossesModel {
    private String id; // 主键ID
    private int multiple; // 止损倍数
    private BigDecimal point; // 止损点数
    
    public String getId() {
        return id;
    }

    public int getMultiple() {
        return multiple;
    }

    public BigDecimal getPoint() {
        return point;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setPoint(BigDecimal point) {
        this.point = point;
    }
}
