/*
 * Holds one multiple-choice question as a serializable mutable holder: its title, option texts, a
 * number, the index of the right option, the chosen index and a checked flag.
 */
package com.norratra.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FutureQuestionBean implements Serializable {
    private String title;
    /**
     * Declared as ArrayList, which implements Serializable, so the list is serialised with the
     * bean. The getter returns this same list rather than a copy.
     */
    private ArrayList<String> options;
    private int num;
    /**
     * Defaults to 0, the first option's index, if never set.
     */
    private int rightIndex;
    /**
     * -1 means nothing has been chosen yet, since no list index is negative. The bean never
     * compares this with rightIndex or checks either one against the size of options.
     */
    private int selectedIndex = -1;
    private boolean checked;

    public int getNum() {
        return num;
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }

    public void setRightIndex(int rightIndex) {
        this.rightIndex = rightIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
