/*
 * Holds account info (balances, avatar, id, phone, promotion code, serial code and token) with
 * plain setters. The three balance getters replace null with zero, and getToken replaces null with
 * an empty string and logs a line on every call, so reads of those four fields are never null.
 */
package com.norratra.model;

import app.log.Logger;

import java.math.BigDecimal;

public class InfoModel {
    private BigDecimal availableBalance; // 可用余额

    private BigDecimal balance; // 账户余额

    private BigDecimal floatAvailableBalance; // 浮动可用额

    private String headPortrait; // 头像

    private String id; // 主键ID

    private String phone; // 手机号

    private String promotionCode; // 推广码

    private String serialCode;// 账户编号

    private String token = "";

    public BigDecimal getAvailableBalance() {
        // Each null read builds a new BigDecimal(0) with scale 0. That value is equal to a stored
        // 0.00 only under compareTo, since new BigDecimal(0).equals(new BigDecimal("0.00")) is
        // false, so compare balances with compareTo.
        return availableBalance == null?new BigDecimal(0):availableBalance;
    }

    public BigDecimal getBalance() {
        return balance == null?new BigDecimal(0):balance;
    }

    public BigDecimal getFloatAvailableBalance() {
        return floatAvailableBalance == null?new BigDecimal(0):floatAvailableBalance;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getSerialCode() {
        return serialCode;
    }

    public String getToken() {
        // A null from setToken is turned into "" and written back, so later reads and the isEmpty
        // check just below never meet a null.
        if(token == null){
            token = "";
        }
        // the token value itself is masked so it never reaches the log
        Logger.log("token:"+(token.isEmpty() ? "" : "***"));
        return token;
    }

    public void setAvailableBalance(BigDecimal availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public void setFloatAvailableBalance(BigDecimal floatAvailableBalance) {
        this.floatAvailableBalance = floatAvailableBalance;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setSerialCode(String serialCode) {
        this.serialCode = serialCode;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
