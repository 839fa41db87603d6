// Stand-in for MPAndroidChart (not served): only what this app calls, under the names it calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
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

/**
 * Draws the left axis labels, then the bars and the bar labels through its renderers; no legend,
 * grid, scaling or touch.
 */
public class BarChart extends View {

  private final ComponentBase legend = new ComponentBase();
  private final XAxis xAxis = new XAxis();
  private final YAxis axisLeft = new YAxis();
  private final YAxis axisRight = new YAxis();
  private final ViewPortHandler viewPortHandler = new ViewPortHandler();
  private final Transformer transformer = new Transformer(viewPortHandler);
  private final ChartAnimator animator = new ChartAnimator();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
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

  /** moveViewToX */
  public void a(float x) {
    viewX = x;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (data == null) {
      return;
    }
    viewPortHandler.setChartDimens(getWidth(), getHeight(), axisLeft.textSize);
    float yMax = 1;
    for (BarEntry entry : data.dataSet.entries) {
      yMax = Math.max(yMax, entry.getY());
    }
    float yRange = (yMax - axisLeft.axisMinimum) * (1 + axisLeft.spaceTop / 100);
    transformer.prepareMatrixValuePx(-0.5f, data.dataSet.entries.size(), yRange, axisLeft.axisMinimum);
    paint.setColor(axisLeft.textColor);
    paint.setTextSize(axisLeft.textSize);
    paint.setTextAlign(Paint.Align.RIGHT);
    for (int i = 0; i <= axisLeft.labelCount; i++) {
      float value = axisLeft.axisMinimum + yRange * i / axisLeft.labelCount;
      canvas.drawText(axisLeft.valueFormatter.getFormattedValue(value, axisLeft),
          viewPortHandler.contentRect.left - 8, transformer.toPixelY(value), paint);
    }
    renderer.drawData(canvas);
    xAxisRenderer.renderAxisLabels(canvas, data.dataSet.entries.size());
  }
}
