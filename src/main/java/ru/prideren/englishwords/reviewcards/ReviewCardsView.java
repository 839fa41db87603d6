/*
 * Callbacks through which ReviewCardsPresenter gives the card screen its words, its loading state,
 * a word's category menu and the result of each card action.
 */
package ru.prideren.englishwords.reviewcards;

import java.util.List;

import core.words.model.review.ReviewWord;
import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Word;

public interface ReviewCardsView {

  void showWords(List<ReviewWord> words);

  void onWordUpdated(ReviewWord word);

  void showError(Throwable ex);

  void showLoading(boolean shown);

  void onWordCopied(Word word, String categoryTitle);

  void showWordMenu(ReviewWord reviewWord, List<Category> categories);

  void onWordCompleted(ReviewWord word);

  void onWordReset(ReviewWord reviewWord);
}
