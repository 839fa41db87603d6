/*
 * Robolectric tests of the repository against its seed database. They cover the categories and
 * word counts, the status and history trail that learn and review answers leave, and reset. Each
 * test builds the repository from the application context. assertStatus reads the history table
 * directly through a new database helper and checks the events in the order they were inserted.
 */
package core.data.common.repository;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import core.words.model.WordStatus;
import ru.prideren.data.entities.db.CategoryEntity;
import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.utils.WordTextFormatter;

@RunWith(RobolectricTestRunner.class)
public class WordRepositoryTest {

  private final Context context = RuntimeEnvironment.getApplication();
  private final WordRepository repository = new WordRepository(context);

  @Test
  public void seedWordsLoad() {
    List<CategoryEntity> categories = repository.getCategories();
    // The seed holds three categories, with basic first and exactly one marked default.
    assertEquals(3, categories.size());
    assertEquals("basic", categories.get(0).getId());
    assertEquals(1, categories.stream().filter(CategoryEntity::isDefault).count());
    assertEquals(12, repository.getWords(null, Collections.singletonList(WordStatus.NEW)).size());
    Word cat = repository.getById("1").blockingGet();
    assertEquals("cat - кошка", new WordTextFormatter().format(cat));
    assertEquals(4, repository.getWords(Collections.singletonList("food"), null).size());
  }

  @Test
  public void rememberedReviewsMoveOnAndForgottenOnesStayInProgress() {
    // Learning with false puts the word in progress; each remembered review then logs REPEAT and
    // moves the word up, to LEARNED and then COMPLETELY_LEARNED.
    repository.learn(repository.getWord(1), false);
    repository.review(repository.getWord(1), true);
    assertStatus(1, WordStatus.LEARNED, "NEW_IN_PROGRESS", "REPEAT", "LEARNED");
    repository.review(repository.getWord(1), true);
    assertStatus(1, WordStatus.COMPLETELY_LEARNED, "NEW_IN_PROGRESS", "REPEAT", "LEARNED", "REPEAT",
        "COMPLETELY_LEARNED");

    repository.learn(repository.getWord(2), false);
    // A forgotten review from NEW_IN_PROGRESS logs only REPEAT, while a forgotten review from
    // LEARNED also logs the drop back to NEW_IN_PROGRESS.
    repository.review(repository.getWord(2), false);
    assertStatus(2, WordStatus.NEW_IN_PROGRESS, "NEW_IN_PROGRESS", "REPEAT");
    repository.review(repository.getWord(2), true);
    repository.review(repository.getWord(2), false);
    assertStatus(2, WordStatus.NEW_IN_PROGRESS, "NEW_IN_PROGRESS", "REPEAT", "REPEAT", "LEARNED", "REPEAT",
        "NEW_IN_PROGRESS");
    // Word 1 is completely learned by now, so only word 2 is left to review.
    List<Word> toReview = repository.getWords(null, Arrays.asList(WordStatus.NEW_IN_PROGRESS, WordStatus.LEARNED));
    assertEquals(1, toReview.size());
    assertEquals(2, toReview.get(0).getId());
  }

  @Test
  public void resetMakesTheWordNew() {
    repository.learn(repository.getWord(3), true);
    repository.reset(repository.getWord(3));
    assertStatus(3, WordStatus.NEW, "ALREADY_KNOWN", "NEW");
  }

  private void assertStatus(long id, WordStatus status, String... history) {
    assertEquals(status, repository.getWord(id).getStatusEnum());
    List<String> events = new ArrayList<>();
    // Ordering by rowid lists the events in the order they were inserted.
    try (Cursor c = new WordDatabase(context).getReadableDatabase().rawQuery(
        "SELECT event FROM history WHERE word_id = ? ORDER BY rowid", new String[] {String.valueOf(id)})) {
      while (c.moveToNext()) {
        events.add(c.getString(0));
      }
    }
    assertEquals(Arrays.asList(history), events);
  }
}
