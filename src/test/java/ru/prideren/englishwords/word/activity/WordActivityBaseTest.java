/*
 * Tests the learning screen in NEW_ONLY and SMART modes. Pages are fragments in a ViewPager2, and
 * the review tab carries a badge counting words being learned. Learning the last new word moves
 * the pager to the review page, and a rotation keeps the page working. open() starts the activity
 * with the mode extra and runs the main looper so the pages exist before page() looks them up.
 */
package ru.prideren.englishwords.word.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import core.data.common.repository.WordRepository;
import core.words.model.WordStatus;
import ru.prideren.englishwords.R;
import za.WordMode;

@RunWith(RobolectricTestRunner.class)
public class WordActivityBaseTest {

  private final WordRepository repository = new WordRepository(RuntimeEnvironment.getApplication());

  private ActivityController<WordActivityBase> open(WordMode mode) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordActivityBase.class).putExtra("mode", mode);
    ActivityController<WordActivityBase> controller = Robolectric.buildActivity(WordActivityBase.class, intent).setup();
    shadowOf(Looper.getMainLooper()).idle();
    return controller;
  }

  private View page(WordActivityBase activity, int position) {
    // The lookup uses ViewPager2's fragment tag, "f" followed by the item id, and assumes the id
    // equals the position.
    return activity.getSupportFragmentManager().findFragmentByTag("f" + position).requireView();
  }

  private static String text(View page, int id) {
    return ((TextView) page.findViewById(id)).getText().toString();
  }

  @Test
  public void learningANewWordCountsItOnTheReviewBadge() {
    WordActivityBase activity = open(WordMode.NEW_ONLY).get();
    TextView badge = activity.reviewTab.getCustomView().findViewById(R.id.badge_view);
    // The badge stays hidden while no word is being learned.
    assertEquals(View.GONE, badge.getVisibility());
    View page = page(activity, 0);
    assertEquals("cat", text(page, R.id.word_text));
    assertEquals("Learn", text(page, R.id.word_btn_second));

    page.findViewById(R.id.word_btn_second).performClick();
    // Moving the looper clock forward one second runs delayed work, such as showing the next word,
    // before the checks.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

    assertEquals(WordStatus.NEW_IN_PROGRESS, repository.getWord(1).getStatusEnum());
    // The same page view now shows the next new word, "dog", so the page is reused rather than
    // replaced.
    assertEquals("dog", text(page, R.id.word_text));
    assertEquals(View.VISIBLE, badge.getVisibility());
    assertEquals("1", badge.getText().toString());
  }

  @Test
  public void aRotationKeepsThePageAndItsButtons() {
    ActivityController<WordActivityBase> controller = open(WordMode.NEW_ONLY);
    Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
    landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
    // The controller creates a new activity for the new configuration, so the page is looked up
    // from controller.get() after the change.
    controller.configurationChange(landscape);
    shadowOf(Looper.getMainLooper()).idle();
    View page = page(controller.get(), 0);
    assertEquals("cat", text(page, R.id.word_text));
    page.findViewById(R.id.word_btn_second).performClick();
    assertEquals(WordStatus.NEW_IN_PROGRESS, repository.getWord(1).getStatusEnum());
  }

  @Test
  public void theLastNewWordLearnedSwitchesToTheReviewTab() {
    // Learning words 2 to 12 leaves word 1 as the only new word, so learning it empties the
    // new-word page.
    for (int i = 2; i <= 12; i++) {
      repository.learn(repository.getWord(i), true);
    }
    WordActivityBase activity = open(WordMode.NEW_ONLY).get();
    page(activity, 0).findViewById(R.id.word_btn_second).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(1, activity.wordPager.getCurrentItem());
    assertEquals("No words here", text(page(activity, 0), R.id.word_text));
    // The review page's first button, "Remember", moves word 1 from being learned to LEARNED.
    assertEquals("Remember", text(page(activity, 1), R.id.word_btn_first));
    page(activity, 1).findViewById(R.id.word_btn_first).performClick();
    assertEquals(WordStatus.LEARNED, repository.getWord(1).getStatusEnum());
  }

  @Test
  public void smartModeShowsOnePageWithoutTabsAndReviewWordsFirst() {
    // Learning word 5 gives SMART mode a review word, which it shows before any new word.
    repository.learn(repository.getWord(5), false);
    WordActivityBase activity = open(WordMode.SMART).get();
    ViewPager2 pager = activity.findViewById(R.id.word_fragment_pager);

    assertEquals(1, pager.getAdapter().getItemCount());
    // In SMART mode the tabs are INVISIBLE rather than GONE, and no review tab is created.
    assertEquals(View.INVISIBLE, activity.tabLayout.getVisibility());
    assertNull(activity.reviewTab);
    View page = page(activity, 0);
    assertEquals("bread", text(page, R.id.word_text));
    page.findViewById(R.id.word_btn_first).performClick();
    assertEquals(WordStatus.LEARNED, repository.getWord(5).getStatusEnum());
    assertEquals("cat", text(page, R.id.word_text));
    assertEquals("I know it", text(page, R.id.word_btn_first));
  }
}
