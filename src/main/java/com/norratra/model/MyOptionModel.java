/*
 * Plain holder for five per-option figures (deferred, frozen, today's and total applied
 * quantities, plus holding profit or loss), all stored as text. Every accessor passes its field
 * straight through with no parsing, checking or defaults, so an unset field reads back as null.
 */
package com.norratra.model;

public class MyOptionModel {
	
	/**
	 * Each value stays a string, so any sum or comparison needs the caller to parse it first and
	 * to handle null or non-numeric text.
	 */
	private String deferredAmount;		// 延期数量
	private String frozenAmount;			// 冻结数量
	private String holdProfitOrLoss;		// 持仓盈亏
	private String todayApplyAmount;		// 今日申请量
	private String totalApplyAmount;	// 总申请量
	
	
	public String getDeferredAmount() {
		return deferredAmount;
	}
	public String getFrozenAmount() {
		return frozenAmount;
	}
	public String getHoldProfitOrLoss() {
		return holdProfitOrLoss;
	}
	public String getTodayApplyAmount() {
		return todayApplyAmount;
	}
	public String getTotalApplyAmount() {
		return totalApplyAmount;
	}
	public void setDeferredAmount(String deferredAmount) {
		this.deferredAmount = deferredAmount;
	}
	public void setFrozenAmount(String frozenAmount) {
		this.frozenAmount = frozenAmount;
	}
	public void setHoldProfitOrLoss(String holdProfitOrLoss) {
		this.holdProfitOrLoss = holdProfitOrLoss;
	}
	public void setTodayApplyAmount(String todayApplyAmount) {
		this.todayApplyAmount = todayApplyAmount;
	}
	public void setTotalApplyAmount(String totalApplyAmount) {
		this.totalApplyAmount = totalApplyAmount;
	}

}
