/*
 * Receives the totals and bar statistics for one period, along with the period they cover.
 */
package ru.prideren.englishwords.stats.charts;

import java.util.List;

import shared.data.core.entities.stats.BarStats;
import shared.data.core.entities.stats.TotalStats;
import shared.data.core.stats.StatsInteractor;

public interface ChartsView {

  void showStats(TotalStats totalStats, List<BarStats> barsStats, StatsInteractor.PeriodType periodType);
}
