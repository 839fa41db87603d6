// Stand-in for MPAndroidChart (not served).
package com.github.mikephil.charting.components;

/**
 * Position starts null here; the library defaults to TOP.
 */
public class XAxis extends AxisBase {

  public enum XAxisPosition {
    BOTTOM
  }

  public XAxisPosition position;

  public void setPosition(XAxisPosition position) {
    this.position = position;
  }
}
