/*
 * Turns the repository's per-day event counts into totals and into daily bars. Both public methods
 * read the history fresh as a map sorted by day number and work out the period's first day from
 * today. The totals also count the words now in NEW_IN_PROGRESS.
 */
package shared.data.core.stats;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import core.data.common.repository.WordRepository;
import core.words.model.WordStatus;
import shared.data.core.entities.stats.BarStats;
import shared.data.core.entities.stats.TotalStats;
import time.core.Day;

/** The statistics, counted from the history of status changes and review answers. */
public class StatsInteractor {

  public enum PeriodType {
    WEEK(7), MONTH(30), QUARTER(90), YEAR(365), ALL_TIME(0);

    /**
     * Number of days, today included; ALL_TIME's 0 is never used, because firstDay handles that
     * period separately.
     */
    private final int days;

    PeriodType(int days) {
      this.days = days;
    }
  }

  private final WordRepository repository;

  @Inject
  public StatsInteractor(WordRepository repository) {
    this.repository = repository;
  }

  public TotalStats getTotalStats(PeriodType period) {
    TreeMap<Integer, Map<String, Integer>> history = repository.countHistory();
    // The period counters sum only the days from the first day on, and tailMap includes that first
    // day.
    return new TotalStats(new TotalStats.Counters(sum(history.values())),
        new TotalStats.Counters(sum(history.tailMap(firstDay(period, history)).values())),
        repository.getWords(null, Collections.singletonList(WordStatus.NEW_IN_PROGRESS)).size());
  }

  /** A bar for each day of the period, today's last. */
  public List<BarStats> getBarStats(PeriodType period) {
    TreeMap<Integer, Map<String, Integer>> history = repository.countHistory();
    List<BarStats> bars = new ArrayList<>();
    // Days with no events still get a bar with zero counts; for WEEK with today as day 20000, the
    // bars run from 19994 to 20000.
    for (int day = firstDay(period, history); day <= Day.today().getValue(); day++) {
      Map<String, Integer> events = history.get(day);
      bars.add(new BarStats(new Day(day), events == null ? Collections.emptyMap() : events));
    }
    return bars;
  }

  /** All time begins on the first day of the history. */
  private static int firstDay(PeriodType period, TreeMap<Integer, Map<String, Integer>> history) {
    int today = Day.today().getValue();
    if (period == PeriodType.ALL_TIME) {
      // With an empty history, the period starts today instead of calling firstKey on an empty
      // map, which would throw.
      return history.isEmpty() ? today : history.firstKey();
    }
    // WEEK on day 20000 starts at 19994, so exactly seven days are counted.
    return today - period.days + 1;
  }

  private static Map<String, Integer> sum(Collection<Map<String, Integer>> days) {
    Map<String, Integer> sum = new HashMap<>();
    for (Map<String, Integer> events : days) {
      for (Map.Entry<String, Integer> event : events.entrySet()) {
        Integer count = sum.get(event.getKey());
        // Adds each day's count per event name; a name not seen before starts at 0.
        sum.put(event.getKey(), (count == null ? 0 : count) + event.getValue());
      }
    }
    return sum;
  }
}
