/*
 * Holds the label map that MyXAxisRenderer draws; setXLabels keeps the caller's array itself, not
 * a copy, so later edits to it show at the next draw.
 */
package com.norratra.kltool;

import android.util.SparseArray;

import com.github.mikephil.charting.components.XAxis;

/**
 * X axis whose labels are given per x index (e.g. 0 "09:30", 241 "15:00"); other indexes show none.
 */
public class MyXAxis extends XAxis {
    private SparseArray<String> labels = new SparseArray<>();

    public SparseArray<String> getXLabels() {
        return labels;
    }

    public void setXLabels(SparseArray<String> labels) {
        this.labels = labels;
    }
}
