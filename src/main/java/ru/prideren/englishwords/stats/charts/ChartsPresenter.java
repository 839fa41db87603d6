/*
 * Loads the statistics for one period, both the totals and the per-bar figures, from the
 * StatsInteractor and passes them to the view with the period. Each public method picks one
 * period, and all of them go through load.
 */
package ru.prideren.englishwords.stats.charts;

import javax.inject.Inject;

import ru.prideren.englishwords.mvp.BasePresenter;
import shared.data.core.stats.StatsInteractor;
import shared.data.core.stats.StatsInteractor.PeriodType;

public class ChartsPresenter extends BasePresenter<ChartsView> {

  private final StatsInteractor interactor;

  @Inject
  public ChartsPresenter(StatsInteractor interactor) {
    this.interactor = interactor;
  }

  public void loadWeekStats() {
    load(PeriodType.WEEK);
  }

  public void loadMonthStats() {
    load(PeriodType.MONTH);
  }

  public void loadQuarterStats() {
    load(PeriodType.QUARTER);
  }

  public void loadYearStats() {
    load(PeriodType.YEAR);
  }

  public void loadAllTimeStats() {
    load(PeriodType.ALL_TIME);
  }

  private void load(PeriodType period) {
    // Both queries use the same period, and the period is passed on so the view can label the bars
    // to match.
    getView().showStats(interactor.getTotalStats(period), interactor.getBarStats(period), period);
  }
}
