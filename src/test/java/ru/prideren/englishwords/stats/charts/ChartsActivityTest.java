/*
 * Builds a word history and checks the stats screen: total and per-period counts, and a stacked
 * bar chart with one bar per day of the period. The repository records learning and reviews for
 * words 1 and 2. Two more rows for word 2 go straight into the history table with day values
 * before today. Switching the period from Week to Month changes the period counts and the number
 * of bars.
 */
package ru.prideren.englishwords.stats.charts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import core.data.common.repository.WordRepository;
import ru.prideren.englishwords.R;
import time.core.Day;

@RunWith(RobolectricTestRunner.class)
public class ChartsActivityTest {

  private static String text(ChartsActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void countsTheHistoryAndDrawsABarADay() {
    WordRepository repository = new WordRepository(RuntimeEnvironment.getApplication());
    repository.learn(repository.getWord(1), false);
    repository.review(repository.getWord(1), true);
    repository.learn(repository.getWord(2), false);
    // This opens the same "words.db" file the repository writes, so the screen reads both kinds of
    // rows.
    try (SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
        .getDatabasePath("words.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
      // The rows are for word 2: a REPEAT one day ago and an ALREADY_KNOWN ten days ago, as day
      // numbers counted back from Day.today().
      db.execSQL("INSERT INTO history VALUES (2, ?, 'REPEAT'), (2, ?, 'ALREADY_KNOWN')",
          new Object[] {Day.today().getValue() - 1, Day.today().getValue() - 10});
    }

    ChartsActivity activity = Robolectric.setupActivity(ChartsActivity.class);
    assertEquals("Week", text(activity, R.id.values_period_title));
    assertEquals("1", text(activity, R.id.stats_number_value_total_memorized));
    assertEquals("2", text(activity, R.id.stats_number_value_total_repeated));
    assertEquals("1", text(activity, R.id.stats_number_value_total_already_known));
    // The ALREADY_KNOWN row is ten days old, so it counts in the total but not in the week's
    // period.
    assertEquals("0", text(activity, R.id.stats_number_value_period_already_known));
    assertEquals("2", text(activity, R.id.stats_number_value_period_repeated));
    assertEquals("1", text(activity, R.id.stats_number_value_total_memorizing));
    BarChart chart = activity.findViewById(R.id.stats_chart);
    BarDataSet bars = chart.getData().dataSet;
    // A week gives 7 bars, with today at the last index, 6, stacked from four values.
    assertEquals(7, bars.entries.size());
    assertArrayEquals(new float[] {0, 2, 1, 0}, bars.entries.get(6).yVals, 0);
    assertArrayEquals(new float[] {0, 0, 0, 0}, bars.entries.get(5).yVals, 0);
    assertEquals("1", bars.valueFormatter.getFormattedValue(1, bars.entries.get(6), 0, null));
    // The chart is laid out and drawn into a bitmap so its drawing code runs with this data.
    chart.layout(0, 0, 480, 320);
    chart.draw(new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888)));

    activity.findViewById(R.id.stats_period_container).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
    assertEquals("Month", text(activity, R.id.values_period_title));
    // Ten days ago is inside the month, so the ALREADY_KNOWN row now counts for the period.
    assertEquals("1", text(activity, R.id.stats_number_value_period_already_known));
    assertEquals(30, chart.getData().dataSet.entries.size());
    // With 30 bars and today at index 29, ten days ago is 29 - 10 = 19, where the ALREADY_KNOWN
    // value appears.
    assertArrayEquals(new float[] {1, 0, 0, 0}, chart.getData().dataSet.entries.get(19).yVals, 0);
  }
}
