// Stand-in for MPAndroidChart (not served): only what this app calls, under the names it calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase extends ComponentBase {

  public boolean drawGridLines;
  public int gridColor;
  public float axisMinimum;
  public IAxisValueFormatter valueFormatter = (value, axis) -> String.valueOf(value);

  /** setDrawGridLines */
  public void b(boolean enabled) {
    drawGridLines = enabled;
  }

  /** setGridColor */
  public void c(int color) {
    gridColor = color;
  }

  /** setAxisMinimum */
  public void a(float min) {
    axisMinimum = min;
  }

  /** setValueFormatter */
  public void a(IAxisValueFormatter formatter) {
    valueFormatter = formatter;
  }
}
