// Stand-in for MPAndroidChart (not served).
package com.github.mikephil.charting.data;

public class BarData {

  public final BarDataSet dataSet;

  public BarData(BarDataSet dataSet) {
    this.dataSet = dataSet;
  }
}
