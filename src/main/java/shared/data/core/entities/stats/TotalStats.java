/*
 * Pairs event counts for the whole history and for a period with the number of words now in
 * progress, as StatsInteractor builds them.
 */
package shared.data.core.entities.stats;

import java.util.Map;

import core.data.common.repository.WordRepository;
import core.words.model.WordStatus;

public class TotalStats {

  /** Counts of the history's events. */
  public static class Counters {

    /**
     * Maps an event name, either a word status name or the repeat event, to its count.
     */
    private final Map<String, Integer> events;

    public Counters(Map<String, Integer> events) {
      this.events = events;
    }

    /**
     * A missing event counts as 0 rather than returning null.
     */
    protected int count(String event) {
      Integer count = events.get(event);
      return count == null ? 0 : count;
    }

    /**
     * Counts LEARNED events, so a word that reaches LEARNED twice is counted twice.
     */
    public int getMemorized() {
      return count(WordStatus.LEARNED.name());
    }

    public int getRepeated() {
      return count(WordRepository.REPEAT);
    }

    public int getCompletelyLearned() {
      return count(WordStatus.COMPLETELY_LEARNED.name());
    }

    public int getAlreadyKnown() {
      return count(WordStatus.ALREADY_KNOWN.name());
    }
  }

  private final Counters totalCounters;
  private final Counters periodCounters;
  private final int memorizingCount;

  public TotalStats(Counters totalCounters, Counters periodCounters, int memorizingCount) {
    this.totalCounters = totalCounters;
    this.periodCounters = periodCounters;
    this.memorizingCount = memorizingCount;
  }

  public Counters getTotalCounters() {
    return totalCounters;
  }

  public Counters getPeriodCounters() {
    return periodCounters;
  }

  /** The words being memorized now. */
  public int getMemorizingCount() {
    return memorizingCount;
  }
}
