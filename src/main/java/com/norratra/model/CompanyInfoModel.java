/*
 * Gson matches each field to the JSON key of the same name, so renaming a field breaks parsing;
 * every value is kept as text, and a key missing from the reply leaves its field null.
 */
package com.norratra.model;

import java.io.Serializable;

/**
 * Gson bean: a listed company's profile.
 */
public class CompanyInfoModel implements Serializable {
    private String shangshiriqi;
    private String bangongdizhi;
    private String zhuceziben;
    private String faxingjiage;
    private String gongsijianjie;
    private String jingyingfanwei;

    public String getShangshiriqi() {
        return shangshiriqi;
    }

    public String getBangongdizhi() {
        return bangongdizhi;
    }

    public String getZhuceziben() {
        return zhuceziben;
    }

    public String getFaxingjiage() {
        return faxingjiage;
    }

    public String getGongsijianjie() {
        return gongsijianjie;
    }

    public String getJingyingfanwei() {
        return jingyingfanwei;
    }
}
