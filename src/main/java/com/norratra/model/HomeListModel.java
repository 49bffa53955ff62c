/*
 * Holds one row of a home list: codes, names, a latest price, a profit rate, a recommend time and
 * a subscription state, each exposed through plain getters and setters with no logic. Unlike
 * HoldModel it is not Serializable. It mixes types for similar figures, so callers must check each
 * field's type before comparing or formatting.
 */
package com.norratra.model;

import java.math.BigDecimal;

public class HomeListModel {
    private String code;             // 代码
    private String id;             // 主键ID
    private String lastPrice;     // 最新价
    private String name;         // 名称
    /**
     * An int, so an unset row reports 0 shares held rather than null.
     */
    private int numberOfStrand;  // 持仓数量
    private String phone;        // 手机号
    private String profit;       // 盈利率
    private String publisherId;  // 发布者ID
    private String recommendTime; // 推荐时间
    private String sort;         // 排序字段
    private String stockCode;    // 个股代码
    private String stockName;    // 个股名称
    /**
     * Stored as a code string; compare it with equals against "0", "1" or "2", since any other
     * text is accepted as is.
     */
    private String tradeType;    // 申购状态(0-待申购,1-申购,2-持仓)
    private String upDropPrice;  // 涨跌幅
    /**
     * Speed is a BigDecimal while upDropPrice and lastPrice are strings. Sorting by speed can use
     * compareTo directly, but sorting by change needs parsing first, because as text "9.5" sorts
     * after "10.2".
     */
    private BigDecimal upDropSpeed; // 涨速

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public String getName() {
        return name;
    }

    public int getNumberOfStrand() {
        return numberOfStrand;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfit() {
        return profit;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public String getRecommendTime() {
        return recommendTime;
    }

    public String getSort() {
        return sort;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getUpDropPrice() {
        return upDropPrice;
    }

    public BigDecimal getUpDropSpeed() {
        return upDropSpeed;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberOfStrand(int numberOfStrand) {
        this.numberOfStrand = numberOfStrand;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public void setRecommendTime(String recommendTime) {
        this.recommendTime = recommendTime;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setUpDropPrice(String upDropPrice) {
        this.upDropPrice = upDropPrice;
    }

    public void setUpDropSpeed(BigDecimal upDropSpeed) {
        this.upDropSpeed = upDropSpeed;
    }
}
