// Stand-in for MPAndroidChart (not served).
package com.github.mikephil.charting.components;

public class ComponentBase {

  public boolean enabled = true;
  public int textColor = 0xFF000000;
  public void a(boolean enabled) {
    this.enabled = enabled;
  }

  public void a(int color) {
    textColor = color;
  }
}
