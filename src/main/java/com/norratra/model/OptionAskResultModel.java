/*
 * Holds an option quote for a purchase screen and derives its display strings on each read. Most
 * money and percent getters recompute from capital and rightMoneyRatio through MoneyFormat and
 * overwrite their backing field as a side effect. As a result, values passed to setters such as
 * setBalance or setProfitUpdownN are replaced on the next get. A null ratio is read as zero
 * throughout, and a null capital leaves any previously set value or a placeholder. Several getters
 * return fixed text regardless of their field.
 */
package com.norratra.model;

import com.norratra.format.MoneyFormat;

import java.io.Serializable;
import java.math.BigDecimal;

public class OptionAskResultModel implements Serializable {
	private BigDecimal availableBalance; // 可用余额
	/**
	 * Derived as capital × ratio whenever capital is set; the setter's value only survives while
	 * capital is null.
	 */
	private BigDecimal premium;
	private BigDecimal capital;
	private int id; // ID
	private String cycleId; // 津贴周期ID
	private int cycle; // 津贴周期
	private String stockCode; // 品种代码
	private String stockName; // 品种名称
	private String buyType; // 买入方式
	private String payBack; // 盈利回报
	private String weekDay; // 星期
	private BigDecimal rightMoneyRatio; // 权利金比例
	/**
	 * Overwritten by getBalance from availableBalance each time it is read.
	 */
	private String balance; // 可用余额

	/**
	 * The four slots scale the ratio by 1, 1.2, 1.5 and 2, matching the 0%, 20%, 50% and 100%
	 * labels of profitPercent1 to 4.
	 */
	private String profitUpdown1; // option 0
	private String profitUpdown2; // option 20
	private String profitUpdown3; // option 50
	private String profitUpdown4; // option 100

	private String profitMoney1;
	private String profitMoney2;
	private String profitMoney3;
	private String profitMoney4;

	private String profitPercent1; // option1 0%
	private String profitPercent2; // 20%
	private String profitPercent3; // 50%
	private String profitPercent4; // 100%

	public BigDecimal getAvailableBalance() {
		return availableBalance;
	}

	public String getBalance() {
		// Reassigns the field from availableBalance on every call, so a string given to setBalance
		// is discarded here. A null formatter result shows as "--"; otherwise the yuan sign 元 is
		// appended.
		this.balance = MoneyFormat.formatTwoDecimals(getAvailableBalance());
		return balance == null ? "--" : balance + "元";
	}

	// 始终返回固定文案，不使用字段值
	public String getBuyType() {
		if (buyType == null) {
		}
		return "市价买入";
	}

	public BigDecimal getCapital() {
		return capital == null ? new BigDecimal(0) : capital;
	}

	public int getCycle() {
		return cycle;
	}

	public String getCycleId() {
		return cycleId;
	}

	public int getId() {
		return id;
	}

	public String getPayBack() {
		// The returned text is the same whatever setPayBack stored.
		if (payBack == null) {
		}
		return "100%盈利";
	}

	public BigDecimal getPremium() {
		// Example: capital 10000 and ratio 0.05 give 500. With capital null, the stored premium
		// (or zero) is returned unchanged.
		if (capital != null) {
			premium = capital.multiply(getRightMoneyRatio());
		}
		return premium == null ? new BigDecimal(0) : premium;
	}

	public String getProfitMoney1() {
		// Base payout with factor 1, e.g. capital 10000 × ratio 0.05 = 500 before formatting. If
		// capital is null, any string from setProfitMoney1 is kept, else "--".
		if (capital != null) {
			profitMoney1 = MoneyFormat.formatTwoDecimals(capital.multiply(getRightMoneyRatio()));
		}
		return profitMoney1 == null ? "--" : profitMoney1;
	}

	public String getProfitMoney2() {
		// Same base scaled by 1.2, about 600 for capital 10000 and ratio 0.05.
		if (capital != null) {
			profitMoney2 = MoneyFormat
					.formatTwoDecimals(capital.multiply(getRightMoneyRatio()).multiply(new BigDecimal(1.2)));
		}
		return profitMoney2 == null ? "--" : profitMoney2;
	}

	public String getProfitMoney3() {
		// Base scaled by 1.5, 750 for capital 10000 and ratio 0.05.
		if (capital != null) {
			profitMoney3 = MoneyFormat
					.formatTwoDecimals(capital.multiply(getRightMoneyRatio()).multiply(new BigDecimal(1.5)));
		}
		return profitMoney3 == null ? "--" : profitMoney3;
	}

	public String getProfitMoney4() {
		// Base scaled by 2, 1000 for capital 10000 and ratio 0.05.
		if (capital != null) {
			profitMoney4 = MoneyFormat
					.formatTwoDecimals(capital.multiply(getRightMoneyRatio()).multiply(new BigDecimal(2)));
		}
		return profitMoney4 == null ? "--" : profitMoney4;
	}

	public String getProfitPercent1() {
		// Like getProfitPercent2 to 4, returns a fixed label tied to its slot's multiplier,
		// independent of the stored field.
		if (profitPercent1 == null) {
		}
		return "0%";
	}

	public String getProfitPercent2() {
		if (profitPercent2 == null) {
		}
		return "20%";
	}

	public String getProfitPercent3() {
		if (profitPercent3 == null) {
		}
		return "50%";
	}

	public String getProfitPercent4() {
		if (profitPercent4 == null) {
		}
		return "100%";
	}

	public String getProfitUpdown1() {
		// Always recomputed from the ratio, never from capital. With ratio 0.05, slots 1 to 4 pass
		// 0.05, 0.06, 0.075 and 0.1 to formatPercent.
		profitUpdown1 = MoneyFormat.formatPercent(getRightMoneyRatio());
		return profitUpdown1 == null ? "--" : profitUpdown1;
	}

	public String getProfitUpdown2() {
		profitUpdown2 = MoneyFormat.formatPercent(getRightMoneyRatio().multiply(new BigDecimal(1.2)));
		return profitUpdown2 == null ? "--" : profitUpdown2;
	}

	public String getProfitUpdown3() {
		profitUpdown3 = MoneyFormat.formatPercent(getRightMoneyRatio().multiply(new BigDecimal(1.5)));
		return profitUpdown3 == null ? "--" : profitUpdown3;
	}

	public String getProfitUpdown4() {
		profitUpdown4 = MoneyFormat.formatPercent(getRightMoneyRatio().multiply(new BigDecimal(2)));
		return profitUpdown4 == null ? "--" : profitUpdown4;
	}

	public BigDecimal getRightMoneyRatio() {
		// Every derived getter above goes through this, so a missing ratio yields zero-based
		// results rather than a NullPointerException.
		return rightMoneyRatio == null ? new BigDecimal(0) : rightMoneyRatio;
	}

	public String getStockCode() {
		return stockCode;
	}

	public String getStockName() {
		return stockName;
	}

	public String getWeekDay() {
		// Null becomes an empty string for display; other text fields here have no such fallback.
		return weekDay == null ? "" : weekDay;
	}

	public void setAvailableBalance(BigDecimal availableBalance) {
		this.availableBalance = availableBalance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setBuyType(String buyType) {
		this.buyType = buyType;
	}

	public void setCapital(BigDecimal capital) {
		this.capital = capital;
	}

	public void setCycle(int cycle) {
		this.cycle = cycle;
	}

	public void setCycleId(String cycleId) {
		this.cycleId = cycleId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPayBack(String payBack) {
		this.payBack = payBack;
	}

	public void setPremium(BigDecimal premium) {
		this.premium = premium;
	}

	public void setProfitMoney1(String profitMoney1) {
		this.profitMoney1 = profitMoney1;
	}

	public void setProfitMoney2(String profitMoney2) {
		this.profitMoney2 = profitMoney2;
	}

	public void setProfitMoney3(String profitMoney3) {
		this.profitMoney3 = profitMoney3;
	}

	public void setProfitMoney4(String profitMoney4) {
		this.profitMoney4 = profitMoney4;
	}

	public void setProfitPercent1(String profitPercent1) {
		this.profitPercent1 = profitPercent1;
	}

	public void setProfitPercent2(String profitPercent2) {
		this.profitPercent2 = profitPercent2;
	}

	public void setProfitPercent3(String profitPercent3) {
		this.profitPercent3 = profitPercent3;
	}

	public void setProfitPercent4(String profitPercent4) {
		this.profitPercent4 = profitPercent4;
	}

	public void setProfitUpdown1(String profitUpdown1) {
		this.profitUpdown1 = profitUpdown1;
	}

	public void setProfitUpdown2(String profitUpdown2) {
		this.profitUpdown2 = profitUpdown2;
	}

	public void setProfitUpdown3(String profitUpdown3) {
		this.profitUpdown3 = profitUpdown3;
	}

	public void setProfitUpdown4(String profitUpdown4) {
		this.profitUpdown4 = profitUpdown4;
	}

	public void setRightMoneyRatio(BigDecimal rightMoneyRatio) {
		this.rightMoneyRatio = rightMoneyRatio;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public void setWeekDay(String weekDay) {
		this.weekDay = weekDay;
	}
}
