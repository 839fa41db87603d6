/*
 * Shows word-learning statistics for a chosen period: total and per-period counters as text, plus
 * a stacked bar chart with one bar per date. The selected period index chooses which presenter
 * load method runs. That load runs once at the end of onCreate and again each time the selection
 * dialog returns a period, and a dialog selection also records the period length in days with the
 * tracker. The presenter answers through showStats. It fills the counters, builds one four-segment
 * entry per bar, and sets the chart's viewport values from the bar count and the tallest bar.
 * Small non-zero segments are drawn enlarged, and a per-entry map lets the value labels still
 * print the real counts.
 */
package ru.prideren.englishwords.stats.charts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.prideren.englishwords.R;
import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.settings.SelectionDialog;
import ru.prideren.englishwords.settings.SelectionOption;
import ru.prideren.englishwords.tracking.StatsPeriodTracker;
import shared.data.core.entities.stats.BarStats;
import shared.data.core.entities.stats.TotalStats;
import shared.data.core.stats.StatsInteractor;
import time.core.Day;

/**
 * Shows the statistic as charts.
 */

public class ChartsActivity extends BaseMvpActivity<ChartsView, ChartsPresenter> implements ChartsView, SelectionDialog.Listener {

    /**
     * Total stats views.
     */
    private TextView totalMemorizedValue;
    private TextView totalRepeatedValue;
    private TextView totalCompletelyLearnedValue;
    private TextView totalAlreadyKnownValue;
    private TextView periodMemorizedValue;
    private TextView periodRepeatedValue;
    private TextView periodCompletelyLearnedValue;
    private TextView periodAlreadyKnownValue;
    private TextView totalMemorizingValue;
    /**
     * periodTitle and periodValue both show the selected period's name and are updated together in
     * onCreate and onItemSelected.
     */
    private TextView periodTitle;

    /**
     * Stats period selection views.
     */
    private TextView periodValue;

    /**
     * Selected period index.
     */
    private int selectedPeriod;

    /**
     * Chart view and its settings.
     */
    private BarChart chart;

    /**
     * Receives the chosen period's length in days on each dialog selection, but not for the
     * initial load in onCreate.
     */
    @Inject
    StatsPeriodTracker periodTracker;

    /**
     * Stats period options.
     */
    private final List<SelectionOption<Integer>> periodOptions = new ArrayList<>();

    /**
     * The index is a position in the stats_periods array that periodOptions is built from: 0 loads
     * week, 1 month, 2 quarter, 3 year and 4 all-time stats. Any other value loads nothing.
     */
    private void requestStatsForPeriod() {
        switch (selectedPeriod) {
            case 0:
                getPresenter().loadWeekStats();
                break;
            case 1:
                getPresenter().loadMonthStats();
                break;
            case 2:
                getPresenter().loadQuarterStats();
                break;
            case 3:
                getPresenter().loadYearStats();
                break;
            case 4:
                getPresenter().loadAllTimeStats();
                break;
        }
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, ChartsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charts);
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        setSupportActionBar(toolbar);

        // get views
        totalMemorizedValue = findViewById(R.id.stats_number_value_total_memorized);
        totalRepeatedValue = findViewById(R.id.stats_number_value_total_repeated);
        totalCompletelyLearnedValue = findViewById(R.id.stats_number_value_total_completely_learned);
        totalAlreadyKnownValue = findViewById(R.id.stats_number_value_total_already_known);
        periodMemorizedValue = findViewById(R.id.stats_number_value_period_memorized);
        periodRepeatedValue = findViewById(R.id.stats_number_value_period_repeated);
        periodCompletelyLearnedValue = findViewById(R.id.stats_number_value_period_completely_learned);
        periodAlreadyKnownValue = findViewById(R.id.stats_number_value_period_already_known);
        totalMemorizingValue = findViewById(R.id.stats_number_value_total_memorizing);
        periodTitle = findViewById(R.id.values_period_title);

        View periodContainer = findViewById(R.id.stats_period_container);
        periodValue = findViewById(R.id.stats_period_value);

        // period values
        String[] periods = getResources().getStringArray(R.array.stats_periods);
        // Each option's value is its own position, so dialog positions, periodOptions indexes and
        // selectedPeriod all refer to the same entry.
        for (int i = 0; i < periods.length; i++) {
            periodOptions.add(new SelectionOption<>(periods[i], i));
        }
        // selectedPeriod is still its default of 0 here, so the first array entry is shown until
        // the user picks another.
        periodValue.setText(periods[selectedPeriod]);
        periodTitle.setText(periods[selectedPeriod]);
        periodContainer.setOnClickListener(v -> showPeriodDialog(periodOptions, selectedPeriod, "period_selection"));

        // view chart
        chart = findViewById(R.id.stats_chart);
        chart.getLegend().a(false);
        chart.setDrawValueAboveBar(false);
        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
        chart.setScaleYEnabled(false);

        // customize x axis
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.b(true);
        xAxis.c(ContextCompat.getColor(this, R.color.chartGridLine));
        xAxis.a(ContextCompat.getColor(this, R.color.textPrimary));

        chart.getAxisRight().a(false);

        // customize left axis
        YAxis axisLeft =  chart.getAxisLeft();
        axisLeft.setLabelCount(8, false);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.d(15f);
        axisLeft.a(0f);
        axisLeft.d(5);
        axisLeft.a(new StatsYAxisValueFormatter());
        axisLeft.b(true);
        axisLeft.a(ContextCompat.getColor(this, R.color.textPrimary));
        axisLeft.c(ContextCompat.getColor(this, R.color.chartGridLine));

        chart.setRenderer(new StatsBarChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler()));
        // The custom bar and x-axis renderers are installed before any data is set; the x-axis
        // renderer uses the left axis transformer.
        chart.setXAxisRenderer(new StatsXAxisRenderer(chart.getViewPortHandler(), xAxis, chart.getTransformer(YAxis.AxisDependency.LEFT)));


        // The first load comes only after the chart is fully configured, because the presenter's
        // showStats answer writes data into it.
        requestStatsForPeriod();
    }

    @Override
    public void onItemSelected(SelectionDialog dialog, int position) {
        switch (dialog.getTag()) {
            case "period_selection": {
                selectedPeriod = position;
                // The name is read from periodOptions at the position the dialog reported, which
                // is the same position stored in selectedPeriod.
                String newPeriodName = periodOptions.get(position).getTitle();
                periodValue.setText(newPeriodName);
                periodTitle.setText(newPeriodName);
                // Stats are reloaded first, then the tracker gets 7, 30, 90 or 365 days for
                // indexes 0 to 3, or -1 for all time.
                requestStatsForPeriod();
                switch (selectedPeriod) {
                    case 0:
                        periodTracker.trackPeriod(7);
                        break;
                    case 1:
                        periodTracker.trackPeriod(30);
                        break;
                    case 2:
                        periodTracker.trackPeriod(90);
                        break;
                    case 3:
                        periodTracker.trackPeriod(365);
                        break;
                    case 4:
                        periodTracker.trackPeriod(-1);
                        break;
                }

                break;
            }
        }
    }

    /**
     * Generic over the option value type, but only the titles reach the dialog; the tag comes back
     * through dialog.getTag() in onItemSelected.
     */
    private <T> void showPeriodDialog(List<SelectionOption<T>> periods, int selectedIndex, String tag) {
        List<String> labels = new ArrayList<>(periods.size());
        for (SelectionOption<T> period : periods) {
            labels.add(period.getTitle());
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SelectionDialog dialog = SelectionDialog.newInstance(labels, selectedIndex);
        transaction.add(dialog, tag);
        transaction.commit();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showStats(TotalStats totalStats, List<BarStats> barsStats, StatsInteractor.PeriodType periodType) {
        // The total and period counter sets each fill their own four views, and the memorizing
        // count is a separate single value; none of these depend on periodType.
        totalMemorizedValue.setText(String.valueOf(totalStats.getTotalCounters().getMemorized()));
        totalRepeatedValue.setText(String.valueOf(totalStats.getTotalCounters().getRepeated()));
        totalCompletelyLearnedValue.setText(String.valueOf(totalStats.getTotalCounters().getCompletelyLearned()));
        totalAlreadyKnownValue.setText(String.valueOf(totalStats.getTotalCounters().getAlreadyKnown()));
        periodMemorizedValue.setText(String.valueOf(totalStats.getPeriodCounters().getMemorized()));
        periodRepeatedValue.setText(String.valueOf(totalStats.getPeriodCounters().getRepeated()));
        periodCompletelyLearnedValue.setText(String.valueOf(totalStats.getPeriodCounters().getCompletelyLearned()));
        periodAlreadyKnownValue.setText(String.valueOf(totalStats.getPeriodCounters().getAlreadyKnown()));
        totalMemorizingValue.setText(String.valueOf(totalStats.getMemorizingCount()));

        // find maximum bar height
        int maxHeight = 0;
        // maxHeight becomes the largest getTotal() of any bar and is the reference for the
        // ten-percent rule below; it stays 0 when barsStats is empty.
        for (BarStats barStats : barsStats) {
            if(barStats.getTotal() > maxHeight) {
                maxHeight = barStats.getTotal();
            }
        }

        // create x axis labels
        HashMap<Integer, Day> labels = new HashMap<>();

        // prepares the data for the chart
        List<BarEntry> entries = new ArrayList<>();
        int i = 0;
        for (BarStats barStats : barsStats) {
            // Keys are the bar x positions 0, 1, 2 and so on, the same values used for each
            // BarEntry, so the x-axis formatter can map every position to its Day.
            labels.put(i, barStats.getDate());

            // Stack order is already known, in progress, learned, then completely learned; the
            // colors set later follow the same order.
            float[] heights = new float[4];
            heights[0] = barStats.getAlreadyKnown();
            heights[1] = barStats.getInProgress();
            heights[2] = barStats.getLearned();
            heights[3] = barStats.getCompletelyLearned();

            // maps each real height to the height drawn for it
            Map<Float, Float> value = new HashMap<>();
            for (int j = 0; j < heights.length; j++) {
                // A positive segment below a tenth of maxHeight is drawn as (maxHeight + count) *
                // 0.1. For example, with maxHeight 50 and a count of 3, 3 / 50 = 0.06 is below
                // 0.1, so the segment is drawn at 5.3. Zero segments stay zero and larger ones
                // keep their value.
                if (heights[j] > 0 && heights[j] / maxHeight < 0.1) {
                    float perCent10 = (maxHeight + heights[j]) * 0.1f;
                    value.put(heights[j], perCent10);
                    heights[j] = perCent10; // replace with at least 10% of max. height
                } else {
                    value.put(heights[j], heights[j]);
                }
            }

            // create reverse map
            Map<Float, Float> reverseValue = new HashMap<>();
            // The map is inverted so its keys are drawn heights and its values are real counts;
            // for example, 5.3 maps back to 3. The value formatter receives drawn heights and
            // needs this direction.
            for (Float key : value.keySet()) {
                reverseValue.put(value.get(key), key);
            }

            // create an entry
            BarEntry barEntry = new BarEntry(i, heights);
            // The map attached to the entry here is what the value formatter casts and reads back
            // for each segment.
            barEntry.setData(reverseValue);
            entries.add(barEntry);
            i++;
        }

        // create a dataset and give it a type
        BarDataSet dataSet =
                new BarDataSet(entries, "");
        dataSet.b(12f);
        dataSet.e(ContextCompat.getColor(this, R.color.chartLabel));
        // Zero segments get no label. Every other segment looks up its drawn height in the entry's
        // map and prints the real count as an integer, so a segment drawn at 5.3 is labelled "3".
        dataSet.a((value, entry, dataSetIndex, viewPortHandler) -> {
            if (value == 0) {
                return "";
            }
            Map<Float, Float> stackValues = (Map<Float, Float>) entry.a();
            Float realValue = stackValues.get(value);
            return String.valueOf((int) (float) realValue);
        });

        // The four colors are given in the same order as the heights array: already known, in
        // progress, learned, completely learned.
        dataSet.a(ContextCompat.getColor(this, R.color.chartCategoryWordAlreadyKnown),
                ContextCompat.getColor(this, R.color.chartCategoryWordNewInProgress),
                ContextCompat.getColor(this, R.color.chartCategoryWordLearned),
                ContextCompat.getColor(this, R.color.chartCategoryWordCompletelyLearned));
        dataSet.a(false);

        //show the chart
        chart.setVisibility(View.VISIBLE);
        // The formatter receives the position-to-Day map and periodType, and it is set before the
        // data replaces any previous chart content.
        chart.getXAxis().a(new StatsXAxisValueFormatter(this, labels, periodType));
        chart.setData(new BarData(dataSet));

        //scale it
        int totalBars = i;
        // The pair of values passed depends on the bar count: 90 or more bars gives 1 and 2, 20 to
        // 89 bars gives 1.5 and 3, and fewer bars gives 1 and 1.
        if (totalBars >= 90) {
            chart.getViewPortHandler().k(1f);
            chart.getViewPortHandler().i(2f);
        } else if (totalBars >= 20) {
            chart.getViewPortHandler().k(1.5f);
            chart.getViewPortHandler().i(3f);
        } else {
            chart.getViewPortHandler().k(1.0f);
            chart.getViewPortHandler().i(1f);
        }
        // For tall charts with many bars this overrides the pair chosen above; for example, 30
        // bars with maxHeight 120 end with 2 and 4 instead of 1.5 and 3.
        if (maxHeight >= 100 && totalBars >= 20) {
            chart.getViewPortHandler().k(2f);
            chart.getViewPortHandler().i(4f);
        }
        chart.invalidate();
        // Runs only when at least one bar was built, so an empty barsStats skips this call.
        if (totalBars > 0) {
            chart.a(totalBars);
        }
    }

    @Override
    protected boolean shouldShowHomeUp() {
        return true;
    }
}
