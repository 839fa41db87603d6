/*
 * SQLiteOpenHelper for words.db at schema version 1, with three tables: categories, words and
 * history. When the file is first created, onCreate reads the seed file line by line. A line
 * starting with '=' becomes a category row. A line with exactly three ';'-separated fields becomes
 * a NEW word in the most recent category. The seed file must be UTF-8.
 */
package core.data.common.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import core.words.model.WordStatus;

/** The words database, filled with the seed words of assets/words.txt when it is created. */
class WordDatabase extends SQLiteOpenHelper {

  private final Context context;

  WordDatabase(Context context) {
    super(context, "words.db", null, 1);
    this.context = context;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE categories (id TEXT PRIMARY KEY, title TEXT, is_default INTEGER)");
    db.execSQL("CREATE TABLE words (id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT,"
        + " translation TEXT, transcription TEXT, status TEXT, category_id TEXT)");
    // History has no key: each row is one event for one word on one day, either REPEAT or a status
    // name.
    db.execSQL("CREATE TABLE history (word_id INTEGER, day INTEGER, event TEXT)");
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(
        context.getAssets().open("words.txt"), StandardCharsets.UTF_8))) {
      // Each word takes the id of the last category line above it; words above any category line
      // get a null category.
      String categoryId = null;
      for (String line; (line = reader.readLine()) != null; ) {
        // split drops trailing empty fields, so "a;b;" has two fields and is skipped as a word.
        String[] fields = line.split(";");
        ContentValues values = new ContentValues();
        if (line.startsWith("=")) {
          // "=basic;Basic;x" gives id "basic", title "Basic" and is_default true; "=basic;Basic"
          // gives is_default false. A category line must have a title field after its id.
          categoryId = fields[0].substring(1);
          values.put("id", categoryId);
          values.put("title", fields[1]);
          // Any third field counts, whatever its text; the value is stored as 1 or 0, and
          // getCategories reads back any nonzero value as true.
          values.put("is_default", fields.length > 2);
          db.insert("categories", null, values);
        } else if (fields.length == 3) {
          values.put("word", fields[0]);
          values.put("translation", fields[1]);
          values.put("transcription", fields[2]);
          values.put("status", WordStatus.NEW.name());
          values.put("category_id", categoryId);
          db.insert("words", null, values);
        }
      }
    } catch (IOException e) {
      // onCreate cannot declare IOException, so a read failure is rethrown as an unchecked
      // exception.
      throw new IllegalStateException(e);
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }
}
