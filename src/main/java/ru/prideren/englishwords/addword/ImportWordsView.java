/*
 * Callbacks ImportWordsPresenter sends to its screen: parsed words, a read error, the add result,
 * and progress on or off.
 */
package ru.prideren.englishwords.addword;

import java.util.List;

import ru.prideren.data.entities.db.Word;
import ru.prideren.data.entities.db.WordEntity;

public interface ImportWordsView {

  void showWords(List<Word> words);

  void showError(Throwable throwable);

  void onWordAdded(WordEntity word, int localId);

  void showProgress(boolean show);
}
