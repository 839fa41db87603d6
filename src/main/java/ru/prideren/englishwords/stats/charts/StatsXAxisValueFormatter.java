/*
 * Turns a bar's x value into a date label by looking up that bar's day and formatting it in the
 * device locale with a pattern fixed per period.
 */
package ru.prideren.englishwords.stats.charts;

import android.content.Context;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import shared.data.core.stats.StatsInteractor.PeriodType;
import time.core.Day;

/** The day of each bar: the weekday in a week, the date in longer periods, with the year from a year on. */
public class StatsXAxisValueFormatter implements IAxisValueFormatter {

  private final HashMap<Integer, Day> days;
  private final SimpleDateFormat format;

  public StatsXAxisValueFormatter(Context context, HashMap<Integer, Day> days, PeriodType periodType) {
    this.days = days;
    // A week shows short weekday names; month and quarter show the day and month; year, all time
    // and any other period also add a two-digit year.
    String pattern = periodType == PeriodType.WEEK ? "EEE"
        : periodType == PeriodType.MONTH || periodType == PeriodType.QUARTER ? "d.MM" : "d.MM.yy";
    format = new SimpleDateFormat(pattern, context.getResources().getConfiguration().locale);
    // Formats in UTC rather than the device's zone, so a label depends only on the day's time
    // value.
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
  }

  @Override
  public String getFormattedValue(float value, AxisBase axis) {
    // The x value is cast to an int key, so 3.0 finds day 3. Each value the axis labels must have
    // a day in the map.
    return format.format(new Date(days.get((int) value).getTime()));
  }
}
