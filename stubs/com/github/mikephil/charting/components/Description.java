// Stand-in for MPAndroidChart (not served): only what this app calls, under the names it calls.
package com.github.mikephil.charting.components;

public class Description {

  public String text;

  public void setText(String text) {
    this.text = text;
  }
}
