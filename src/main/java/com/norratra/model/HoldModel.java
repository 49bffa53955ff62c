/*
 * Carries one holding record as a flat set of properties, each with a plain getter and setter and
 * no validation, derivation or cross-field checks. Amounts come in mixed forms. applyAmount,
 * lossPoint, profitOrLoss, publisherProfitOrLoss and reserveFund are BigDecimal, while the other
 * prices, fees and positions are String, so callers must parse those before doing arithmetic.
 * Status-like fields such as cycle, state, deferredStatus and strategyTypeId hold numeric codes as
 * strings, while stockStatus is an int and deferred is a primitive boolean.
 */
package com.norratra.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Implements Serializable so a whole record can go through Java object serialization; every field
 * type used here (String, BigDecimal, boolean, int) is itself serializable, so adding a field of a
 * non-serializable type would make writing the object throw NotSerializableException.
 */
public class HoldModel implements Serializable{
    private BigDecimal  applyAmount;               // 申请金额

    private String buyingPrice;                   // 买入价

    private String buyingTime;                    // 买入时间

    private String createTime;                    // 创建时间

    /**
     * The code is kept as a String, so compare it with equals, for example "3".equals(getCycle())
     * for the 30-day choice; == on strings compares references and can be false for equal text.
     */
    private String  cycle;                         // 周期（1-10天，2-20天、3-30天，4-60天）

    /**
     * As a primitive boolean it defaults to false, so a record that was never given a value reads
     * as not deferred, and unknown cannot be told apart from false.
     */
    private boolean  deferred;                    // 是否延期

    private String  deferredCharges;             // 延期费用

    private String  deferredDays;                 // 递延天数

    private String  deferredFee;                  // 递延管理费

    private String  deferredStatus;               // 递延状态(1-未还款，2-已还款)

    private String delegateNumber;               // 委托编号

    private String  id;                             // 主键

    private String  investorId;                    // 投资者ID

    private String  lastPrice;                     // 现价

    private String  lossMultiple;                  // 止损倍数

    /**
     * Held as BigDecimal while the matching profitPoint is a String, so code that handles
     * stop-loss and take-profit points together has to convert one of them; by the field note, a
     * current price of 20.00 with a multiple of 5 gives 20.00 × 5% = 1.00.
     */
    private BigDecimal  lossPoint;                  // 止损点数（当前现价*止损倍数%）

    private String  lossPosition;                 // 止损头寸（T+1日开盘价*止损倍数%）

    /**
     * Nothing here computes this from lossPosition; whoever sets it must keep the 80% relation,
     * e.g. a loss position of 10.00 gives a warn position of 8.00.
     */
    private String  lossWarnPosition;             // 止损提醒头寸（止损头寸*80%）

    private String  numberOfStrand;                // 申请股数

    private BigDecimal  profitOrLoss;               // 盈亏

    private String  profitPoint;                  // 止盈点数（当前现价*止盈倍数)

    private String  profitPosition;               // 止盈头寸（T+1日的开盘价*止盈倍数%）

    /**
     * As with lossWarnPosition, the 80% relation is kept by the caller, not this class: a profit
     * position of 12.50 should be stored with a warn position of 10.00.
     */
    private String  profitWarnPosition;           // 止盈提示头寸（止盈头寸*80%）

    private String  publisherId;                  // 发布者ID

    private BigDecimal publisherProfitOrLoss;       // 发布者盈亏

    private String  publisherSerialCode;          // 发布者池编号

    private BigDecimal  reserveFund;              // 预留资金

    private String  sellingPrice;                 // 卖出价

    private String  sellingTime;                  // 卖出时间

    private String  serialCode;                    // 池编号

    private String  serviceFee;                   // 服务费

    /**
     * Like deferredStatus and strategyTypeId, this is a code string; only the values in the field
     * note are described, and any other string is stored without complaint.
     */
    private String  state;                         // 状态(1-通过,2-置为持仓)

    private String  stockCode;                    // 股票代码

    /**
     * Although its note calls it the stock object, it is typed String, so any structure must
     * arrive as text that callers parse themselves.
     */
    private String  stockDto;                      // 股票对象

    private String  stockName;                   // 股票名称

    /**
     * Being an int, an unset stockStatus is 0, which by the listed codes means trading time, so a
     * freshly built record reads as in trading time until a real status is set.
     */
    private int stockStatus;                    // 股票状态(0-交易时间,1-非交易时间,2-已退市)

    private String  strategyTypeId;               // 策略类型ID(1-追涨助手，2-追涨)

    private String  tradeNo;                       // 交易单号

    private String  upDropPrice;                  // 涨跌幅

    private String  upDropSpeed;                  // 涨速

    private String windControlType;               // 风控类型

    /**
     * Returns the stored reference, which is null when never set; unlike the balance getters in
     * InfoModel, nothing here substitutes zero.
     */
    public BigDecimal getApplyAmount() {
        return applyAmount;
    }

    public String getBuyingPrice() {
        return buyingPrice;
    }

    public String getBuyingTime() {
        return buyingTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCycle() {
        return cycle;
    }

    public String getDeferredCharges() {
        return deferredCharges;
    }

    public String getDeferredDays() {
        return deferredDays;
    }

    public String getDeferredFee() {
        return deferredFee;
    }

    public String getDeferredStatus() {
        return deferredStatus;
    }

    public String getDelegateNumber() {
        return delegateNumber;
    }

    public String getId() {
        return id;
    }

    public String getInvestorId() {
        return investorId;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public String getLossMultiple() {
        return lossMultiple;
    }

    public BigDecimal getLossPoint() {
        return lossPoint;
    }

    public String getLossPosition() {
        return lossPosition;
    }

    public String getLossWarnPosition() {
        return lossWarnPosition;
    }

    public String getNumberOfStrand() {
        return numberOfStrand;
    }

    public BigDecimal getProfitOrLoss() {
        return profitOrLoss;
    }

    public String getProfitPoint() {
        return profitPoint;
    }

    public String getProfitPosition() {
        return profitPosition;
    }

    public String getProfitWarnPosition() {
        return profitWarnPosition;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public BigDecimal getPublisherProfitOrLoss() {
        return publisherProfitOrLoss;
    }

    public String getPublisherSerialCode() {
        return publisherSerialCode;
    }

    public BigDecimal getReserveFund() {
        return reserveFund;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getSellingTime() {
        return sellingTime;
    }

    public String getSerialCode() {
        return serialCode;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public String getState() {
        return state;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockDto() {
        return stockDto;
    }

    public String getStockName() {
        return stockName;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public String getStrategyTypeId() {
        return strategyTypeId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getUpDropPrice() {
        return upDropPrice;
    }

    public String getUpDropSpeed() {
        return upDropSpeed;
    }

    public String getWindControlType() {
        return windControlType;
    }

    /**
     * The boolean getter uses the is-prefix, so JavaBeans-based tools see the property under the
     * name deferred.
     */
    public boolean isDeferred() {
        return deferred;
    }

    /**
     * Setters store arguments as given, null included, and never recompute dependent fields such
     * as lossPosition or lossWarnPosition.
     */
    public void setApplyAmount(BigDecimal applyAmount) {
        this.applyAmount = applyAmount;
    }

    public void setBuyingPrice(String buyingPrice) {
        this.buyingPrice = buyingPrice;
    }

    public void setBuyingTime(String buyingTime) {
        this.buyingTime = buyingTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public void setDeferred(boolean deferred) {
        this.deferred = deferred;
    }

    public void setDeferredCharges(String deferredCharges) {
        this.deferredCharges = deferredCharges;
    }

    public void setDeferredDays(String deferredDays) {
        this.deferredDays = deferredDays;
    }

    public void setDeferredFee(String deferredFee) {
        this.deferredFee = deferredFee;
    }

    public void setDeferredStatus(String deferredStatus) {
        this.deferredStatus = deferredStatus;
    }

    public void setDelegateNumber(String delegateNumber) {
        this.delegateNumber = delegateNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvestorId(String investorId) {
        this.investorId = investorId;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setLossMultiple(String lossMultiple) {
        this.lossMultiple = lossMultiple;
    }

    public void setLossPoint(BigDecimal lossPoint) {
        this.lossPoint = lossPoint;
    }

    public void setLossPosition(String lossPosition) {
        this.lossPosition = lossPosition;
    }

    public void setLossWarnPosition(String lossWarnPosition) {
        this.lossWarnPosition = lossWarnPosition;
    }

    public void setNumberOfStrand(String numberOfStrand) {
        this.numberOfStrand = numberOfStrand;
    }

    public void setProfitOrLoss(BigDecimal profitOrLoss) {
        this.profitOrLoss = profitOrLoss;
    }

    public void setProfitPoint(String profitPoint) {
        this.profitPoint = profitPoint;
    }

    public void setProfitPosition(String profitPosition) {
        this.profitPosition = profitPosition;
    }

    public void setProfitWarnPosition(String profitWarnPosition) {
        this.profitWarnPosition = profitWarnPosition;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public void setPublisherProfitOrLoss(BigDecimal publisherProfitOrLoss) {
        this.publisherProfitOrLoss = publisherProfitOrLoss;
    }

    public void setPublisherSerialCode(String publisherSerialCode) {
        this.publisherSerialCode = publisherSerialCode;
    }

    public void setReserveFund(BigDecimal reserveFund) {
        this.reserveFund = reserveFund;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSellingTime(String sellingTime) {
        this.sellingTime = sellingTime;
    }

    public void setSerialCode(String serialCode) {
        this.serialCode = serialCode;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockDto(String stockDto) {
        this.stockDto = stockDto;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setStockStatus(int stockStatus) {
        this.stockStatus = stockStatus;
    }

    public void setStrategyTypeId(String strategyTypeId) {
        this.strategyTypeId = strategyTypeId;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setUpDropPrice(String upDropPrice) {
        this.upDropPrice = upDropPrice;
    }

    public void setUpDropSpeed(String upDropSpeed) {
        this.upDropSpeed = upDropSpeed;
    }

    public void setWindControlType(String windControlType) {
        this.windControlType = windControlType;
    }
}
