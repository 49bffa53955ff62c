/*
 * Plain holder for an upgrade-check reply, with a setter and getter per field and no validation.
 * upgradStrategy, deviceType and the other descriptors stay as Strings, so callers decide what to
 * do by comparing text. versionCode is the only int and so the only field that can be compared
 * numerically without parsing.
 */
package com.norratra.model;

/**
 * 检查更新的返回结构体
 *
 * 检查更新的版本状态update_immediately/update_optionally/no_update
 */
public class CherkUpgradeModel {

    /**
     * Stored as given; nothing here formats or trims it.
     */
    private String description;
    //upgradStrategy	升级策略	update_immediately 立即升级；update_optionally 可选升级；no_update 不升级
    private String upgradStrategy;
    //标识当前的versionName是否为传入的versionName所代表的版本	true 是；false 否;默认为false
    private boolean isCurrentVersion;
    //deviceType	设备类型	X：IOS设备，Y：Android设备，Z：PC设备，A：联合版（目前无）
    private String deviceType;
    //publishDate	版本的发布日期
    private String publishDate;
    // md5Abstract	版本路径的MD5码	版本的MD 唯一标识码
    private String md5Abstract;


    /**
     * id is a String, unlike versionCode.
     */
    private String id;
    //  应用版本名称	版本号如1.1.1
    private String versionName;
    //versionCode	这个升级策略所对的应用版本编号	版本唯一标识码
    private int versionCode;
    //downloadLink	版本的下载地址路径
    private String downloadLink;

    /**
     * The field is isCurrentVersion, but its accessors are setCurrentVersion and
     * isCurrentVersion(), so by JavaBeans naming the property is currentVersion; it stays false
     * until set.
     */
    public void setCurrentVersion(boolean currentVersion) {
        isCurrentVersion = currentVersion;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMd5Abstract(String md5Abstract) {
        this.md5Abstract = md5Abstract;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setUpgradStrategy(String upgradStrategy) {
        this.upgradStrategy = upgradStrategy;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDescription() {
        return description;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public String getId() {
        return id;
    }

    public String getMd5Abstract() {
        return md5Abstract;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getUpgradStrategy() {
        return upgradStrategy;
    }

    /**
     * This is 0 until set, so an unfilled reply reads as version code 0.
     */
    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isCurrentVersion() {
        return isCurrentVersion;
    }
}
