/*
 * Lists categories with their word counts as check boxes for the review screen, starting with none
 * checked and reacting to no selection change.
 */
package ru.prideren.englishwords.review;

import android.util.Pair;

import java.util.Collections;
import java.util.List;

import core.words.model.settings.options.Language;
import ru.prideren.data.entities.db.Category;
import ru.prideren.englishwords.reviewsetup.CategoriesAdapter;

/** The categories to check, none checked at first. */
public class ReviewCategoriesAdapter extends CategoriesAdapter {

  public ReviewCategoriesAdapter(Language language) {
    // The selection callback does nothing, so checking a box only changes what
    // getSelectedCategories returns.
    super(language, anySelected -> {
    });
  }

  public void setCategories(List<Pair<Category, Integer>> categories, int allCount) {
    setData(categories, Collections.emptyList(), allCount);
  }
}
