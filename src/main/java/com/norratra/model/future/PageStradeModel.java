/*
 * Carries one record's values as plain fields, each read and written through a matching getter and
 * setter with no checks, conversion or derived values; it implements Serializable so whole
 * instances can be passed as Java serialized objects.
 */
package com.norratra.model.future;

import java.io.Serializable;
import java.math.BigDecimal;

public class PageStradeModel implements Serializable {
	/**
	 * Money values are BigDecimal, so exact decimal digits and scale are kept; like every object
	 * field here it stays null until its setter is called.
	 */
	private BigDecimal amount;
	private BigDecimal availableBalance;
	private String commodityName;
	private String commoditySymbol;
	private String contractNo;
	private String flowNo;
	private String flowText;
	/**
	 * The int fields default to 0, so a record whose id, publisherId or strategyTypeId was never
	 * set reads 0, not null, and cannot be told apart from a real 0.
	 */
	private int id;
	/**
	 * Kept as the String it was given; nothing here parses or checks its format.
	 */
	private String occurrenceTime;
	private String paymentType;
	private int publisherId;
	private String publisherSerialCode;
	private String stockCode;
	private String stockName;
	private int strategyTypeId;
	private String strategyTypeName;
	private String type;
	public BigDecimal getAmount() {
		return amount;
	}
	public BigDecimal getAvailableBalance() {
		return availableBalance;
	}
	public String getCommodityName() {
		return commodityName;
	}
	public String getCommoditySymbol() {
		return commoditySymbol;
	}
	public String getContractNo() {
		return contractNo;
	}
	public String getFlowNo() {
		return flowNo;
	}
	public String getFlowText() {
		return flowText;
	}
	public int getId() {
		return id;
	}
	public String getOccurrenceTime() {
		return occurrenceTime;
	}
	public String getPaymentType() {
		return paymentType;
	}
	public int getPublisherId() {
		return publisherId;
	}
	public String getPublisherSerialCode() {
		return publisherSerialCode;
	}
	public String getStockCode() {
		return stockCode;
	}
	public String getStockName() {
		return stockName;
	}
	public int getStrategyTypeId() {
		return strategyTypeId;
	}
	public String getStrategyTypeName() {
		return strategyTypeName;
	}
	public String getType() {
		return type;
	}
	/**
	 * Stores the reference as passed; BigDecimal is immutable, so the caller cannot change the
	 * stored amount afterwards.
	 */
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	public void setAvailableBalance(BigDecimal availableBalance) {
		this.availableBalance = availableBalance;
	}
	public void setCommodityName(String commodityName) {
		this.commodityName = commodityName;
	}
	public void setCommoditySymbol(String commoditySymbol) {
		this.commoditySymbol = commoditySymbol;
	}
	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}
	public void setFlowNo(String flowNo) {
		this.flowNo = flowNo;
	}
	public void setFlowText(String flowText) {
		this.flowText = flowText;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setOccurrenceTime(String occurrenceTime) {
		this.occurrenceTime = occurrenceTime;
	}
	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}
	public void setPublisherId(int publisherId) {
		this.publisherId = publisherId;
	}
	public void setPublisherSerialCode(String publisherSerialCode) {
		this.publisherSerialCode = publisherSerialCode;
	}
	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}
	public void setStockName(String stockName) {
		this.stockName = stockName;
	}
	public void setStrategyTypeId(int strategyTypeId) {
		this.strategyTypeId = strategyTypeId;
	}
	public void setStrategyTypeName(String strategyTypeName) {
		this.strategyTypeName = strategyTypeName;
	}
	public void setType(String type) {
		this.type = type;
	}
}
