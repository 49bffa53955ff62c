/*
 * Holds one financial report record as thirteen String fields, each with a getter and setter and
 * no other logic. Values are kept as text exactly as set, including numeric figures and
 * jiezhiriqi, so any sorting or arithmetic needs the caller to parse them first.
 */
package com.norratra.model;

/**
 * Implements neither Serializable nor Parcelable, unlike DetailModel and ExponentModel.
 */
public class FinanceInfoModel {

    /**
     * 截止日期
     */
    private String jiezhiriqi;
    /**
     * 净利润
     */
    private String jinlirun;
    /**
     * 长期负债合计
     */
    private String changqifuzaiheji;
    /**
     * 固定资产合计
     */
    private String gudingzichanheji;
    /**
     * 流动资产合计
     */
    private String liudongzichanheji;
    /**
     * 资产总计
     */
    private String zichanzongji;

    /**
     * 财务费用
     */
    private String caiwufeiyong;
    /**
     * 每股净资产
     */
    private String meigujinzichan;
    /**
     * 每股收益
     */
    private String meigushouyi;
    /**
     * 每股现金含量
     */
    private String meiguxianjinhanliang;
    /**
     * 每股资本公积金
     */
    private String meiguzibengongjijin;
    /**
     * 代码
     */
    private String stockCode;
    /**
     * 主营业务收入
     */
    private String zhuyingyewushouru;

    /**
     * Returns null until the setter has run, because no default such as "0" is ever filled in.
     */
    public String getCaiwufeiyong() {
        return caiwufeiyong;
    }

    public String getChangqifuzaiheji() {
        return changqifuzaiheji;
    }

    public String getGudingzichanheji() {
        return gudingzichanheji;
    }

    /**
     * Comparing these strings with compareTo orders them character by character, so "9" sorts
     * after "10" because '9' is greater than '1'.
     */
    public String getJiezhiriqi() {
        return jiezhiriqi;
    }

    public String getJinlirun() {
        return jinlirun;
    }

    public String getLiudongzichanheji() {
        return liudongzichanheji;
    }

    public String getMeigujinzichan() {
        return meigujinzichan;
    }

    public String getMeigushouyi() {
        return meigushouyi;
    }

    public String getMeiguxianjinhanliang() {
        return meiguxianjinhanliang;
    }

    public String getMeiguzibengongjijin() {
        return meiguzibengongjijin;
    }

    /**
     * The code is plain text, so leading zeros in a value such as "000001" survive because it is
     * never turned into a number.
     */
    public String getStockCode() {
        return stockCode;
    }

    public String getZhuyingyewushouru() {
        return zhuyingyewushouru;
    }

    public String getZichanzongji() {
        return zichanzongji;
    }

    /**
     * Setters store whatever string arrives, null or empty included, with no trimming or format
     * check.
     */
    public void setCaiwufeiyong(String caiwufeiyong) {
        this.caiwufeiyong = caiwufeiyong;
    }

    public void setChangqifuzaiheji(String changqifuzaiheji) {
        this.changqifuzaiheji = changqifuzaiheji;
    }

    public void setGudingzichanheji(String gudingzichanheji) {
        this.gudingzichanheji = gudingzichanheji;
    }

    public void setJiezhiriqi(String jiezhiriqi) {
        this.jiezhiriqi = jiezhiriqi;
    }

    public void setJinlirun(String jinlirun) {
        this.jinlirun = jinlirun;
    }

    public void setLiudongzichanheji(String liudongzichanheji) {
        this.liudongzichanheji = liudongzichanheji;
    }

    public void setMeigujinzichan(String meigujinzichan) {
        this.meigujinzichan = meigujinzichan;
    }

    public void setMeigushouyi(String meigushouyi) {
        this.meigushouyi = meigushouyi;
    }

    public void setMeiguxianjinhanliang(String meiguxianjinhanliang) {
        this.meiguxianjinhanliang = meiguxianjinhanliang;
    }

    public void setMeiguzibengongjijin(String meiguzibengongjijin) {
        this.meiguzibengongjijin = meiguzibengongjijin;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setZhuyingyewushouru(String zhuyingyewushouru) {
        this.zhuyingyewushouru = zhuyingyewushouru;
    }

    /**
     * Like every setter here, it overwrites the previous value outright and keeps no history.
     */
    public void setZichanzongji(String zichanzongji) {
        this.zichanzongji = zichanzongji;
    }
}
