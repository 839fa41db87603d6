// Stand-in for MPAndroidChart (not served): only what this app calls, under the names it calls.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's content area, within room for the axis labels. */
public class ViewPortHandler {

  public final RectF contentRect = new RectF();
  public float minScaleX = 1f;
  public float maxScaleX = Float.MAX_VALUE;

  public void setChartDimens(float width, float height, float labelSize) {
    contentRect.set(labelSize * 3, labelSize, width - labelSize, height - labelSize * 2);
  }

  /** setMinimumScaleX */
  public void k(float scale) {
    minScaleX = scale;
  }

  /** setMaximumScaleX */
  public void i(float scale) {
    maxScaleX = scale;
  }
}
