// Stand-in for MPAndroidChart (not served): only what this app calls, under the names it calls.
package com.github.mikephil.charting.animation;

/** Charts are drawn without animation. */
public class ChartAnimator {
}
