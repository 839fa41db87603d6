/*
 * A horizontal progress bar filled by current out of total.
 */
package ru.prideren.englishwords.stats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class GoalProgressView extends ProgressBar {

  public GoalProgressView(Context context, AttributeSet attrs) {
    super(context, attrs, android.R.attr.progressBarStyleHorizontal);
  }

  public void setProgress(int current, int total) {
    // The maximum is set first so that a current value above the old maximum is not clamped.
    // Current 30 of total 50 fills 60%.
    setMax(total);
    setProgress(current);
  }
}
