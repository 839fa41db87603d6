/*
 * Labels the y axis with whole numbers.
 */
package ru.prideren.englishwords.stats.charts;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** Whole numbers of words. */
public class StatsYAxisValueFormatter implements IAxisValueFormatter {

  @Override
  public String getFormattedValue(float value, AxisBase axis) {
    // The cast drops the fraction, so 2.7 shows as 2 and -0.5 as 0.
    return String.valueOf((int) value);
  }
}
