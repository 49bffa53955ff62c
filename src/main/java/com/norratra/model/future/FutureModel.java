/*
 * Holds one futures contract's quote, schedule, fee and limit data as a mutable Serializable bean
 * that is filled through setters and read back through getters, with no logic linking one field to
 * another. Most money fields are BigDecimal, and many of their getters turn a null field into a
 * fresh zero so callers can do arithmetic without checks, while the ask, bid, open, high and low
 * price getters pass null through. Trading hours are kept as raw strings per weekday and dates as
 * unparsed strings. A nested SelectorModel list carries id and quantity pairs, and instances share
 * no state beyond the references handed to their setters.
 */
package com.norratra.model.future;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Fields start at Java defaults: ints at 0, primitive booleans false, and every object field,
 * including the boxed enable flag and the list, null until a setter or deserializer fills it.
 * There is no constructor, equals or hashCode, so two instances holding the same values still
 * compare unequal and hash by identity.
 */
public class FutureModel implements Serializable {
    /**
     * Ask and bid prices come back exactly as stored, so they can be null when unset, unlike
     * closePrice and lastPrice, whose getters substitute zero.
     */
    private BigDecimal askPrice;
    private int askSize;
    /**
     * Time and date values here and below are plain strings that this class never parses or
     * validates, so their format is whatever the supplier sets.
     */
    private String automaticWarehouseTime;
    private BigDecimal bidPrice;
    private int bidSize;
    private BigDecimal closePrice;
    private int commodityId;
    private String contractDesc;
    private String contractName;
    private String contractNo;
    private int cordon;
    private String currency;
    private String currencyName;
    private String currencySign;
    private String currentHoldingTime;
    private String currentTradeTimeDesc;
    private int customType;
    /**
     * Boxed Boolean with three states: true, false, or null when never set; see isEnable for what
     * null means to callers.
     */
    private Boolean enable;
    private int exchangeId;
    private String exchangeName;
    private String expirationDate;
    private String firstNoticeDate;
    private String firstPositonDate;
    private String forceUnwindDate;
    /**
     * Each weekday has a pair of strings, a TradeTime and a TradeTimeDesc, stored as given for
     * mon, tue, wed, thu, fri, sat and sun.
     */
    private String friTradeTime;
    private String friTradeTimeDesc;
    private int gatewayId;
    private BigDecimal highPrice;
    private String icon;
    private int id;
    private BigDecimal lastPrice;
    private String lastTradingDate;
    private BigDecimal lowPrice;
    /**
     * Stored with whatever scale it arrives with; trailing zeros are stripped only on the way out
     * in getMinWave.
     */
    private BigDecimal minWave;
    private String monTradeTime;
    private String monTradeTimeDesc;
    private int multiplier;
    private String name;
    private String nextTradingTime;
    private BigDecimal openPrice;
    private BigDecimal openwindServiceFee;
    private BigDecimal overnightPerUnitDeferredFee;
    private BigDecimal overnightPerUnitReserveFund;
    private String overnightTime;
    /**
     * Typed as Object, so it accepts any value; Java serialization of the whole model throws
     * NotSerializableException if it holds an object that is not Serializable, and tradeUnit below
     * follows the same rule.
     */
    private Object perContractValue;
    private BigDecimal perOrderLimit;
    private BigDecimal perUnitReserveFund;
    private BigDecimal perUnitUnwindPoint;
    private BigDecimal perWaveMoney;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * additions or removals made through either side are seen by both.
     */
    private List<SelectorModel> preQuantitySet;
    private String productType;
    private String productTypeName;
    private BigDecimal rate;
    private String returnOvernightReserveFundTime;
    private String satTradeTime;
    private String satTradeTimeDesc;
    private String sketch;
    private int state;
    private String sunTradeTime;
    private String sunTradeTimeDesc;
    private String symbol;
    private String thuTradeTime;
    private String thuTradeTimeDesc;
    private int timeZoneGap;
    private Object tradeUnit;
    private String tueTradeTime;
    private String tueTradeTimeDesc;
    private int unwindPointType;
    private BigDecimal unwindServiceFee;
    private BigDecimal upDropPrice;
    private BigDecimal upDropSpeed;
    private String updateTime;
    private int userTotalLimit;
    private int volume;
    private String wedTradeTime;
    private String wedTradeTimeDesc;
    /**
     * Primitive flags that read as false when never set, unlike the boxed enable field, which
     * reads as null.
     */
    private boolean exchangeEnable;
    private boolean pcContract;
    private boolean appContract;
    private boolean mainForce;
    /**
     * The field keeps the is prefix while its accessors are isSelected and setSelected, so tools
     * that map by field name see isSelected and bean-style property tools see selected.
     */
    private boolean isSelected;

    /**
     * Non-static inner class, so each instance holds a hidden reference to the FutureModel that
     * created it and must be built as outer.new SelectorModel(); serializing one also serializes
     * that enclosing model. Both ints start at 0.
     */
    public class SelectorModel implements Serializable {
        private int id;
        private int quantity;

        public int getId() {
            return id;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }

    public BigDecimal getAskPrice() {
        return askPrice;
    }

    public int getAskSize() {
        return askSize;
    }

    public String getAutomaticWarehouseTime() {
        return automaticWarehouseTime;
    }

    public BigDecimal getBidPrice() {
        return bidPrice;
    }

    public int getBidSize() {
        return bidSize;
    }

    /**
     * A null field yields a new BigDecimal zero with scale 0, so callers can add or compare
     * without a null check. A fresh object comes back on each such call, and BigDecimal equality
     * counts scale (new BigDecimal(0).equals(new BigDecimal("0.00")) is false), so compare results
     * with compareTo or signum.
     */
    public BigDecimal getClosePrice() {
        return closePrice == null ? new BigDecimal(0) : closePrice;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public String getContractDesc() {
        return contractDesc;
    }

    public String getContractName() {
        return contractName;
    }

    public String getContractNo() {
        return contractNo;
    }

    public int getCordon() {
        return cordon;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public String getCurrencySign() {
        return currencySign;
    }

    public String getCurrentHoldingTime() {
        return currentHoldingTime;
    }

    public String getCurrentTradeTimeDesc() {
        return currentTradeTimeDesc;
    }

    public int getCustomType() {
        return customType;
    }

    public int getExchangeId() {
        return exchangeId;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getFirstNoticeDate() {
        return firstNoticeDate;
    }

    public String getFirstPositonDate() {
        return firstPositonDate;
    }

    public String getForceUnwindDate() {
        return forceUnwindDate;
    }

    public String getFriTradeTime() {
        return friTradeTime;
    }

    public String getFriTradeTimeDesc() {
        return friTradeTimeDesc;
    }

    public int getGatewayId() {
        return gatewayId;
    }

    /**
     * High, low and open prices have no zero fallback and return null when unset.
     */
    public BigDecimal getHighPrice() {
        return highPrice;
    }

    /**
     * Substitutes an empty string for null so callers can pass the value on without a null check.
     */
    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public int getId() {
        return id;
    }

    /**
     * Same null-to-zero rule as getClosePrice.
     */
    public BigDecimal getLastPrice() {
        return lastPrice == null ? new BigDecimal(0) : lastPrice;
    }

    public String getLastTradingDate() {
        return lastTradingDate;
    }

    public BigDecimal getLowPrice() {
        return lowPrice;
    }

    /**
     * Null gives zero; otherwise the value loses trailing zeros, e.g. 0.0100 becomes 0.01 and 10
     * becomes 1E+1 with scale -1, which toString prints as 1E+1 and toPlainString as 10. The field
     * itself keeps its original scale.
     */
    public BigDecimal getMinWave() {
        return minWave == null ? new BigDecimal(0) : minWave.stripTrailingZeros();
    }

    public String getMonTradeTime() {
        return monTradeTime;
    }

    /**
     * Declared as Object although the field and its setter use String, so callers need a cast or
     * toString to treat it as text; getSatTradeTimeDesc does the same, while the other weekday
     * desc getters return String.
     */
    public Object getMonTradeTimeDesc() {
        return monTradeTimeDesc;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public String getName() {
        return name;
    }

    public String getNextTradingTime() {
        return nextTradingTime;
    }

    public BigDecimal getOpenPrice() {
        return openPrice;
    }

    /**
     * Every BigDecimal getter from here through getUpDropSpeed returns a new zero for a null
     * field, so an unset fee, fund, limit, rate or change value reads as 0 instead of causing a
     * NullPointerException in arithmetic.
     */
    public BigDecimal getOpenwindServiceFee() {
        return openwindServiceFee == null ? new BigDecimal(0) : openwindServiceFee;
    }

    public BigDecimal getOvernightPerUnitDeferredFee() {
        return overnightPerUnitDeferredFee == null ? new BigDecimal(0) : overnightPerUnitDeferredFee;
    }

    public BigDecimal getOvernightPerUnitReserveFund() {
        return overnightPerUnitReserveFund == null ? new BigDecimal(0) : overnightPerUnitReserveFund;
    }

    public String getOvernightTime() {
        return overnightTime;
    }

    public Object getPerContractValue() {
        return perContractValue;
    }

    public BigDecimal getPerOrderLimit() {
        return perOrderLimit == null ? new BigDecimal(0) : perOrderLimit;
    }

    public BigDecimal getPerUnitReserveFund() {
        return perUnitReserveFund == null ? new BigDecimal(0) : perUnitReserveFund;
    }

    public BigDecimal getPerUnitUnwindPoint() {
        return perUnitUnwindPoint == null ? new BigDecimal(0) : perUnitUnwindPoint;
    }

    public BigDecimal getPerWaveMoney() {
        return perWaveMoney == null ? new BigDecimal(0) : perWaveMoney;
    }

    /**
     * Can return null when never set; no empty-list fallback is made here, unlike the zero
     * fallback in the BigDecimal getters.
     */
    public List<SelectorModel> getPreQuantitySet() {
        return preQuantitySet;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public BigDecimal getRate() {
        return rate == null ? new BigDecimal(0) : rate;
    }

    public String getReturnOvernightReserveFundTime() {
        return returnOvernightReserveFundTime;
    }

    public String getSatTradeTime() {
        return satTradeTime;
    }

    public Object getSatTradeTimeDesc() {
        return satTradeTimeDesc;
    }

    public String getSketch() {
        return sketch;
    }

    public int getState() {
        return state;
    }

    public String getSunTradeTime() {
        return sunTradeTime;
    }

    public String getSunTradeTimeDesc() {
        return sunTradeTimeDesc;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getThuTradeTime() {
        return thuTradeTime;
    }

    public String getThuTradeTimeDesc() {
        return thuTradeTimeDesc;
    }

    public int getTimeZoneGap() {
        return timeZoneGap;
    }

    public Object getTradeUnit() {
        return tradeUnit;
    }

    public String getTueTradeTime() {
        return tueTradeTime;
    }

    public String getTueTradeTimeDesc() {
        return tueTradeTimeDesc;
    }

    public int getUnwindPointType() {
        return unwindPointType;
    }

    public BigDecimal getUnwindServiceFee() {
        return unwindServiceFee == null ? new BigDecimal(0) : unwindServiceFee;
    }

    public BigDecimal getUpDropPrice() {
        return upDropPrice == null ? new BigDecimal(0) : upDropPrice;
    }

    public BigDecimal getUpDropSpeed() {
        return upDropSpeed == null ? new BigDecimal(0) : upDropSpeed;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserTotalLimit() {
        return userTotalLimit;
    }

    public int getVolume() {
        return volume;
    }

    public String getWedTradeTime() {
        return wedTradeTime;
    }

    public String getWedTradeTimeDesc() {
        return wedTradeTimeDesc;
    }

    /**
     * Setters store their arguments as given, with no validation or copying, so a null BigDecimal
     * is accepted here and only shows up later as zero through the null-safe getters.
     */
    public void setAskPrice(BigDecimal askPrice) {
        this.askPrice = askPrice;
    }

    public void setAskSize(int askSize) {
        this.askSize = askSize;
    }

    public void setAutomaticWarehouseTime(String automaticWarehouseTime) {
        this.automaticWarehouseTime = automaticWarehouseTime;
    }

    public void setBidPrice(BigDecimal bidPrice) {
        this.bidPrice = bidPrice;
    }

    public void setBidSize(int bidSize) {
        this.bidSize = bidSize;
    }

    public void setClosePrice(BigDecimal closePrice) {
        this.closePrice = closePrice;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public void setContractDesc(String contractDesc) {
        this.contractDesc = contractDesc;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setCordon(int cordon) {
        this.cordon = cordon;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    public void setCurrentHoldingTime(String currentHoldingTime) {
        this.currentHoldingTime = currentHoldingTime;
    }

    public void setCurrentTradeTimeDesc(String currentTradeTimeDesc) {
        this.currentTradeTimeDesc = currentTradeTimeDesc;
    }

    public void setCustomType(int customType) {
        this.customType = customType;
    }

    public void setExchangeId(int exchangeId) {
        this.exchangeId = exchangeId;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setFirstNoticeDate(String firstNoticeDate) {
        this.firstNoticeDate = firstNoticeDate;
    }

    public void setFirstPositonDate(String firstPositonDate) {
        this.firstPositonDate = firstPositonDate;
    }

    public void setForceUnwindDate(String forceUnwindDate) {
        this.forceUnwindDate = forceUnwindDate;
    }

    public void setFriTradeTime(String friTradeTime) {
        this.friTradeTime = friTradeTime;
    }

    public void setFriTradeTimeDesc(String friTradeTimeDesc) {
        this.friTradeTimeDesc = friTradeTimeDesc;
    }

    public void setGatewayId(int gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setHighPrice(BigDecimal highPrice) {
        this.highPrice = highPrice;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastPrice(BigDecimal lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setLastTradingDate(String lastTradingDate) {
        this.lastTradingDate = lastTradingDate;
    }

    public void setLowPrice(BigDecimal lowPrice) {
        this.lowPrice = lowPrice;
    }

    /**
     * Stores the value unchanged; scale normalisation happens only in getMinWave.
     */
    public void setMinWave(BigDecimal minWave) {
        this.minWave = minWave;
    }

    public void setMonTradeTime(String monTradeTime) {
        this.monTradeTime = monTradeTime;
    }

    public void setMonTradeTimeDesc(String monTradeTimeDesc) {
        this.monTradeTimeDesc = monTradeTimeDesc;
    }

    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextTradingTime(String nextTradingTime) {
        this.nextTradingTime = nextTradingTime;
    }

    public void setOpenPrice(BigDecimal openPrice) {
        this.openPrice = openPrice;
    }

    public void setOpenwindServiceFee(BigDecimal openwindServiceFee) {
        this.openwindServiceFee = openwindServiceFee;
    }

    public void setOvernightPerUnitDeferredFee(BigDecimal overnightPerUnitDeferredFee) {
        this.overnightPerUnitDeferredFee = overnightPerUnitDeferredFee;
    }

    public void setOvernightPerUnitReserveFund(BigDecimal overnightPerUnitReserveFund) {
        this.overnightPerUnitReserveFund = overnightPerUnitReserveFund;
    }

    public void setOvernightTime(String overnightTime) {
        this.overnightTime = overnightTime;
    }

    public void setPerContractValue(Object perContractValue) {
        this.perContractValue = perContractValue;
    }

    public void setPerOrderLimit(BigDecimal perOrderLimit) {
        this.perOrderLimit = perOrderLimit;
    }

    public void setPerUnitReserveFund(BigDecimal perUnitReserveFund) {
        this.perUnitReserveFund = perUnitReserveFund;
    }

    public void setPerUnitUnwindPoint(BigDecimal perUnitUnwindPoint) {
        this.perUnitUnwindPoint = perUnitUnwindPoint;
    }

    public void setPerWaveMoney(BigDecimal perWaveMoney) {
        this.perWaveMoney = perWaveMoney;
    }

    public void setPreQuantitySet(List<SelectorModel> preQuantitySet) {
        this.preQuantitySet = preQuantitySet;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public void setReturnOvernightReserveFundTime(String returnOvernightReserveFundTime) {
        this.returnOvernightReserveFundTime = returnOvernightReserveFundTime;
    }

    public void setSatTradeTime(String satTradeTime) {
        this.satTradeTime = satTradeTime;
    }

    public void setSatTradeTimeDesc(String satTradeTimeDesc) {
        this.satTradeTimeDesc = satTradeTimeDesc;
    }

    public void setSketch(String sketch) {
        this.sketch = sketch;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSunTradeTime(String sunTradeTime) {
        this.sunTradeTime = sunTradeTime;
    }

    public void setSunTradeTimeDesc(String sunTradeTimeDesc) {
        this.sunTradeTimeDesc = sunTradeTimeDesc;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setThuTradeTime(String thuTradeTime) {
        this.thuTradeTime = thuTradeTime;
    }

    public void setThuTradeTimeDesc(String thuTradeTimeDesc) {
        this.thuTradeTimeDesc = thuTradeTimeDesc;
    }

    public void setTimeZoneGap(int timeZoneGap) {
        this.timeZoneGap = timeZoneGap;
    }

    public void setTradeUnit(Object tradeUnit) {
        this.tradeUnit = tradeUnit;
    }

    public void setTueTradeTime(String tueTradeTime) {
        this.tueTradeTime = tueTradeTime;
    }

    public void setTueTradeTimeDesc(String tueTradeTimeDesc) {
        this.tueTradeTimeDesc = tueTradeTimeDesc;
    }

    public void setUnwindPointType(int unwindPointType) {
        this.unwindPointType = unwindPointType;
    }

    public void setUnwindServiceFee(BigDecimal unwindServiceFee) {
        this.unwindServiceFee = unwindServiceFee;
    }

    public void setUpDropPrice(BigDecimal upDropPrice) {
        this.upDropPrice = upDropPrice;
    }

    public void setUpDropSpeed(BigDecimal upDropSpeed) {
        this.upDropSpeed = upDropSpeed;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserTotalLimit(int userTotalLimit) {
        this.userTotalLimit = userTotalLimit;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setWedTradeTime(String wedTradeTime) {
        this.wedTradeTime = wedTradeTime;
    }

    public void setWedTradeTimeDesc(String wedTradeTimeDesc) {
        this.wedTradeTimeDesc = wedTradeTimeDesc;
    }

    /**
     * Returns the boxed flag, which is null when never set; unboxing it into a primitive boolean
     * or testing it directly in an if then throws NullPointerException, so
     * Boolean.TRUE.equals(isEnable()) treats absence as false.
     */
    public Boolean isEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public boolean isExchangeEnable() {
        return exchangeEnable;
    }

    public void setExchangeEnable(boolean exchangeEnable) {
        this.exchangeEnable = exchangeEnable;
    }

    public boolean isPcContract() {
        return pcContract;
    }

    public void setPcContract(boolean pcContract) {
        this.pcContract = pcContract;
    }

    public boolean isAppContract() {
        return appContract;
    }

    public void setAppContract(boolean appContract) {
        this.appContract = appContract;
    }

    public boolean isMainForce() {
        return mainForce;
    }

    public void setMainForce(boolean mainForce) {
        this.mainForce = mainForce;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The parameter name differs from the field, so the plain assignment without this reaches the
     * field.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
