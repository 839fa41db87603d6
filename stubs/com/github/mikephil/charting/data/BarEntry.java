// Stand-in for MPAndroidChart (not served).
package com.github.mikephil.charting.data;

/**
 * Null yVals throw in getY; library returns zero.
 */
public class BarEntry {

  public final float x;
  public final float[] yVals;
  private Object data;

  public BarEntry(float x, float[] yVals) {
    this.x = x;
    this.yVals = yVals;
  }

  public float getY() {
    float sum = 0;
    for (float value : yVals) {
      sum += value;
    }
    return sum;
  }

  public void setData(Object data) {
    this.data = data;
  }

  public Object a() {
    return data;
  }
}
