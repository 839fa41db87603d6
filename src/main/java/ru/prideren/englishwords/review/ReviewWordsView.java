/*
 * Callbacks through which ReviewWordsPresenter hands the review list screen its loading state, the
 * categories with counts, the words with their display mode, a word's menu and the notices after a
 * word is moved or copied.
 */
package ru.prideren.englishwords.review;

import android.util.Pair;

import java.util.List;

import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.util.ContentStateSwitcher;
import shared.data.core.settings.options.FirstWordMode;

public interface ReviewWordsView {

  void onError(Throwable error);

  void showCategories(List<Pair<Category, Integer>> categoriesStats, int allCount);

  void showWords(List<Word> words, FirstWordMode mode);

  void showReviewState(ContentStateSwitcher.State state);

  /**
   * allCategories holds what the presenter got for the word from getOtherCategories.
   */
  void showWordMenu(Word selectedWord, List<Category> allCategories);

  void showInProgressNotification(Word word);

  void showCopiedNotification(Word word, String copied);
}
