/*
 * Holds one snapshot of a futures contract quote as a mutable bean: top-of-book ask and bid, four
 * further depth levels on each side, open, high, low, close and last prices, sizes, volumes, times
 * and a contract state. Callers fill it through setters and read it through getters, and no method
 * computes one field from another. Every BigDecimal getter replaces a null field with a new zero
 * BigDecimal, so readers never get a null price. String getters return whatever was set, null
 * included, and int fields read 0 until set.
 */
package com.norratra.model.future;

import java.math.BigDecimal;

/**
 * Each setter stores its argument unchanged, with no range or null check, so a later getter
 * reflects the last call. Nothing is synchronized, so an update spread over several setters is not
 * seen as one unit by concurrent readers.
 */
public class FutureDetailModel {

    /**
     * Level-one quote: askPrice/askSize and bidPrice/bidSize pair a price with its size. Levels 2
     * to 5 are declared further down.
     */
    private BigDecimal askPrice;
    private int askSize;
    private BigDecimal bidPrice;
    private int bidSize;
    private BigDecimal closePrice;
    private String commodityNo;
    private String contractName;
    private String contractNo;
    private String currencySign;
    private BigDecimal highPrice;
    private BigDecimal lastPrice;
    private int lastSize;
    private BigDecimal lowPrice;
    private String nextTradingTime;
    private BigDecimal openPrice;
    private String time;
    private BigDecimal upDropPrice;
    private BigDecimal upDropSpeed;
    private int volume;
    private int contractState;

    /**
     * These four ask prices, like bid prices 2 to 5, have no private modifier, so code in the same
     * package can read the raw field and see null where the getter would give zero.
     */
    BigDecimal askPrice2;
    BigDecimal askPrice3;
    BigDecimal askPrice4;
    BigDecimal askPrice5;
    private int askSize2;
    private int askSize3;
    private int askSize4;
    private int askSize5;

    BigDecimal bidPrice2;
    BigDecimal bidPrice3;
    BigDecimal bidPrice4;
    BigDecimal bidPrice5;
    private int bidSize2;
    private int bidSize3;
    private int bidSize4;
    private int bidSize5;

    private String currentHoldingTime;
    private int totalVolume;

    public int getTotalVolume() {
        return totalVolume;
    }

    public String getCurrentHoldingTime() {
        return currentHoldingTime;
    }

    /**
     * Returns the stored price, or new BigDecimal(0) with scale 0 when unset. That zero equals
     * BigDecimal.ZERO by equals, but a stored 0.00 does not, so compare prices with compareTo.
     */
    public BigDecimal getAskPrice() {
        return askPrice==null?new BigDecimal(0 ):askPrice;
    }

    /**
     * Sizes are int, so an unset size reads 0, the same as a size set to 0.
     */
    public int getAskSize() {
        return askSize;
    }

    public BigDecimal getBidPrice() {
        return bidPrice==null?new BigDecimal(0 ):bidPrice;
    }

    public int getBidSize() {
        return bidSize;
    }

    public BigDecimal getClosePrice() {
        return closePrice==null?new BigDecimal(0 ):closePrice;
    }

    /**
     * Unlike the price getters, the String getters pass null through when the field was never set.
     */
    public String getCommodityNo() {
        return commodityNo;
    }

    public String getContractName() {
        return contractName;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getCurrencySign() {
        return currencySign;
    }

    public BigDecimal getHighPrice() {
        return highPrice==null?new BigDecimal(0 ):highPrice;
    }

    /**
     * A missing last price and a real price of zero both read as 0 here, so callers cannot tell
     * them apart through this getter.
     */
    public BigDecimal getLastPrice() {
        return lastPrice==null?new BigDecimal(0 ):lastPrice;
    }

    public int getLastSize() {
        return lastSize;
    }

    public BigDecimal getLowPrice() {
        return lowPrice==null?new BigDecimal(0 ):lowPrice;
    }

    public String getNextTradingTime() {
        return nextTradingTime;
    }

    public BigDecimal getOpenPrice() {
        return openPrice==null?new BigDecimal(0 ):openPrice;
    }

    public String getTime() {
        return time;
    }

    public BigDecimal getUpDropPrice() {
        return upDropPrice==null?new BigDecimal(0 ):upDropPrice;
    }

    public BigDecimal getUpDropSpeed() {
        return upDropSpeed==null?new BigDecimal(0 ):upDropSpeed;
    }

    public int getVolume() {
        return volume;
    }

    public void setCurrentHoldingTime(String currentHoldingTime) {
        this.currentHoldingTime = currentHoldingTime;
    }

    /**
     * totalVolume is kept apart from volume, and neither setter touches the other field.
     */
    public void setTotalVolume(int totalVolume) {
        this.totalVolume = totalVolume;
    }

    /**
     * Passing null is accepted and makes getAskPrice fall back to zero again.
     */
    public void setAskPrice(BigDecimal askPrice) {
        this.askPrice = askPrice;
    }

    public void setAskSize(int askSize) {
        this.askSize = askSize;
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

    public void setCommodityNo(String commodityNo) {
        this.commodityNo = commodityNo;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    public void setHighPrice(BigDecimal highPrice) {
        this.highPrice = highPrice;
    }

    public void setLastPrice(BigDecimal lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setLastSize(int lastSize) {
        this.lastSize = lastSize;
    }

    public void setLowPrice(BigDecimal lowPrice) {
        this.lowPrice = lowPrice;
    }

    public void setNextTradingTime(String nextTradingTime) {
        this.nextTradingTime = nextTradingTime;
    }

    public void setOpenPrice(BigDecimal openPrice) {
        this.openPrice = openPrice;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUpDropPrice(BigDecimal upDropPrice) {
        this.upDropPrice = upDropPrice;
    }

    public void setUpDropSpeed(BigDecimal upDropSpeed) {
        this.upDropSpeed = upDropSpeed;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    /**
     * The contract state is a plain int; this class attaches no meaning to its values and checks
     * none.
     */
    public int getContractState() {
        return contractState;
    }

    public void setContractState(int contractState) {
        this.contractState = contractState;
    }

    /**
     * Depth getters follow the level-one rule. Each call on an unset level makes a fresh zero, so
     * two calls return equal but distinct objects.
     */
    public BigDecimal getAskPrice2() {
        return askPrice2==null?new BigDecimal(0 ):askPrice2;
    }

    public BigDecimal getAskPrice3() {
        return askPrice3==null?new BigDecimal(0 ):askPrice3;
    }

    public BigDecimal getAskPrice4() {
        return askPrice4==null?new BigDecimal(0 ):askPrice4;
    }

    public BigDecimal getAskPrice5() {
        return askPrice5==null?new BigDecimal(0 ):askPrice5;
    }

    public int getAskSize2() {
        return askSize2;
    }

    public int getAskSize3() {
        return askSize3;
    }

    public int getAskSize4() {
        return askSize4;
    }

    public int getAskSize5() {
        return askSize5;
    }

    /**
     * Bid levels 2 to 5 mirror the ask levels. Nothing checks that bid prices lie below ask prices
     * or that levels are ordered.
     */
    public BigDecimal getBidPrice2() {
        return bidPrice2==null?new BigDecimal(0 ):bidPrice2;
    }

    public BigDecimal getBidPrice3() {
        return bidPrice3==null?new BigDecimal(0 ):bidPrice3;
    }

    public BigDecimal getBidPrice4() {
        return bidPrice4==null?new BigDecimal(0 ):bidPrice4;
    }

    public BigDecimal getBidPrice5() {
        return bidPrice5==null?new BigDecimal(0 ):bidPrice5;
    }

    public int getBidSize2() {
        return bidSize2;
    }

    public int getBidSize3() {
        return bidSize3;
    }

    public int getBidSize4() {
        return bidSize4;
    }

    public int getBidSize5() {
        return bidSize5;
    }

    /**
     * Each depth level is set separately, so updating a book means calling the price and size
     * setters for every changed level. Levels left untouched keep their old values.
     */
    public void setAskPrice2(BigDecimal askPrice2) {
        this.askPrice2 = askPrice2;
    }

    public void setAskPrice3(BigDecimal askPrice3) {
        this.askPrice3 = askPrice3;
    }

    public void setAskPrice4(BigDecimal askPrice4) {
        this.askPrice4 = askPrice4;
    }

    public void setAskPrice5(BigDecimal askPrice5) {
        this.askPrice5 = askPrice5;
    }

    public void setAskSize2(int askSize2) {
        this.askSize2 = askSize2;
    }

    public void setAskSize3(int askSize3) {
        this.askSize3 = askSize3;
    }

    public void setAskSize4(int askSize4) {
        this.askSize4 = askSize4;
    }

    public void setAskSize5(int askSize5) {
        this.askSize5 = askSize5;
    }

    public void setBidPrice2(BigDecimal bidPrice2) {
        this.bidPrice2 = bidPrice2;
    }

    public void setBidPrice3(BigDecimal bidPrice3) {
        this.bidPrice3 = bidPrice3;
    }

    public void setBidPrice4(BigDecimal bidPrice4) {
        this.bidPrice4 = bidPrice4;
    }

    public void setBidPrice5(BigDecimal bidPrice5) {
        this.bidPrice5 = bidPrice5;
    }

    /**
     * Negative or zero sizes are stored as given.
     */
    public void setBidSize2(int bidSize2) {
        this.bidSize2 = bidSize2;
    }

    public void setBidSize3(int bidSize3) {
        this.bidSize3 = bidSize3;
    }

    public void setBidSize4(int bidSize4) {
        this.bidSize4 = bidSize4;
    }

    public void setBidSize5(int bidSize5) {
        this.bidSize5 = bidSize5;
    }
}
