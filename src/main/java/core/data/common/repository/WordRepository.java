/*
 * Reads and writes words, categories and history synchronously on the calling thread; only getById
 * waits until the Single is subscribed. All status changes go through setStatus, which skips a
 * status equal to the one on the passed word. Word objects never change, so after learn, review,
 * reset or setStatus the caller's Word still holds the old status and must be reloaded to show the
 * new one. getWords builds a WHERE clause and its arguments in matching order, and queryWords
 * turns each row into a WordEntity, ordered by id.
 */
package core.data.common.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import core.words.model.WordStatus;
import io.reactivex.Single;
import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.CategoryEntity;
import ru.prideren.data.entities.db.Word;
import ru.prideren.data.entities.db.WordEntity;
import time.core.Day;

/**
 * The learner's words and categories, and the status rules: every status change and every review
 * answer is written to the history table.
 */
@Singleton
public class WordRepository {

  /**
   * History event for a review answer, written besides any status event; countHistory counts it
   * the same way as a status name.
   */
  public static final String REPEAT = "REPEAT";
  /**
   * These are exactly the two statuses from which a remembered review answer moves a word up.
   */
  public static final List<WordStatus> TO_REVIEW =
      Arrays.asList(WordStatus.NEW_IN_PROGRESS, WordStatus.LEARNED);

  private final WordDatabase database;

  @Inject
  public WordRepository(Context context) {
    // The helper opens lazily: words.db is created and seeded on the first getReadableDatabase or
    // getWritableDatabase call.
    database = new WordDatabase(context);
  }

  public Single<Word> getById(String id) {
    // Long.parseLong and the query run on subscription, so a non-numeric id or an id with no row
    // reaches the subscriber as an error.
    return Single.fromCallable(() -> getWord(Long.parseLong(id)));
  }

  public Word getWord(long id) {
    // Throws IndexOutOfBoundsException when no row has the id.
    return queryWords("id = ?", Collections.singletonList(String.valueOf(id))).get(0);
  }

  /** The words of the given categories in the given statuses; null stands for all of them. */
  public List<Word> getWords(List<String> categoryIds, List<WordStatus> statuses) {
    List<String> where = new ArrayList<>();
    List<String> args = new ArrayList<>();
    // The category clause and its arguments come before the status ones, so the placeholders line
    // up: ["a","b"] and [NEW] give "category_id IN (?,?) AND status IN (?)" with a, b, NEW.
    if (categoryIds != null) {
      where.add(in("category_id", categoryIds.size()));
      args.addAll(categoryIds);
    }
    if (statuses != null) {
      where.add(in("status", statuses.size()));
      for (WordStatus status : statuses) {
        args.add(status.name());
      }
    }
    // With neither filter the selection is null, which returns every word.
    return queryWords(where.isEmpty() ? null : TextUtils.join(" AND ", where), args);
  }

  public List<CategoryEntity> getCategories() {
    List<CategoryEntity> categories = new ArrayList<>();
    // Ordering by rowid keeps insertion order, which for seeded categories is the seed file's
    // order. Columns are read by index, in table order: id, title, is_default.
    try (Cursor c = database.getReadableDatabase().query("categories", null, null, null, null, null, "rowid")) {
      while (c.moveToNext()) {
        categories.add(new CategoryEntity(c.getString(0), c.getString(1), c.getInt(2) != 0));
      }
    }
    return categories;
  }

  public List<Category> getOtherCategories(List<String> categoryIds) {
    List<Category> others = new ArrayList<>();
    for (CategoryEntity category : getCategories()) {
      // Keeps the categories whose id is not in categoryIds; an empty list keeps them all.
      if (!categoryIds.contains(category.getId())) {
        others.add(category);
      }
    }
    return others;
  }

  /** Each category with the count of its words in the given statuses. */
  public List<Pair<CategoryEntity, Integer>> countWords(List<WordStatus> statuses) {
    List<Pair<CategoryEntity, Integer>> counts = new ArrayList<>();
    for (CategoryEntity category : getCategories()) {
      // Runs one words query per category and counts the loaded list; null statuses count every
      // word in the category.
      counts.add(new Pair<>(category, getWords(Collections.singletonList(category.getId()), statuses).size()));
    }
    return counts;
  }

  /** Learning a new word: the learner already knows it, or starts learning it. */
  public void learn(Word word, boolean known) {
    setStatus(word, known ? WordStatus.ALREADY_KNOWN : WordStatus.NEW_IN_PROGRESS);
  }

  /**
   * A review answer: a remembered word moves from NEW_IN_PROGRESS to LEARNED and from LEARNED
   * to COMPLETELY_LEARNED; a forgotten one is NEW_IN_PROGRESS.
   */
  public void review(Word word, boolean remembered) {
    addHistory(word.getId(), REPEAT);
    // The status to move from is taken from the passed object, not from the stored row.
    WordStatus status = word.getStatusEnum();
    // LEARNED remembered becomes COMPLETELY_LEARNED, writing REPEAT and then COMPLETELY_LEARNED.
    // NEW_IN_PROGRESS forgotten keeps its status, so only REPEAT is written. A remembered answer
    // changes nothing for any status outside TO_REVIEW.
    if (!remembered) {
      setStatus(word, WordStatus.NEW_IN_PROGRESS);
    } else if (status == WordStatus.NEW_IN_PROGRESS) {
      setStatus(word, WordStatus.LEARNED);
    } else if (status == WordStatus.LEARNED) {
      setStatus(word, WordStatus.COMPLETELY_LEARNED);
    }
  }

  public void reset(Word word) {
    setStatus(word, WordStatus.NEW);
  }

  public void setStatus(Word word, WordStatus status) {
    // An equal status means no update and no history row.
    if (word.getStatusEnum() == status) {
      return;
    }
    ContentValues values = new ContentValues();
    values.put("status", status.name());
    updateWord(word.getId(), values);
    addHistory(word.getId(), status.name());
  }

  /**
   * Changes only the text: status, transcription and history stay as they are.
   */
  public void updateWord(long id, String word, String translation) {
    ContentValues values = new ContentValues();
    values.put("word", word);
    values.put("translation", translation);
    updateWord(id, values);
  }

  /** Adds a copy of the word to the category. */
  public WordEntity addWord(Word word, String categoryId) {
    ContentValues values = new ContentValues();
    values.put("word", word.getWord());
    values.put("translation", word.getTranslation());
    values.put("transcription", word.getTranscription());
    values.put("status", word.getStatusEnum().name());
    values.put("category_id", categoryId);
    // insert returns the new rowid, which here is the id column because id is INTEGER PRIMARY KEY;
    // reading the row back gives the copy its assigned id. The status comes from the source word,
    // and no history row is written.
    return (WordEntity) getWord(database.getWritableDatabase().insert("words", null, values));
  }

  public void moveToCategory(Word word, String categoryId) {
    ContentValues values = new ContentValues();
    values.put("category_id", categoryId);
    updateWord(word.getId(), values);
  }

  public void remove(Word word) {
    // The word's history rows are kept, so countHistory still counts them.
    database.getWritableDatabase().delete("words", "id = ?", new String[] {String.valueOf(word.getId())});
  }

  /** The history's events counted for each day: day, event, count. */
  public TreeMap<Integer, Map<String, Integer>> countHistory() {
    // TreeMap keeps the days ascending. For example, two REPEAT rows and one LEARNED row on one
    // day give {day: {REPEAT=2, LEARNED=1}}.
    TreeMap<Integer, Map<String, Integer>> days = new TreeMap<>();
    try (Cursor c = database.getReadableDatabase().rawQuery(
        "SELECT day, event, COUNT(*) FROM history GROUP BY day, event", null)) {
      while (c.moveToNext()) {
        if (!days.containsKey(c.getInt(0))) {
          days.put(c.getInt(0), new HashMap<>());
        }
        days.get(c.getInt(0)).put(c.getString(1), c.getInt(2));
      }
    }
    return days;
  }

  private void updateWord(long id, ContentValues values) {
    database.getWritableDatabase().update("words", values, "id = ?", new String[] {String.valueOf(id)});
  }

  private void addHistory(long wordId, String event) {
    ContentValues values = new ContentValues();
    values.put("word_id", wordId);
    values.put("day", Day.today().getValue());
    values.put("event", event);
    database.getWritableDatabase().insert("history", null, values);
  }

  private List<Word> queryWords(String where, List<String> args) {
    List<Word> words = new ArrayList<>();
    try (Cursor c = database.getReadableDatabase().query("words",
        new String[] {"id", "word", "translation", "transcription", "status", "category_id"},
        where, args.toArray(new String[0]), null, null, "id")) {
      while (c.moveToNext()) {
        // WordStatus.valueOf throws IllegalArgumentException for a stored name that matches no
        // constant.
        words.add(new WordEntity(c.getLong(0), c.getString(1), c.getString(2), c.getString(3),
            WordStatus.valueOf(c.getString(4)), c.getString(5)));
      }
    }
    return words;
  }

  private static String in(String column, int count) {
    // in("status", 3) gives "status IN (?,?,?)".
    return column + " IN (" + TextUtils.join(",", Collections.nCopies(count, "?")) + ")";
  }
}
