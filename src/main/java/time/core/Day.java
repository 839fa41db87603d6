package time.core;

import android.text.format.DateUtils;

import java.util.TimeZone;

/** A calendar day in the device's time zone, counted in days from 1970-01-01. */
public class Day {

  private final int value;

  public Day(int value) {
    this.value = value;
  }

  public static Day today() {
    long now = System.currentTimeMillis();
    return new Day((int) ((now + TimeZone.getDefault().getOffset(now)) / DateUtils.DAY_IN_MILLIS));
  }

  public int getValue() {
    return value;
  }

  /** Midnight UTC of the day: format it in UTC. */
  public long getTime() {
    return value * DateUtils.DAY_IN_MILLIS;
  }
}
