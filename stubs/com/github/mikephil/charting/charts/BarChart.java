// Stand-in for MPAndroidChart (not served).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws the bars through its renderer; no axes, labels, legend, scaling or touch. */
public class BarChart extends View {

  private final ComponentBase legend = new ComponentBase();
  private final XAxis xAxis = new XAxis();
  private final YAxis axisLeft = new YAxis();
  private final YAxis axisRight = new YAxis();
  private final ViewPortHandler viewPortHandler = new ViewPortHandler();
  private final Transformer transformer = new Transformer(viewPortHandler);
  private final ChartAnimator animator = new ChartAnimator();
  private BarChartRenderer renderer = new BarChartRenderer(this, animator, viewPortHandler);
  private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, transformer);
  private BarData data;
  private Description description;
  private boolean drawValueAboveBar = true;
  private boolean scaleYEnabled = true;
  private float viewX;

  public BarChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ComponentBase getLegend() {
    return legend;
  }

  public void setDrawValueAboveBar(boolean above) {
    drawValueAboveBar = above;
  }

  public void setDescription(Description description) {
    this.description = description;
  }

  public void setScaleYEnabled(boolean enabled) {
    scaleYEnabled = enabled;
  }

  public XAxis getXAxis() {
    return xAxis;
  }

  public YAxis getAxisLeft() {
    return axisLeft;
  }

  public YAxis getAxisRight() {
    return axisRight;
  }

  public ChartAnimator getAnimator() {
    return animator;
  }

  public ViewPortHandler getViewPortHandler() {
    return viewPortHandler;
  }

  /**
   * Ignores the axis argument and always returns the one transformer; the library returns the left
   * or the right axis transformer.
   */
  public Transformer getTransformer(YAxis.AxisDependency axis) {
    return transformer;
  }

  public void setRenderer(BarChartRenderer renderer) {
    this.renderer = renderer;
  }

  public void setXAxisRenderer(XAxisRenderer xAxisRenderer) {
    this.xAxisRenderer = xAxisRenderer;
  }

  public BarData getData() {
    return data;
  }

  public void setData(BarData data) {
    this.data = data;
  }

  public void a(float x) {
    viewX = x;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (data == null) {
      return;
    }
    viewPortHandler.setChartDimens(getWidth(), getHeight());
    // Unlike the library, the y range tops out at the largest stack sum (at least 1) plus spaceTop
    // percent of its span above axisMinimum, so sums 4 and 9 with minimum 0 give a range of 9.9.
    float yMax = 1;
    for (BarEntry entry : data.dataSet.entries) {
      yMax = Math.max(yMax, entry.getY());
    }
    transformer.prepareMatrixValuePx(-0.5f, data.dataSet.entries.size(),
        (yMax - axisLeft.axisMinimum) * (1 + axisLeft.spaceTop / 100), axisLeft.axisMinimum);
    renderer.drawData(canvas);
  }
}
