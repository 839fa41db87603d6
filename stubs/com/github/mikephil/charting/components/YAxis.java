// Stand-in for MPAndroidChart (not served).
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

  /**
   * Ignores force, which the library uses to show exactly that many labels.
   */
  public void setLabelCount(int count, boolean force) {
    labelCount = count;
  }

  public void d(int count) {
    labelCount = count;
  }

  /** In percent of the highest value. */
  public void d(float percent) {
    spaceTop = percent;
  }

  public void setPosition(YAxisLabelPosition position) {
    this.position = position;
  }
}
