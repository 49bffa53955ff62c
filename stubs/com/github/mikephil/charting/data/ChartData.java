package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** MPAndroidChart stand-in: the x labels and the data sets drawn against them. */
public class ChartData<T extends IDataSet> {
    protected List<String> mXVals;
    protected List<T> mDataSets;

    public ChartData(List<String> xVals, List<T> sets) {
        mXVals = xVals == null ? new ArrayList<String>() : xVals;
        // Nothing is checked or computed here, unlike MPAndroidChart, which throws
        // IllegalArgumentException when a set holds more entries than there are x values.
        mDataSets = sets == null ? new ArrayList<T>() : sets;
    }

    public ChartData(String[] xVals, List<T> sets) {
        this(xVals == null ? null : Arrays.asList(xVals), sets);
    }

    protected static <S> List<S> one(S set) {
        List<S> list = new ArrayList<>();
        list.add(set);
        return list;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public Entry getEntryForHighlight(Highlight highlight) {
        T set = getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForXIndex(highlight.getXIndex());
    }

    public void setHighlightEnabled(boolean enabled) {
        for (T set : mDataSets) {
            set.setHighlightEnabled(enabled);
        }
    }
}
