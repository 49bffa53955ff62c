/*
 * Plain holder of an app version record. Each field has a getter and a setter with no checks, so
 * unset strings read as null, ints as 0 and booleans as false.
 */
package com.norratra.model;

/**
 * 最新的APP版本
 */
public class AppVersion {

    private String createTime;
    private int deviceType;
    private String h5Link;
    private int id;
    /**
     * The accessors for this flag are isIsOnline and setIsOnline, so under JavaBeans naming the
     * property is isOnline; the same pattern applies to isOnlineForAudit.
     */
    private boolean isOnline;
    private boolean isOnlineForAudit;
    private int shellIndex;
    /**
     * The version is kept as text, and no parsing or comparison is done here.
     */
    private String version;

    public String getCreateTime() {
        return createTime;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getH5Link() {
        return h5Link;
    }

    public int getId() {
        return id;
    }

    public int getShellIndex() {
        return shellIndex;
    }

    public String getVersion() {
        return version;
    }

    public boolean isIsOnline() {
        return isOnline;
    }

    public boolean isIsOnlineForAudit() {
        return isOnlineForAudit;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setH5Link(String h5Link) {
        this.h5Link = h5Link;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public void setIsOnlineForAudit(boolean isOnlineForAudit) {
        this.isOnlineForAudit = isOnlineForAudit;
    }

    public void setShellIndex(int shellIndex) {
        this.shellIndex = shellIndex;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
