// Stand-in for MPAndroidChart (not served).
package com.github.mikephil.charting.animation;

/** Charts are drawn without animation. */
public class ChartAnimator {
}
