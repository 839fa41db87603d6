// Stand-in for MPAndroidChart (not served): only what this app calls, under the names it calls.
package com.github.mikephil.charting.components;

public class ComponentBase {

  public boolean enabled = true;
  public int textColor = 0xFF000000;
  public float textSize = 30f;

  /** setEnabled */
  public void a(boolean enabled) {
    this.enabled = enabled;
  }

  /** setTextColor */
  public void a(int color) {
    textColor = color;
  }
}
