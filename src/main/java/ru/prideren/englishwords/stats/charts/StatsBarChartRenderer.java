/*
 * A bar chart renderer that only passes its chart, animator and view port to the library's
 * BarChartRenderer, so bars are drawn exactly as the base class draws them.
 */
package ru.prideren.englishwords.stats.charts;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class StatsBarChartRenderer extends BarChartRenderer {

  public StatsBarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
    super(chart, animator, viewPortHandler);
  }
}
