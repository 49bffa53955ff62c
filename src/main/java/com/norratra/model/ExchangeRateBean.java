/*
 * Holds one currency entry as four String fields, each with a getter and setter and no other
 * behaviour.
 */
package com.norratra.model;

/**汇率
 */
public class ExchangeRateBean {

    /**
     * code
     */
    private String moneyCode;
    /**
     * 图片
     */
    private String moneyImage;
    /**
     * 名称
     */
    private String moneyName;
    /**
     * 汇率
     */
    private String moneyRate;

    public String getMoneyCode() {
        return moneyCode;
    }

    public String getMoneyImage() {
        return moneyImage;
    }

    public String getMoneyName() {
        return moneyName;
    }

    /**
     * Returns the rate as stored text, so a caller must parse it before computing with it.
     */
    public String getMoneyRate() {
        return moneyRate;
    }

    public void setMoneyCode(String moneyCode) {
        this.moneyCode = moneyCode;
    }

    public void setMoneyImage(String moneyImage) {
        this.moneyImage = moneyImage;
    }

    public void setMoneyName(String moneyName) {
        this.moneyName = moneyName;
    }

    public void setMoneyRate(String moneyRate) {
        this.moneyRate = moneyRate;
    }
}
