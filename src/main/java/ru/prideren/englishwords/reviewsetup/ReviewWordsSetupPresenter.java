/*
 * Counts the words of each category within the chosen statuses, sums the counts, and passes both
 * to the setup view along with the show-translation-at-once setting. The loading and content
 * states are set around the repository call, all on the calling thread.
 */
package ru.prideren.englishwords.reviewsetup;

import android.util.Pair;

import java.util.List;

import javax.inject.Inject;

import core.data.common.repository.WordRepository;
import core.words.model.WordStatus;
import ru.prideren.data.entities.db.CategoryEntity;
import ru.prideren.englishwords.common.CategoryLoadingHelper.LoadingState;
import ru.prideren.englishwords.mvp.BasePresenter;
import shared.words.core.settings.ReviewSettings;

public class ReviewWordsSetupPresenter extends BasePresenter<ReviewWordsSetupView> {

  private final WordRepository repository;
  private final ReviewSettings reviewSettings;

  @Inject
  public ReviewWordsSetupPresenter(WordRepository repository, ReviewSettings reviewSettings) {
    this.repository = repository;
    this.reviewSettings = reviewSettings;
  }

  /** Shows each category with the count of its words in the statuses, and the total. */
  public void loadCategories(List<WordStatus> statuses) {
    getView().onLoadingStateChanged(LoadingState.LOADING);
    List<Pair<CategoryEntity, Integer>> categories = repository.countWords(statuses);
    // Counts of 3, 0 and 5 give a total of 8.
    int total = 0;
    for (Pair<CategoryEntity, Integer> category : categories) {
      total += category.second;
    }
    getView().onLoadingStateChanged(LoadingState.CONTENT);
    getView().showCategories(categories, total, reviewSettings.isShowTranslationAtOnce());
  }
}
