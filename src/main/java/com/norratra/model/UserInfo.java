/*
 * Holds a user's account values as strings. An instance is built either empty and then filled
 * through setters, or all at once through the eight-argument constructor. The token field is the
 * one special case: it starts as an empty string, and getToken replaces a null with an empty
 * string before returning it. As a result, callers reading the token never receive null.
 */
package com.norratra.model;

public class UserInfo extends ParentModel{

    //余额
    private String balance;
    //id
    private String id;
    //登录手机号码
    private String phone;
    //推广码
    private String promotionCode;
    //当前账户编号
    private String serialCode;
    //用户令牌
    private String token = "";
    private String headPortrait;
    private String availableBalance;


    public UserInfo() {
    }

    /**
     * Arguments are assigned by position, with headPortrait and availableBalance coming last,
     * after token. Because all eight parameters are Strings, the compiler cannot catch arguments
     * passed in the wrong order.
     */
    public UserInfo(String balance, String id, String phone, String promotionCode, String serialCode, String token, String headPortrait,String availableBalance) {
        this.balance = balance;
        this.id = id;
        this.phone = phone;
        this.promotionCode = promotionCode;
        this.serialCode = serialCode;
        this.token = token;
        this.headPortrait=headPortrait;
        this.availableBalance=availableBalance;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getBalance() {
        return balance;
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
        // The getter writes the field as a side effect. After setToken(null), or a constructor
        // call with a null token, the first getToken call stores the empty string back into the
        // field.
        if(token==null) {
            token = "";
        }
        return token;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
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
