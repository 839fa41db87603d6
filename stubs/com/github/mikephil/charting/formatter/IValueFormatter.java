// Stand-in for MPAndroidChart (not served).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Takes BarEntry; the library passes Entry.
 */
public interface IValueFormatter {

  String getFormattedValue(float value, BarEntry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
