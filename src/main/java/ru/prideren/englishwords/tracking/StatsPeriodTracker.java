package ru.prideren.englishwords.tracking;

import android.util.Log;

import javax.inject.Inject;

/** Writes the statistics period the learner chose to the log. */
public class StatsPeriodTracker {

  @Inject
  public StatsPeriodTracker() {
  }

  /** @param days the period's days, -1 for all time */
  public void trackPeriod(int days) {
    Log.i("StatsPeriodTracker", "stats period: " + days);
  }
}
