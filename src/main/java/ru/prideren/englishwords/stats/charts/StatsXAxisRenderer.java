/*
 * An x-axis renderer that only hands its view port, axis and transformer to the library's
 * XAxisRenderer and draws as that base class does.
 */
package ru.prideren.englishwords.stats.charts;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class StatsXAxisRenderer extends XAxisRenderer {

  public StatsXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer transformer) {
    super(viewPortHandler, xAxis, transformer);
  }
}
