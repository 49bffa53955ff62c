/*
 * Holds one configuration record with primitive numbers, plus two nested static classes for the
 * entries of its losses and amountValues lists. It mirrors the shape of ConfigurationModel but
 * stores its numbers as int or double and state as a boolean. Unset numbers therefore read as
 * zero, and state reads as false, rather than null.
 */
package com.norratra.model;

import java.util.List;

public class ExpeRience {

    /**
     * 名称
     */
    private String name;
    /**
     * 状态
     */
    private boolean state;
    /**
     * 结算周期
     */
    private int cycle;
    /**
     * 递延周期
     */
    private int deferred;
    /**
     *  ID
     */
    private int id;
    /**
     * 亏损拟补程序
     */
    private List<LossesBean> losses;
    /**
     * 整体收益测试拟定目标百分比
     */
    private double profit;
    /**
     * 万份管理费（费率）
     */
    private int serviceFeePerWan;
    /**
     * 金额值集
     */
    private List<AmountValuesBean> amountValues;

    /**
     * 磨损拟定目标百分比
     */
    private int wearingPoint;

    public List<AmountValuesBean> getAmountValues() {
        return amountValues;
    }

    public int getCycle() {
        return cycle;
    }

    public int getDeferred() {
        return deferred;
    }

    public int getId() {
        return id;
    }

    public List<LossesBean> getLosses() {
        return losses;
    }

    public String getName() {
        return name;
    }

    /**
     * Profit is a double, while wearingPoint and serviceFeePerWan are ints, so a fractional value
     * such as 2.5 can be held only by profit.
     */
    public double getProfit() {
        return profit;
    }

    public int getServiceFeePerWan() {
        return serviceFeePerWan;
    }

    public int getWearingPoint() {
        return wearingPoint;
    }

    /**
     * Follows the JavaBeans is- prefix for the boolean state property.
     */
    public boolean isState() {
        return state;
    }

    public void setAmountValues(List<AmountValuesBean> amountValues) {
        this.amountValues = amountValues;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setDeferred(int deferred) {
        this.deferred = deferred;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLosses(List<LossesBean> losses) {
        this.losses = losses;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public void setServiceFeePerWan(int serviceFeePerWan) {
        this.serviceFeePerWan = serviceFeePerWan;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setWearingPoint(int wearingPoint) {
        this.wearingPoint = wearingPoint;
    }

    /**
     * Being static, a LossesBean holds no reference to an enclosing ExpeRience and can be created
     * on its own. Its point is a double, so values such as 0.5 are kept exactly as set.
     */
    public static class LossesBean {
        /**
         * ID
         */
        private int id;
        /**
         * 百分比
         */
        private double point;

        public int getId() {
            return id;
        }

        public double getPoint() {
            return point;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPoint(double point) {
            this.point = point;
        }
    }

    /**
     * Also static and independent of the outer instance; value is an int, so only whole amounts
     * fit.
     */
    public static class AmountValuesBean {

        /**
         * ID
         */
        private int id;
        /**
         * 金额值
         */
        private int value;

        public int getId() {
            return id;
        }

        public int getValue() {
            return value;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Any int is accepted, including zero and negatives.
         */
        public void setValue(int value) {
            this.value = value;
        }
    }
}
