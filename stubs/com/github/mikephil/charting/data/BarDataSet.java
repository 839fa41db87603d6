// Stand-in for MPAndroidChart (not served).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public class BarDataSet {

  public final List<BarEntry> entries;
  public final String label;
  /**
   * Value text settings are only stored; this renderer draws no value labels, unlike the library.
   */
  public float valueTextSize = 17f;
  public int valueTextColor = 0xFF000000;
  public IValueFormatter valueFormatter = (value, entry, dataSetIndex, viewPortHandler) -> String.valueOf(value);
  public int[] colors = {0xFF888888};
  public boolean highlightEnabled = true;

  public BarDataSet(List<BarEntry> entries, String label) {
    this.entries = entries;
    this.label = label;
  }

  public void b(float size) {
    valueTextSize = size;
  }

  public void e(int color) {
    valueTextColor = color;
  }

  public void a(IValueFormatter formatter) {
    valueFormatter = formatter;
  }

  /** One for each value of a stack. */
  public void a(int... colors) {
    this.colors = colors;
  }

  public void a(boolean enabled) {
    highlightEnabled = enabled;
  }
}
