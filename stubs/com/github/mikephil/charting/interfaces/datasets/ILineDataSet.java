package com.github.mikephil.charting.interfaces.datasets;

/** MPAndroidChart stand-in: a line data set. */
public interface ILineDataSet extends IDataSet {
}
