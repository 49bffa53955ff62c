/*
 * A mutable pair with setters, so an entry can be built in code; nothing checks that name and code
 * belong together.
 */
package com.norratra.model;

/**
 * One entry of the stock search history, stored as JSON in the preferences.
 */
public class JsonModel {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
