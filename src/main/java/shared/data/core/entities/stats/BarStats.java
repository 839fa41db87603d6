/*
 * One day's event counts, shown as a bar in the chart.
 */
package shared.data.core.entities.stats;

import java.util.Map;

import core.words.model.WordStatus;
import time.core.Day;

public class BarStats extends TotalStats.Counters {

  private final Day date;

  public BarStats(Day date, Map<String, Integer> events) {
    super(events);
    this.date = date;
  }

  public Day getDate() {
    return date;
  }

  public int getInProgress() {
    return count(WordStatus.NEW_IN_PROGRESS.name());
  }

  public int getLearned() {
    return getMemorized();
  }

  public int getTotal() {
    // Sums four of the counts and leaves repeats out: ALREADY_KNOWN 2, NEW_IN_PROGRESS 3, LEARNED
    // 1 and COMPLETELY_LEARNED 0 give 6.
    return getAlreadyKnown() + getInProgress() + getLearned() + getCompletelyLearned();
  }
}
