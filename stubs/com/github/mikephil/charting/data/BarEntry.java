// Stand-in for MPAndroidChart (not served): only what this app calls, under the names it calls.
package com.github.mikephil.charting.data;

/** A bar of stacked values. */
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

  /** getData */
  public Object a() {
    return data;
  }
}
