// Stand-in for MPAndroidChart (not served).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Unlike the library, the minimum setter skips disabling auto-minimum.
 */
public class AxisBase extends ComponentBase {

  public boolean drawGridLines;
  public int gridColor;
  public float axisMinimum;
  public IAxisValueFormatter valueFormatter = (value, axis) -> String.valueOf(value);
  public void b(boolean enabled) {
    drawGridLines = enabled;
  }

  public void c(int color) {
    gridColor = color;
  }

  public void a(float min) {
    axisMinimum = min;
  }

  public void a(IAxisValueFormatter formatter) {
    valueFormatter = formatter;
  }
}
