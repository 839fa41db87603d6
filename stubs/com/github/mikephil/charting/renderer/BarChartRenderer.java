// Stand-in for MPAndroidChart (not served).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each stacked value as a rectangle in its colour. */
public class BarChartRenderer {

  protected final BarChart chart;
  protected final ChartAnimator animator;
  protected final ViewPortHandler viewPortHandler;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
    this.chart = chart;
    this.animator = animator;
    this.viewPortHandler = viewPortHandler;
  }

  public void drawData(Canvas canvas) {
    BarDataSet dataSet = chart.getData().dataSet;
    Transformer transformer = chart.getTransformer(YAxis.AxisDependency.LEFT);
    for (BarEntry entry : dataSet.entries) {
      float left = transformer.toPixelX(entry.x - 0.4f);
      float right = transformer.toPixelX(entry.x + 0.4f);
      // Negatives stack on the running total here, so {3, -1} draws 0 to 3 then 3 to 2; the
      // library stacks negatives down from zero.
      float base = 0;
      for (int i = 0; i < entry.yVals.length; i++) {
        float top = base + entry.yVals[i];
        paint.setColor(dataSet.colors[i % dataSet.colors.length]);
        canvas.drawRect(left, transformer.toPixelY(top), right, transformer.toPixelY(base), paint);
        base = top;
      }
    }
  }
}
