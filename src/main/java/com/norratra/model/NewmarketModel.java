/*
 * Carries one instrument's market snapshot: identity, prices, limits, trading state, update times,
 * volume and turnover, plus display-side values for name, watch-list flag and change. The fields
 * are mixed. Last price, volume, turnover and both change figures are BigDecimal, while every
 * other price is a string. Callers fill it through setters and read it back through getters. Only
 * getUpDropPrice substitutes a value for null; every other getter returns the raw field.
 */
package com.norratra.model;

import java.math.BigDecimal;

public class NewmarketModel {

	private String instrumentId; // InstrumentId 产品id
	private String exchangeId; // ExchangeId 市场id
	/**
	 * Unlike highestPrice, lowestPrice, openPrice, preClsPrice, the limit prices and askPrice,
	 * this is numeric, so comparing it with any of them needs a conversion first.
	 */
	private BigDecimal lastPrice; // 最新价
	private String highestPrice; // 最高价
	private String lowestPrice; // 最低价
	private String openPrice; // 开盘价
	private String preClsPrice; // 昨日收盘价
	private String upLimitPrice; // 涨停价
	private String downLimitPrice; // 跌停价
	private String tradeDay; // 交易日
	/**
	 * Exposed through isTradeTime() and setTradeTime(boolean), so bean-style tools see this
	 * property as tradeTime, not isTradeTime.
	 */
	private boolean isTradeTime; // 是否在交易时间
	private String status; // 合约交易状态
	private String upTime; // 更新时间
	private BigDecimal volume; // 数量
	private BigDecimal turnover; // 成交金额
	private String upTimeFormat; // 格式化更新时间
	private String askPrice; // 卖一价

	/**
	 * The name, favorite flag and change figures are display data kept beside the quote fields;
	 * nothing in this class derives them from the prices.
	 */
	private String name; // 名字
	private boolean favorite; // 是否自选
	private BigDecimal upDropSpeed; // 涨幅
	private BigDecimal upDropPrice;// 涨幅金额

	public String getAskPrice() {
		return askPrice;
	}

	public String getDownLimitPrice() {
		return downLimitPrice;
	}

	public String getExchangeId() {
		return exchangeId;
	}

	/**
	 * Uses the get prefix for a boolean; JavaBeans introspection accepts either get or is here.
	 */
	public boolean getFavorite() {
		return favorite;
	}

	public String getHighestPrice() {
		return highestPrice;
	}

	public String getInstrumentId() {
		return instrumentId;
	}

	public BigDecimal getLastPrice() {
		return lastPrice;
	}

	public String getLowestPrice() {
		return lowestPrice;
	}

	public String getName() {
		return name;
	}

	public String getOpenPrice() {
		return openPrice;
	}

	public String getPreClsPrice() {
		return preClsPrice;
	}

	public String getStatus() {
		return status;
	}

	public String getTradeDay() {
		return tradeDay;
	}

	public BigDecimal getTurnover() {
		return turnover;
	}

	public BigDecimal getUpDropPrice() {

		// A null change amount reads as a new zero, so callers can add or compare it without a
		// null check. The setter still stores null as given, and getUpDropSpeed has no such
		// fallback.
		return this.upDropPrice == null ? new BigDecimal(0) : this.upDropPrice;

	}

	public BigDecimal getUpDropSpeed() {
		return upDropSpeed;
	}

	public String getUpLimitPrice() {
		return upLimitPrice;
	}

	public String getUpTime() {
		return upTime;
	}

	public String getUpTimeFormat() {
		return upTimeFormat;
	}

	public BigDecimal getVolume() {
		return volume;
	}

	/**
	 * Reads the field declared as isTradeTime; setTradeTime below is its only writer.
	 */
	public boolean isTradeTime() {
		return isTradeTime;
	}

	public void setAskPrice(String askPrice) {
		this.askPrice = askPrice;
	}

	public void setDownLimitPrice(String downLimitPrice) {
		this.downLimitPrice = downLimitPrice;
	}

	public void setExchangeId(String exchangeId) {
		this.exchangeId = exchangeId;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public void setHighestPrice(String highestPrice) {
		this.highestPrice = highestPrice;
	}

	public void setInstrumentId(String instrumentId) {
		this.instrumentId = instrumentId;
	}

	public void setLastPrice(BigDecimal lastPrice) {
		this.lastPrice = lastPrice;
	}

	public void setLowestPrice(String lowestPrice) {
		this.lowestPrice = lowestPrice;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOpenPrice(String openPrice) {
		this.openPrice = openPrice;
	}

	public void setPreClsPrice(String preClsPrice) {
		this.preClsPrice = preClsPrice;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTradeDay(String tradeDay) {
		this.tradeDay = tradeDay;
	}

	public void setTradeTime(boolean isTradeTime) {
		this.isTradeTime = isTradeTime;
	}

	public void setTurnover(BigDecimal turnover) {
		this.turnover = turnover;
	}

	public void setUpDropPrice(BigDecimal upDropPrice) {
		this.upDropPrice = upDropPrice;
	}

	public void setUpDropSpeed(BigDecimal upDropSpeed) {
		this.upDropSpeed = upDropSpeed;
	}

	public void setUpLimitPrice(String upLimitPrice) {
		this.upLimitPrice = upLimitPrice;
	}

	public void setUpTime(String upTime) {
		this.upTime = upTime;
	}

	public void setUpTimeFormat(String upTimeFormat) {
		this.upTimeFormat = upTimeFormat;
	}

	public void setVolume(BigDecimal volume) {
		this.volume = volume;
	}

}
