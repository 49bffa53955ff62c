/*
 * Holds three promotion values, a code, a count and a profit, as plain strings with no logic.
 */
package com.norratra.model;

public class GeneralizeBasic {
    private String promotionCode;
    /**
     * Count and profit are Strings, so arithmetic needs parsing first, and a null or non-numeric
     * value makes that parse throw.
     */
    private String promotionCount;
    private String promotionProfit;

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getPromotionCount() {
        return promotionCount;
    }

    public String getPromotionProfit() {
        return promotionProfit;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPromotionCount(String promotionCount) {
        this.promotionCount = promotionCount;
    }

    public void setPromotionProfit(String promotionProfit) {
        this.promotionProfit = promotionProfit;
    }
}
