/*
 * Plain holder for one bank branch entry, each field with a getter and setter and no checks. All
 * values are Strings, so codes such as cityCode and cnaps keep any leading zeros and are compared
 * as text.
 */
package com.norratra.model;

public class BranchModel {

    /**
     * bnkName : 中国民生银行北京公主坟支行
     * cityCode : 110100
     * clsCode : 0
     * cnaps : 3032
     * id : 304100000044
     */

    private String bnkName;
    private String cityCode;
    private String clsCode;
    private String cnaps;
    /**
     * id is separate from cnaps; neither is derived from the other here.
     */
    private String id;

    public String getBnkName() {
        return bnkName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getClsCode() {
        return clsCode;
    }

    public String getCnaps() {
        return cnaps;
    }

    public String getId() {
        return id;
    }

    public void setBnkName(String bnkName) {
        this.bnkName = bnkName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setClsCode(String clsCode) {
        this.clsCode = clsCode;
    }

    public void setCnaps(String cnaps) {
        this.cnaps = cnaps;
    }

    public void setId(String id) {
        this.id = id;
    }
}
