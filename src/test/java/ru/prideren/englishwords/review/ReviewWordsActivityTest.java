/*
 * Tests the review list screen. Checking Food and starting fills a list with that category's
 * words, and each row opens a menu. Item 0 resets the word to NEW_IN_PROGRESS with a toast, item 1
 * copies it into Basic words, and the last item starts an editor whose OK result makes the row
 * reload. The repository both finds the expected data and checks what each action wrote.
 */
package ru.prideren.englishwords.review;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import core.data.common.repository.WordRepository;
import core.words.model.WordStatus;
import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.R;

@RunWith(RobolectricTestRunner.class)
public class ReviewWordsActivityTest {

  private final WordRepository repository = new WordRepository(RuntimeEnvironment.getApplication());

  @Test
  public void listsTheCategoryWordsAndActsOnThemFromTheMenu() {
    ReviewWordsActivity activity = Robolectric.setupActivity(ReviewWordsActivity.class);
    RecyclerView categories = activity.findViewById(R.id.review_categories_categories);
    // Child 1 is the Food category, and its label ends with its word count in parentheses.
    CheckBox food = (CheckBox) categories.getChildAt(1);
    assertEquals("Food (4)", food.getText().toString());
    food.setChecked(true);
    activity.findViewById(R.id.review_words_btn_start).performClick();
    // Running the main looper lets the list that was loaded after the start click be shown.
    shadowOf(Looper.getMainLooper()).idle();

    RecyclerView list = activity.findViewById(R.id.review_words_list);
    assertEquals(View.VISIBLE, list.getVisibility());
    assertEquals(4, list.getAdapter().getItemCount());
    View row = list.getChildAt(0);
    // A row shows the English word in text2 and the translation in text1.
    String english = ((TextView) row.findViewById(android.R.id.text2)).getText().toString();
    // The expected word is found by its English text, so the test does not depend on the list
    // having the repository's order.
    Word word = repository.getWords(Collections.singletonList("food"), null).stream()
        .filter(w -> w.getWord().equals(english)).findFirst().get();
    assertEquals(word.getTranslation(), ((TextView) row.findViewById(android.R.id.text1)).getText().toString());

    row.performClick();
    ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    menu.performItemClick(null, 0, 0);
    assertEquals(WordStatus.NEW_IN_PROGRESS, repository.getWord(word.getId()).getStatusEnum());
    assertEquals("The word is being learned again", ShadowToast.getTextOfLatestToast());

    row.performClick();
    menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    assertEquals("Copy to Basic words", menu.getAdapter().getItem(1));
    menu.performItemClick(null, 1, 1);
    // A count of exactly 1 means the copy went into basic once, with status NEW_IN_PROGRESS.
    assertEquals(1, repository.getWords(Collections.singletonList("basic"),
        Collections.singletonList(WordStatus.NEW_IN_PROGRESS)).stream().filter(w -> w.getWord().equals(english)).count());

    row.performClick();
    menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    // The last menu item starts the editor activity, which is not run here. The test makes the
    // edit through the repository and hands RESULT_OK back, so the row must show "loaf" only by
    // reloading from the database.
    menu.performItemClick(null, menu.getCount() - 1, 0);
    repository.updateWord(word.getId(), "loaf", word.getTranslation());
    shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("loaf", ((TextView) list.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
  }
}
