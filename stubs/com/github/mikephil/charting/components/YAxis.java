// Stand-in for MPAndroidChart (not served): only what this app calls, under the names it calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

  public enum YAxisLabelPosition {
    OUTSIDE_CHART
  }

  public enum AxisDependency {
    LEFT
  }

  public int labelCount = 6;
  public float spaceTop = 10f;
  public YAxisLabelPosition position;

  public void setLabelCount(int count, boolean force) {
    labelCount = count;
  }

  /** setLabelCount */
  public void d(int count) {
    labelCount = count;
  }

  /** setSpaceTop, in percent of the highest value */
  public void d(float percent) {
    spaceTop = percent;
  }

  public void setPosition(YAxisLabelPosition position) {
    this.position = position;
  }
}
