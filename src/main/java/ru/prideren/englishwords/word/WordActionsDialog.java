/*
 * A word menu with preset items for in progress, copy to a category and edit, added in the order
 * the setters are called.
 */
package ru.prideren.englishwords.word;

import android.app.Activity;

import java.util.List;

import core.words.model.settings.options.Language;
import ru.prideren.data.entities.db.Category;
import ru.prideren.englishwords.R;

public class WordActionsDialog extends WordMenu {

  public WordActionsDialog(Activity activity) {
    super(activity);
  }

  public void setInProgressListener(Runnable listener) {
    addItem(activity.getString(R.string.word_menu_in_progress), listener);
  }

  public void setCategories(List<Category> categories, Language language, CategoryListener listener) {
    // Each category adds one item, labelled through the copy-to format with its title.
    addCategoriesItems(R.string.word_menu_copy_to, categories, listener);
  }

  public void setEditListener(Runnable listener) {
    addEditItem(listener);
  }
}
