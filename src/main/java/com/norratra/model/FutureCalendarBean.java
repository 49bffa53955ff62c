/*
 * Mutable holder of five strings with a getter and setter each, not Serializable; no value is
 * parsed, so dates stay in whatever text form they were set.
 */
package com.norratra.model;

/**
 * One row of the contract calendar (FragClassCalendar): exchange, contract, month and its first
 * and last days.
 */
public class FutureCalendarBean {
    private String area;
    private String name;
    private String time;
    /**
     * first and last are kept as text, and nothing checks that first comes before last.
     */
    private String first;
    private String last;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }
}
