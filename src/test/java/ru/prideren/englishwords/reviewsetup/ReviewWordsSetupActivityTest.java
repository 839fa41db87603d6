/*
 * Tests the review setup screen. It shows category checkboxes with word counts that follow the
 * chosen statuses, a status dialog, a first-language choice and an auto-TTS switch. Starting opens
 * ReviewCardsActivity with these choices as extras and saves them in ReviewSettings, where a fresh
 * ReviewSettings reads them back.
 */
package ru.prideren.englishwords.reviewsetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import core.data.common.repository.WordRepository;
import core.words.model.WordStatus;
import ru.prideren.englishwords.R;
import ru.prideren.englishwords.reviewcards.ReviewCardsActivity;
import shared.words.core.settings.ReviewSettings;

@RunWith(RobolectricTestRunner.class)
public class ReviewWordsSetupActivityTest {

  /**
   * The click shows a dialog through the main looper, so the looper runs before the latest dialog
   * is read.
   */
  private static AlertDialog clickAndGetDialog(ReviewWordsSetupActivity activity, int viewId) {
    activity.findViewById(viewId).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  @Test
  public void startsTheReviewWithTheChoicesAndKeepsThem() {
    WordRepository repository = new WordRepository(RuntimeEnvironment.getApplication());
    // With word 1 learned, basic shows a count of 1 under the default status choice.
    repository.learn(repository.getWord(1), false);
    ReviewWordsSetupActivity activity = Robolectric.setupActivity(ReviewWordsSetupActivity.class);
    RecyclerView categories = activity.findViewById(R.id.review_categories_categories);
    CheckBox basic = (CheckBox) categories.getChildAt(0);
    // By default Basic words is checked and Food is not.
    assertEquals("Basic words (1)", basic.getText().toString());
    assertTrue(basic.isChecked());
    assertFalse(((CheckBox) categories.getChildAt(1)).isChecked());

    AlertDialog statuses = clickAndGetDialog(activity, R.id.review_word_statuses_selection);
    ListView items = statuses.getListView();
    // Clicking item 0 changes the status choice. After confirming, the basic count becomes 4 and
    // the chosen statuses are the three asserted below.
    items.performItemClick(null, 0, 0);
    statuses.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Basic words (4)", basic.getText().toString());

    // Index 1 of the language list is saved as first-language index 1 and sent as
    // foreign_word_first true.
    clickAndGetDialog(activity, R.id.review_first_language_selection).getListView().performItemClick(null, 1, 1);
    ((CompoundButton) activity.findViewById(R.id.review_auto_tts)).setChecked(true);
    activity.findViewById(R.id.review_words_btn_start).performClick();

    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(ReviewCardsActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(Collections.singletonList("basic"), started.getSerializableExtra("category_ids"));
    assertEquals(Arrays.asList(WordStatus.NEW, WordStatus.NEW_IN_PROGRESS, WordStatus.LEARNED),
        started.getSerializableExtra("word_statuses"));
    // hide_translation is true although this test never sets it.
    assertTrue(started.getBooleanExtra("hide_translation", false));
    assertTrue(started.getBooleanExtra("foreign_word_first", false));
    assertTrue(started.getBooleanExtra("auto_tts", false));

    ReviewSettings saved = new ReviewSettings(RuntimeEnvironment.getApplication());
    assertEquals(1, saved.getFirstLanguageIndex());
    assertTrue(saved.isAutoTts());
    // The categories are saved as a set, while the extra carries them as a list.
    assertEquals(Collections.singleton("basic"), saved.getSelectedCategories());
    assertEquals(Arrays.asList(WordStatus.NEW, WordStatus.NEW_IN_PROGRESS, WordStatus.LEARNED),
        saved.getWordStatuses());
  }
}
