/*
 * Gson fills the fields; the flags are false and bindCardCount is 0 when a key is absent, so a
 * missing key reads as not set up. Unlike most beans here, it is not Serializable.
 */
package com.norratra.model;

/**
 * Gson bean: what the account has set up (real name, pay password, bound cards) and its phone.
 */
public class SettingRemindModel {
    private boolean settingRealName;
    private boolean settingPaymentPassword;
    private int bindCardCount;
    private String phone;

    public boolean isSettingRealName() {
        return settingRealName;
    }

    public boolean isSettingPaymentPassword() {
        return settingPaymentPassword;
    }

    public int getBindCardCount() {
        return bindCardCount;
    }

    public String getPhone() {
        return phone;
    }
}
