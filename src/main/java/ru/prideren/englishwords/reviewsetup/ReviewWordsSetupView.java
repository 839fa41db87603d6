/*
 * Callbacks for the review setup screen: the loading state, errors, and the categories with their
 * counts, the total and the translation setting.
 */
package ru.prideren.englishwords.reviewsetup;

import android.util.Pair;

import java.util.List;

import ru.prideren.data.entities.db.CategoryEntity;
import ru.prideren.englishwords.common.CategoryLoadingHelper;

public interface ReviewWordsSetupView {

  void onLoadingStateChanged(CategoryLoadingHelper.LoadingState loadingState);

  void onError(Throwable throwable);

  void showCategories(List<Pair<CategoryEntity, Integer>> pairs, int totalWordsCount, boolean translationAtOnce);
}
