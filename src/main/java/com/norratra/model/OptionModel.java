/*
 * Option list entry carrying its code, name, ids, sort key, favourite time and quote fields. The
 * types are mixed: lastPrice and upDropSpeed are BigDecimal, while upDropPrice and the ids are
 * strings. Filling an OptionCompileModel, which keeps all of these as text, therefore needs a
 * string conversion for the numeric ones. No getter supplies a default, so unset fields read back
 * as null.
 */
package com.norratra.model;

import java.math.BigDecimal;

public class OptionModel {
	/**
	 * No accessor here derives it from code or any other field; it is set and read on its own.
	 */
	private String exponentCode;
	private String sort; // 排序
	private String upDropPrice; // 涨幅金额
	private String stockId; // 股票Id
	/**
	 * BigDecimal here, while OptionCompileModel holds the same quote value as a string.
	 */
	private BigDecimal lastPrice; // 最新价
	private String id; // 期权Id
	private String name; // 名称
	/**
	 * Numeric, unlike the string upDropPrice beside it.
	 */
	private BigDecimal upDropSpeed; // 涨幅
	private String favoriteTime; // 收藏时间

	private String publisherId; // 发布方Id
	private String code; // 代码

	public String getCode() {
		return code;
	}

	public String getExponentCode() {
		return exponentCode;
	}

	public String getFavoriteTime() {
		return favoriteTime;
	}

	public String getId() {
		return id;
	}

	public BigDecimal getLastPrice() {
		return lastPrice;
	}

	public String getName() {
		return name;
	}

	public String getPublisherId() {
		return publisherId;
	}

	public String getSort() {
		return sort;
	}

	public String getStockId() {
		return stockId;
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

	public void setExponentCode(String exponentCode) {
		this.exponentCode = exponentCode;
	}

	public void setFavoriteTime(String favoriteTime) {
		this.favoriteTime = favoriteTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLastPrice(BigDecimal lastPrice) {
		this.lastPrice = lastPrice;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setStockId(String stockId) {
		this.stockId = stockId;
	}

	public void setUpDropPrice(String upDropPrice) {
		this.upDropPrice = upDropPrice;
	}

	public void setUpDropSpeed(BigDecimal upDropSpeed) {
		this.upDropSpeed = upDropSpeed;
	}

}
