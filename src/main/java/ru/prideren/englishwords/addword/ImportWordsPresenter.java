/*
 * Parses an import file into unsaved words for the view, then stores the chosen ones in a category
 * through WordRepository. Both loadWords and addWords call the view, so they must run between
 * attachView and detachView. Both run synchronously on the caller's thread.
 */
package ru.prideren.englishwords.addword;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import core.data.common.repository.WordRepository;
import core.words.model.WordStatus;
import ru.prideren.data.entities.db.Word;
import ru.prideren.data.entities.db.WordEntity;
import ru.prideren.englishwords.mvp.BasePresenter;

public class ImportWordsPresenter extends BasePresenter<ImportWordsView> {

  private final Context context;
  private final WordRepository repository;

  @Inject
  public ImportWordsPresenter(Context context, WordRepository repository) {
    this.context = context;
    this.repository = repository;
  }

  /** Reads a UTF-8 file of "word;translation" lines; lines without ';' are skipped. */
  public void loadWords(Uri fileUri) {
    // Progress is shown before reading and hidden in finally, after both success and failure.
    getView().showProgress(true);
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(
        context.getContentResolver().openInputStream(fileUri), StandardCharsets.UTF_8))) {
      List<Word> words = new ArrayList<>();
      for (String line; (line = reader.readLine()) != null; ) {
        // Only the first ';' splits, and both parts are trimmed: "a ; b;c" gives word "a" and
        // translation "b;c".
        int separator = line.indexOf(';');
        if (separator >= 0) {
          // addWord copies the status, so imported words are stored as NEW.
          words.add(new Word(0, line.substring(0, separator).trim(), line.substring(separator + 1).trim(), "",
              WordStatus.NEW, null));
        }
      }
      getView().showWords(words);
    } catch (IOException e) {
      getView().showError(e);
    } finally {
      getView().showProgress(false);
    }
  }

  public void addWords(List<Word> words, String categoryId) {
    // Holds the last word added; with an empty list the view gets null and 0.
    WordEntity added = null;
    for (Word word : words) {
      added = repository.addWord(word, categoryId);
    }
    // The second argument is the number of words passed in.
    getView().onWordAdded(added, words.size());
  }
}
