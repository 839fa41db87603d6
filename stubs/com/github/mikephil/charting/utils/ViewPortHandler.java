// Stand-in for MPAndroidChart (not served).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

  public final RectF contentRect = new RectF();
  public float minScaleX = 1f;
  public float maxScaleX = Float.MAX_VALUE;

  public void setChartDimens(float width, float height) {
    // Content fills the whole view here; the library insets it by its offsets.
    contentRect.set(0, 0, width, height);
  }

  public void k(float scale) {
    minScaleX = scale;
  }

  public void i(float scale) {
    maxScaleX = scale;
  }
}
