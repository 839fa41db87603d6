// Stand-in for MPAndroidChart (not served).
package com.github.mikephil.charting.utils;

public class Transformer {

  private final ViewPortHandler viewPortHandler;
  private float xMin;
  private float xRange = 1f;
  private float yMin;
  private float yRange = 1f;

  public Transformer(ViewPortHandler viewPortHandler) {
    this.viewPortHandler = viewPortHandler;
  }

  /**
   * Only stores values for the linear maps below; the library builds a matrix.
   */
  public void prepareMatrixValuePx(float xMin, float xRange, float yRange, float yMin) {
    this.xMin = xMin;
    this.xRange = xRange;
    this.yMin = yMin;
    this.yRange = yRange;
  }

  public float toPixelX(float x) {
    return viewPortHandler.contentRect.left + (x - xMin) / xRange * viewPortHandler.contentRect.width();
  }

  public float toPixelY(float y) {
    return viewPortHandler.contentRect.bottom - (y - yMin) / yRange * viewPortHandler.contentRect.height();
  }
}
