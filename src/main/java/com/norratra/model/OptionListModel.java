/*
 * Plain record of one trade: notional amount, publisher, profit, instrument code and name, trade
 * price, time and type, and a phone number. Every accessor passes its field through unchanged,
 * with no defaults.
 */
package com.norratra.model;

import java.math.BigDecimal;

public class OptionListModel {

	private BigDecimal nominalAmount; // 名义数量
	/**
	 * An int here, while OptionModel and OptionCompileModel keep publisherId as a string, so
	 * matching across them needs a conversion.
	 */
	private int publisherId; // 发布者id
	private BigDecimal profit; // 盈亏
	private String stockCode; // 品种代码
	private String tradeTime; // 交易时间
	/**
	 * An integer code with no values defined in this class.
	 */
	private int tradeType; // 交易类型
	private String phone; // 电话
	/**
	 * Numeric like nominalAmount and profit, while tradeTime stays text.
	 */
	private BigDecimal tradePrice;
	private String stockName;

	public BigDecimal getNominalAmount() {
		return nominalAmount;
	}

	public String getPhone() {
		return phone;
	}

	public BigDecimal getProfit() {
		return profit;
	}

	public int getPublisherId() {
		return publisherId;
	}

	public String getStockCode() {
		return stockCode;
	}

	public String getStockName() {
		return stockName;
	}

	public BigDecimal getTradePrice() {
		return tradePrice;
	}

	public String getTradeTime() {
		return tradeTime;
	}

	public int getTradeType() {
		return tradeType;
	}

	public void setNominalAmount(BigDecimal nominalAmount) {
		this.nominalAmount = nominalAmount;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setProfit(BigDecimal profit) {
		this.profit = profit;
	}

	public void setPublisherId(int publisherId) {
		this.publisherId = publisherId;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public void setTradePrice(BigDecimal tradePrice) {
		this.tradePrice = tradePrice;
	}

	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

	public void setTradeType(int tradeType) {
		this.tradeType = tradeType;
	}

}
