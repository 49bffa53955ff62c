/*
 * Read-only to app code: Gson fills the private fields by reflection and only getters exist; a
 * field the reply lacks stays null, and Serializable lets a card travel in an Intent or Bundle.
 */
package com.norratra.model;

import java.io.Serializable;

/**
 * Gson bean: a bound bank card.
 */
public class BankModel implements Serializable {
    private String id;//银行卡id
    private String bankName;//银行名称
    private String bankCard;//卡号
    private String name;//持卡人
    private String branchName;//支行名称
    private String phone;//预留手机号
    private String bankIconLink;//银行图标地址

    public String getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getName() {
        return name;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getPhone() {
        return phone;
    }

    public String getBankIconLink() {
        return bankIconLink;
    }
}
