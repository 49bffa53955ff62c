/*
 * Holds one futures position as a mutable bean: prices, fees, profit-or-loss and limit figures are
 * BigDecimal, times and type or state codes are String, and ids and the lot count are int. Every
 * BigDecimal getter returns a fresh zero when its field is null, so callers can do arithmetic on
 * those values without null checks. String getters pass null through, and int fields read 0 until
 * set. Setters store whatever they receive, null included, and the class does no validation or
 * cross-field checks. getMinWave is the only getter that also changes the shape of the stored
 * value, by stripping trailing zeros before returning it.
 */
package com.norratra.model.future;

import java.math.BigDecimal;

/**
 * 持仓
 */
public class FutureHoldModel {

    /**
     * 委托买入价格
     */
    private BigDecimal buyingEntrustPrice;
    /**
     * 委托买入时间
     */
    private String buyingEntrustTime;
    /**
     * 买入类型描述(交易中的类型描述)
     */
    private String buyOrderTypeDesc;
    /**
     * 实际买入价
     */
    private BigDecimal buyingPrice;
    /**
     * 买入类型
     */
    private String buyingPriceType;
    /**
     * 实际买入时间
     */
    private String buyingTime;
    /**
     * 平仓的网关订单号
     */
    private int closeGatewayOrderId;
    /**
     * 货币
     */
    private String commodityCurrency;
    /**
     * 商品id
     */
    private int commodityId;
    /**
     * 商品名称
     */
    private String commodityName;
    /**
     * 商品符号
     */
    private String commoditySymbol;
    /**
     * 合约id
     */
    private int contractId;
    /**
     * 合约号
     */
    private String contractNo;
    /**
     * 货币损益
     */
    private BigDecimal currencyProfitOrLoss;
    /**
     * 货币符号
     */
    private String currencySign;
    /**
     * 默认止损取费
     */
    private BigDecimal defaultStopLossFee;
    /**
     * 交易所名称
     */
    private String exchangeName;
    /**
     * 浮动损益
     */
    private BigDecimal floatingProfitOrLoss;
    /**
     * 隔夜费记录
     */
    private String futuresOvernightRecord;
    /**
     * id
     */
    private int id;
    /**
     * 是否是演示/模拟账户
     */
    private boolean isTest;
    /**
     * 最新价格
     */
    private BigDecimal lastPrice;
    /**
     * 限制损失类型
     */
    private String limitLossType;
    /**
     * 限制收益类型
     */
    private String limitProfitType;
    /**
     * 最小波动
     */
    private BigDecimal minWave;
    /**
     * 开仓的网关单号
     */
    private int openGatewayOrderId;
    /**
     * 开仓服务费
     */
    private BigDecimal openwindServiceFee;
    /**
     * 订单类型
     */
    private String orderType;
    /**
     * 单位隔夜递延费
     */
    private BigDecimal overnightPerUnitDeferredFee;
    /**
     * 单位过夜保证金
     */
    private BigDecimal overnightPerUnitReserveFund;
    /**
     * 单位限制损失量
     */
    private BigDecimal perUnitLimitLossAmount;
    /**
     * 单位限制损失位置
     */
    private BigDecimal perUnitLimitLossPosition;
    /**
     * 单位限制利润金额
     */
    private BigDecimal perUnitLimitProfitAmount;
    /**
     * 单位限制利润头寸
     */
    private BigDecimal perUnitLimitProfitPositon;
    /**
     * 单位平仓点
     */
    private BigDecimal perUnitUnwindPoint;
    /**
     * 每波的钱
     */
    private BigDecimal perWaveMoney;
    /**
     * 平台盈亏
     */
    private BigDecimal platformProfitOrLoss;
    /**
     * 发布时间
     */
    private String postTime;
    /**
     * 盈亏
     */
    private BigDecimal profitOrLoss;
    /**
     * 发布者id
     */
    private int publisherId;
    /**
     * 发布者盈亏
     */
    private BigDecimal publisherProfitOrLoss;
    /**
     * 费率
     */
    private BigDecimal rate;
    /**
     * 保证金
     */
    private BigDecimal reserveFund;
    /**
     * 委托平仓价格
     */
    private BigDecimal sellingEntrustPrice;
    /**
     * 委托平仓时间
     */
    private String sellingEntrustTime;
    /**
     * 实际平仓价
     */
    private BigDecimal sellingPrice;
    /**
     * 平仓类型
     */
    private String sellingPriceType;
    /**
     * 实际平仓时间
     */
    private String sellingTime;
    /**
     * 服务费
     */
    private BigDecimal serviceFee;
    /**
     * 结算换算率
     */
    private BigDecimal settlementRate;
    /**
     * 结算时间
     */
    private String settlementTime;
    /**
     * 交易状态
     */
    private String state;
    /**
     * 交易状态描述
     */
    private String stateName;
    /**
     * 最大止损
     */
    private BigDecimal stopLossMax;
    /**
     * 最小止损
     */
    private BigDecimal stopLossMin;
    /**
     * 止盈止损id
     */
    private int stopLossOrProfitId;
    /**
     * 最大止盈
     */
    private BigDecimal stopProfitMax;
    /**
     * 总数量(总手数)
     */
    private int totalQuantity;
    /**
     * 交易号
     */
    private String tradeNo;
    /**
     * 平仓点类型
     */
    private int unwindPointType;
    /**
     * 风控类型
     */
    private String windControlType;
    /**
     * 平仓服务费
     */
    private BigDecimal unwindServiceFee;
    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * Returns the stored text unchanged, so it is null until setBuyOrderTypeDesc is called; unlike
     * the BigDecimal getters, it has no default.
     */
    public String getBuyOrderTypeDesc() {
        return buyOrderTypeDesc;
    }

    /**
     * A null field yields new BigDecimal(0), which has scale 0. A stored 12.50 reads back as
     * 12.50, but a missing price reads as 0, and BigDecimal.equals treats 0 and 0.00 as different,
     * while compareTo reports them equal.
     */
    public BigDecimal getBuyingEntrustPrice() {
        return buyingEntrustPrice == null ? new BigDecimal(0) : buyingEntrustPrice;
    }

    /**
     * Times are kept as plain strings, and this class does no parsing or format check on them.
     */
    public String getBuyingEntrustTime() {
        return buyingEntrustTime;
    }

    /**
     * Uses the same zero fallback as the entrust price, so through this getter alone a buy with no
     * fill price cannot be told apart from a stored price of zero.
     */
    public BigDecimal getBuyingPrice() {
        return buyingPrice == null ? new BigDecimal(0) : buyingPrice;
    }

    public String getBuyingPriceType() {
        return buyingPriceType;
    }

    public String getBuyingTime() {
        return buyingTime;
    }

    /**
     * int ids default to 0 when never set, so 0 here cannot be told apart from an unassigned
     * gateway order id.
     */
    public int getCloseGatewayOrderId() {
        return closeGatewayOrderId;
    }

    public String getCommodityCurrency() {
        return commodityCurrency;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommoditySymbol() {
        return commoditySymbol;
    }

    public int getContractId() {
        return contractId;
    }

    public String getContractNo() {
        return contractNo;
    }

    /**
     * Each call on a null field builds a new zero instance, so == between two reads is false even
     * though compareTo gives 0.
     */
    public BigDecimal getCurrencyProfitOrLoss() {
        return currencyProfitOrLoss == null ? new BigDecimal(0) : currencyProfitOrLoss;
    }

    public String getCurrencySign() {
        return currencySign;
    }

    public BigDecimal getDefaultStopLossFee() {
        return defaultStopLossFee == null ? new BigDecimal(0) : defaultStopLossFee;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    /**
     * Returns the stored object itself; BigDecimal is immutable, so a caller cannot change the
     * position's value through the result.
     */
    public BigDecimal getFloatingProfitOrLoss() {
        return floatingProfitOrLoss == null ? new BigDecimal(0) : floatingProfitOrLoss;
    }

    public String getFuturesOvernightRecord() {
        return futuresOvernightRecord;
    }

    public int getId() {
        return id;
    }

    /**
     * Under JavaBeans naming, the getIsTest/setIsTest pair forms the property "isTest" rather than
     * "test", and a bean-based mapper looks for that name.
     */
    public boolean getIsTest() {
        return isTest;
    }

    /**
     * Null yields zero, so a quote that never arrived reads as a last price of 0. For example,
     * with buyingPrice 3500 and lastPrice unset, getLastPrice().subtract(getBuyingPrice()) gives
     * -3500.
     */
    public BigDecimal getLastPrice() {
        return lastPrice == null ? new BigDecimal(0) : lastPrice;
    }

    public String getLimitLossType() {
        return limitLossType;
    }

    public String getLimitProfitType() {
        return limitProfitType;
    }

    /**
     * stripTrailingZeros lowers the scale by dropping zeros after the point: 0.0100 becomes 0.01
     * and 0.50 becomes 0.5. For whole numbers the scale can go negative, so 10 becomes 1E+1 and
     * prints that way through toString. The null case returns zero without stripping.
     */
    public BigDecimal getMinWave() {
        return minWave == null ? new BigDecimal(0) : minWave.stripTrailingZeros();
    }

    public int getOpenGatewayOrderId() {
        return openGatewayOrderId;
    }

    /**
     * A fee that was never set reads 0, so it adds nothing if summed with the other fee getters.
     */
    public BigDecimal getOpenwindServiceFee() {
        return openwindServiceFee == null ? new BigDecimal(0) : openwindServiceFee;
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * This is a per-unit figure, and this class never multiplies it by totalQuantity, so any total
     * for the whole position comes from the caller.
     */
    public BigDecimal getOvernightPerUnitDeferredFee() {
        return overnightPerUnitDeferredFee == null ? new BigDecimal(0) : overnightPerUnitDeferredFee;
    }

    public BigDecimal getOvernightPerUnitReserveFund() {
        return overnightPerUnitReserveFund == null ? new BigDecimal(0) : overnightPerUnitReserveFund;
    }

    /**
     * The amount and position forms of the loss limit are stored independently, and this class
     * does not keep them consistent with each other or with limitLossType.
     */
    public BigDecimal getPerUnitLimitLossAmount() {
        return perUnitLimitLossAmount == null ? new BigDecimal(0) : perUnitLimitLossAmount;
    }

    public BigDecimal getPerUnitLimitLossPosition() {
        return perUnitLimitLossPosition == null ? new BigDecimal(0) : perUnitLimitLossPosition;
    }

    public BigDecimal getPerUnitLimitProfitAmount() {
        return perUnitLimitProfitAmount == null ? new BigDecimal(0) : perUnitLimitProfitAmount;
    }

    public BigDecimal getPerUnitLimitProfitPositon() {
        return perUnitLimitProfitPositon == null ? new BigDecimal(0) : perUnitLimitProfitPositon;
    }

    public BigDecimal getPerUnitUnwindPoint() {
        return perUnitUnwindPoint == null ? new BigDecimal(0) : perUnitUnwindPoint;
    }

    /**
     * Reads zero when unset, as getMinWave does, so a caller dividing by either value must check
     * for zero first, because BigDecimal.divide throws ArithmeticException on a zero divisor.
     */
    public BigDecimal getPerWaveMoney() {
        return perWaveMoney == null ? new BigDecimal(0) : perWaveMoney;
    }

    /**
     * Platform, publisher and overall profit-or-loss are separate stored values; this class never
     * derives one from another or checks that they add up.
     */
    public BigDecimal getPlatformProfitOrLoss() {
        return platformProfitOrLoss == null ? new BigDecimal(0) : platformProfitOrLoss;
    }

    public String getPostTime() {
        return postTime;
    }

    /**
     * A null field reads as zero, so a position with no recorded result looks break-even through
     * this getter.
     */
    public BigDecimal getProfitOrLoss() {
        return profitOrLoss == null ? new BigDecimal(0) : profitOrLoss;
    }

    public int getPublisherId() {
        return publisherId;
    }

    public BigDecimal getPublisherProfitOrLoss() {
        return publisherProfitOrLoss == null ? new BigDecimal(0) : publisherProfitOrLoss;
    }

    /**
     * Reads 0 when unset, so any amount multiplied by this rate comes out 0 instead of failing.
     */
    public BigDecimal getRate() {
        return rate == null ? new BigDecimal(0) : rate;
    }

    public BigDecimal getReserveFund() {
        return reserveFund == null ? new BigDecimal(0) : reserveFund;
    }

    /**
     * Mirrors getBuyingEntrustPrice on the selling side and reads 0 when no closing entrust price
     * was ever set.
     */
    public BigDecimal getSellingEntrustPrice() {
        return sellingEntrustPrice == null ? new BigDecimal(0) : sellingEntrustPrice;
    }

    public String getSellingEntrustTime() {
        return sellingEntrustTime;
    }

    public BigDecimal getSellingPrice() {
        return sellingPrice == null ? new BigDecimal(0) : sellingPrice;
    }

    public String getSellingPriceType() {
        return sellingPriceType;
    }

    public String getSellingTime() {
        return sellingTime;
    }

    public BigDecimal getServiceFee() {
        return serviceFee == null ? new BigDecimal(0) : serviceFee;
    }

    /**
     * Reads zero when unset, so an amount converted by multiplying with this rate becomes 0 rather
     * than raising an error.
     */
    public BigDecimal getSettlementRate() {
        return settlementRate == null ? new BigDecimal(0) : settlementRate;
    }

    public String getSettlementTime() {
        return settlementTime;
    }

    /**
     * state holds the raw code and stateName a separate description; setting one does not update
     * the other.
     */
    public String getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    /**
     * The stop-loss bounds are independent fields, both reading 0 when unset, and nothing here
     * checks that stopLossMin is no greater than stopLossMax.
     */
    public BigDecimal getStopLossMax() {
        return stopLossMax == null ? new BigDecimal(0) : stopLossMax;
    }

    public BigDecimal getStopLossMin() {
        return stopLossMin == null ? new BigDecimal(0) : stopLossMin;
    }

    public int getStopLossOrProfitId() {
        return stopLossOrProfitId;
    }

    public BigDecimal getStopProfitMax() {
        return stopProfitMax == null ? new BigDecimal(0) : stopProfitMax;
    }

    /**
     * The lot count reads 0 both when unset and when explicitly set to 0.
     */
    public int getTotalQuantity() {
        return totalQuantity;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    /**
     * Unlike the String type fields, this type is an int, so it reads 0 rather than null when
     * unset.
     */
    public int getUnwindPointType() {
        return unwindPointType;
    }

    public BigDecimal getUnwindServiceFee() {
        return unwindServiceFee == null ? new BigDecimal(0) : unwindServiceFee;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getWindControlType() {
        return windControlType;
    }

    public void setBuyOrderTypeDesc(String buyOrderTypeDesc) {
        this.buyOrderTypeDesc = buyOrderTypeDesc;
    }

    public void setBuyingEntrustPrice(BigDecimal buyingEntrustPrice) {
        this.buyingEntrustPrice = buyingEntrustPrice;
    }

    public void setBuyingEntrustTime(String buyingEntrustTime) {
        this.buyingEntrustTime = buyingEntrustTime;
    }

    /**
     * Stores the argument as given; passing null is allowed and makes getBuyingPrice report zero
     * again.
     */
    public void setBuyingPrice(BigDecimal buyingPrice) {
        this.buyingPrice = buyingPrice;
    }

    public void setBuyingPriceType(String buyingPriceType) {
        this.buyingPriceType = buyingPriceType;
    }

    public void setBuyingTime(String buyingTime) {
        this.buyingTime = buyingTime;
    }

    public void setCloseGatewayOrderId(int closeGatewayOrderId) {
        this.closeGatewayOrderId = closeGatewayOrderId;
    }

    public void setCommodityCurrency(String commodityCurrency) {
        this.commodityCurrency = commodityCurrency;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setCommoditySymbol(String commoditySymbol) {
        this.commoditySymbol = commoditySymbol;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setCurrencyProfitOrLoss(BigDecimal currencyProfitOrLoss) {
        this.currencyProfitOrLoss = currencyProfitOrLoss;
    }

    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    public void setDefaultStopLossFee(BigDecimal defaultStopLossFee) {
        this.defaultStopLossFee = defaultStopLossFee;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public void setFloatingProfitOrLoss(BigDecimal floatingProfitOrLoss) {
        this.floatingProfitOrLoss = floatingProfitOrLoss;
    }

    public void setFuturesOvernightRecord(String futuresOvernightRecord) {
        this.futuresOvernightRecord = futuresOvernightRecord;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsTest(boolean isTest) {
        this.isTest = isTest;
    }

    public void setLastPrice(BigDecimal lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setLimitLossType(String limitLossType) {
        this.limitLossType = limitLossType;
    }

    public void setLimitProfitType(String limitProfitType) {
        this.limitProfitType = limitProfitType;
    }

    /**
     * Keeps the value with its original scale, because trailing zeros are removed only on read
     * through getMinWave, so the field and the getter's result can differ in scale.
     */
    public void setMinWave(BigDecimal minWave) {
        this.minWave = minWave;
    }

    public void setOpenGatewayOrderId(int openGatewayOrderId) {
        this.openGatewayOrderId = openGatewayOrderId;
    }

    public void setOpenwindServiceFee(BigDecimal openwindServiceFee) {
        this.openwindServiceFee = openwindServiceFee;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOvernightPerUnitDeferredFee(BigDecimal overnightPerUnitDeferredFee) {
        this.overnightPerUnitDeferredFee = overnightPerUnitDeferredFee;
    }

    public void setOvernightPerUnitReserveFund(BigDecimal overnightPerUnitReserveFund) {
        this.overnightPerUnitReserveFund = overnightPerUnitReserveFund;
    }

    public void setPerUnitLimitLossAmount(BigDecimal perUnitLimitLossAmount) {
        this.perUnitLimitLossAmount = perUnitLimitLossAmount;
    }

    public void setPerUnitLimitLossPosition(BigDecimal perUnitLimitLossPosition) {
        this.perUnitLimitLossPosition = perUnitLimitLossPosition;
    }

    public void setPerUnitLimitProfitAmount(BigDecimal perUnitLimitProfitAmount) {
        this.perUnitLimitProfitAmount = perUnitLimitProfitAmount;
    }

    public void setPerUnitLimitProfitPositon(BigDecimal perUnitLimitProfitPositon) {
        this.perUnitLimitProfitPositon = perUnitLimitProfitPositon;
    }

    public void setPerUnitUnwindPoint(BigDecimal perUnitUnwindPoint) {
        this.perUnitUnwindPoint = perUnitUnwindPoint;
    }

    public void setPerWaveMoney(BigDecimal perWaveMoney) {
        this.perWaveMoney = perWaveMoney;
    }

    public void setPlatformProfitOrLoss(BigDecimal platformProfitOrLoss) {
        this.platformProfitOrLoss = platformProfitOrLoss;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public void setProfitOrLoss(BigDecimal profitOrLoss) {
        this.profitOrLoss = profitOrLoss;
    }

    public void setPublisherId(int publisherId) {
        this.publisherId = publisherId;
    }

    public void setPublisherProfitOrLoss(BigDecimal publisherProfitOrLoss) {
        this.publisherProfitOrLoss = publisherProfitOrLoss;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public void setReserveFund(BigDecimal reserveFund) {
        this.reserveFund = reserveFund;
    }

    public void setSellingEntrustPrice(BigDecimal sellingEntrustPrice) {
        this.sellingEntrustPrice = sellingEntrustPrice;
    }

    public void setSellingEntrustTime(String sellingEntrustTime) {
        this.sellingEntrustTime = sellingEntrustTime;
    }

    public void setSellingPrice(BigDecimal sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSellingPriceType(String sellingPriceType) {
        this.sellingPriceType = sellingPriceType;
    }

    public void setSellingTime(String sellingTime) {
        this.sellingTime = sellingTime;
    }

    public void setServiceFee(BigDecimal serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setSettlementRate(BigDecimal settlementRate) {
        this.settlementRate = settlementRate;
    }

    public void setSettlementTime(String settlementTime) {
        this.settlementTime = settlementTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setStopLossMax(BigDecimal stopLossMax) {
        this.stopLossMax = stopLossMax;
    }

    public void setStopLossMin(BigDecimal stopLossMin) {
        this.stopLossMin = stopLossMin;
    }

    public void setStopLossOrProfitId(int stopLossOrProfitId) {
        this.stopLossOrProfitId = stopLossOrProfitId;
    }

    public void setStopProfitMax(BigDecimal stopProfitMax) {
        this.stopProfitMax = stopProfitMax;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setUnwindPointType(int unwindPointType) {
        this.unwindPointType = unwindPointType;
    }

    public void setUnwindServiceFee(BigDecimal unwindServiceFee) {
        this.unwindServiceFee = unwindServiceFee;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Stores without validation, like every setter here; null is kept and getWindControlType
     * returns it as null.
     */
    public void setWindControlType(String windControlType) {
        this.windControlType = windControlType;
    }

}
