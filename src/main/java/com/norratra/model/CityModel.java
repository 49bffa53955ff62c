/*
 * Plain holder for one area record, each field with a setter and getter and no checks; all five
 * are Strings that read as null until set.
 */
package com.norratra.model;

public class CityModel {


    private String id;
    private String areaCode;
    /**
     * parentCode is stored as given; nothing here looks it up or checks that it matches another
     * record's areaCode.
     */
    private String parentCode;
    private String areaName;
    private String areaLev;

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaLev(String areaLev) {
        this.areaLev = areaLev;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaLev() {
        return areaLev;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getId() {
        return id;
    }

    public String getParentCode() {
        return parentCode;
    }
}
