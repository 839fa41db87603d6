/*
 * Runs a card review: it loads the words of the given categories and statuses, keeps them in card
 * order, and applies each card action to the repository before telling the view. Reset and removed
 * words leave the list, and reloaded words replace their entries, so finishReview acts only on the
 * cards still in it.
 */
package ru.prideren.englishwords.reviewcards;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import core.data.common.repository.WordRepository;
import core.words.model.WordStatus;
import core.words.model.review.ReviewWord;
import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.mvp.BasePresenter;

public class ReviewCardsPresenter extends BasePresenter<ReviewCardsView> {

  private final WordRepository repository;
  /** The words of the review, in the order of the cards. */
  private final List<ReviewWord> words = new ArrayList<>();

  @Inject
  public ReviewCardsPresenter(WordRepository repository) {
    this.repository = repository;
  }

  /**
   * The view gets a copy, so its changes to that list leave the presenter's order alone.
   */
  public void loadWords(List<String> categoryIds, boolean hideTranslation, List<WordStatus> wordStatuses) {
    getView().showLoading(true);
    words.clear();
    for (Word word : repository.getWords(categoryIds, wordStatuses)) {
      words.add(new ReviewWord(word));
    }
    getView().showLoading(false);
    getView().showWords(new ArrayList<>(words));
  }

  /** Shows the menu with the categories the word is not in. */
  public void requestWordMenu(ReviewWord word, List<String> categoryIds) {
    // categoryIds is passed to getOtherCategories as given.
    getView().showWordMenu(word, repository.getOtherCategories(categoryIds));
  }

  public void resetWord(ReviewWord word) {
    repository.reset(word.getWord());
    // Taken out so finishReview does not record it.
    words.remove(word);
    getView().onWordReset(word);
  }

  public void moveWordToCategory(ReviewWord word, Category category) {
    repository.moveToCategory(word.getWord(), category.getId());
    // Reloads the word so its card shows the new category.
    reloadWord(word.getWord().getId());
    getView().onWordCopied(word.getWord(), category.getTitle());
  }

  public void removeWord(ReviewWord word) {
    repository.remove(word.getWord());
    words.remove(word);
    getView().onWordCompleted(word);
  }

  /**
   * Reads the word again by id and puts it in place of every entry with that id. A word that is
   * not in the list is still sent to the view.
   */
  public void reloadWord(long wordId) {
    ReviewWord word = new ReviewWord(repository.getWord(wordId));
    for (int i = 0; i < words.size(); i++) {
      if (words.get(i).getWord().getId() == wordId) {
        words.set(i, word);
      }
    }
    getView().onWordUpdated(word);
  }

  /** Records the review: each word of it is remembered. */
  public void finishReview() {
    for (ReviewWord word : words) {
      repository.review(word.getWord(), true);
    }
  }
}
