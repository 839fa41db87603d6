/*
 * Loads review data from the word repository and pushes it to a ReviewWordsView: the categories
 * with their counts, the words of the chosen categories, and the menu of other categories for a
 * word. Each call runs on the calling thread. It sets the loading state first, then the result
 * state, then hands over the data. The word actions change the repository and then notify the
 * view.
 */
package ru.prideren.englishwords.review;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import core.data.common.repository.WordRepository;
import core.words.model.WordStatus;
import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.CategoryEntity;
import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.mvp.BasePresenter;
import ru.prideren.englishwords.util.ContentStateSwitcher.State;
import shared.data.core.settings.options.FirstWordMode;

public class ReviewWordsPresenter extends BasePresenter<ReviewWordsView> {

  private final WordRepository repository;

  @Inject
  public ReviewWordsPresenter(WordRepository repository) {
    this.repository = repository;
  }

  /** Shows each category with the count of its words, and the count of all words. */
  public void loadCategories() {
    getView().showReviewState(State.LOADING);
    List<Pair<Category, Integer>> categories = new ArrayList<>();
    int allCount = 0;
    // Copies each pair because a list of CategoryEntity pairs cannot be passed as a list of
    // Category pairs. The counts are summed, so counts 4 and 6 give an allCount of 10.
    for (Pair<CategoryEntity, Integer> category : repository.countWords(null)) {
      categories.add(new Pair<>(category.first, category.second));
      allCount += category.second;
    }
    getView().showReviewState(State.CONTENT);
    getView().showCategories(categories, allCount);
  }

  public void loadWords(List<String> categories, FirstWordMode mode) {
    getView().showReviewState(State.LOADING);
    List<Word> words = repository.getWords(categories, null);
    // An empty result still reaches showWords, after the EMPTY state is set.
    getView().showReviewState(words.isEmpty() ? State.EMPTY : State.CONTENT);
    getView().showWords(words, mode);
  }

  /** Shows the menu with the categories the word can be copied to. */
  public void loadWordMenu(Word word) {
    getView().showWordMenu(word, repository.getOtherCategories(Collections.singletonList(word.getCategoryId())));
  }

  public void moveToInProgress(Word word) {
    repository.setStatus(word, WordStatus.NEW_IN_PROGRESS);
    // The view is told only after the new status is stored.
    getView().showInProgressNotification(word);
  }

  public void copyToCategory(Word word, Category category) {
    repository.addWord(word, category.getId());
    getView().showCopiedNotification(word, category.getTitle());
  }
}
