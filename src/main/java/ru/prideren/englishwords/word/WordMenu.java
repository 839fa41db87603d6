/*
 * Collects labelled actions in two parallel lists and shows them as a list dialog that runs the
 * action at the tapped position. Each add method appends one item, except the category methods,
 * which append one item per category; subclasses add their own items through addItem.
 */
package ru.prideren.englishwords.word;

import android.app.Activity;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import core.words.model.settings.options.Language;
import ru.prideren.data.entities.db.Category;
import ru.prideren.englishwords.R;

/** A word's menu: the items in the order they are added. */
public class WordMenu {

  public interface CategoryListener {
    void onCategorySelected(Category category);
  }

  protected final Activity activity;
  /**
   * Kept index-aligned with actions, since addItem is the only place that adds to either list.
   */
  private final List<String> labels = new ArrayList<>();
  private final List<Runnable> actions = new ArrayList<>();

  public WordMenu(Activity activity) {
    this.activity = activity;
  }

  public void addResetItem(Runnable action) {
    addItem(activity.getString(R.string.word_menu_reset), action);
  }

  public void addCategoriesItems(List<Category> categories, Language language, CategoryListener listener) {
    addCategoriesItems(R.string.word_menu_move_to, categories, listener);
  }

  /**
   * The format string takes one argument, the category title; each item's action captures its own
   * category.
   */
  protected void addCategoriesItems(@StringRes int format, List<Category> categories, CategoryListener listener) {
    for (Category category : categories) {
      addItem(activity.getString(format, category.getTitle()), () -> listener.onCategorySelected(category));
    }
  }

  public void addReportItem(Runnable action) {
    addItem(activity.getString(R.string.word_menu_report), action);
  }

  public void addEditItem(Runnable action) {
    addItem(activity.getString(R.string.word_menu_edit), action);
  }

  public void addRemoveItem(Runnable action) {
    addItem(activity.getString(R.string.word_menu_remove), action);
  }

  protected void addItem(String label, Runnable action) {
    labels.add(label);
    actions.add(action);
  }

  public void show(Language language) {
    // Labels are copied to an array when the dialog is shown, and the tapped position indexes
    // actions, so the two lists must stay aligned.
    new AlertDialog.Builder(activity)
        .setItems(labels.toArray(new String[0]), (dialog, which) -> actions.get(which).run())
        .show();
  }
}
