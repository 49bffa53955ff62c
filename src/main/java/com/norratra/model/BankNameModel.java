/*
 * Plain holder of one bank entry, with a getter and setter per field and no validation. Every
 * field, including id, bankCode and the support flags, is a String. Flags such as appSupport,
 * enable and pcSupport must therefore be compared as text by whatever reads them, and iconLink is
 * kept exactly as given.
 */
package com.norratra.model;

public class BankNameModel {

    /**
     * appSupport : Y
     * bankCode : 100
     * bankName : 交通银行
     * enable : Y
     * iconLink : /assets/images/bank_logo_small/jiaotong.png
     * id : 1
     * pcSupport : Y
     */

    private String appSupport;
    private String bankCode;
    private String bankName;
    private String enable;
    /**
     * Stored unchanged; nothing here joins it to a host or base path.
     */
    private String iconLink;
    private String id;
    private String pcSupport;

    public String getAppSupport() {
        return appSupport;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getEnable() {
        return enable;
    }

    public String getIconLink() {
        return iconLink;
    }

    public String getId() {
        return id;
    }

    public String getPcSupport() {
        return pcSupport;
    }

    public void setAppSupport(String appSupport) {
        this.appSupport = appSupport;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPcSupport(String pcSupport) {
        this.pcSupport = pcSupport;
    }
}
