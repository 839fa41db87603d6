/*
 * Shows one check box per category, labelled with its title and word count, and keeps the ids of
 * checked categories in a set apart from the list. setData replaces both the rows and the checked
 * set. Toggling a box updates the set and tells the SelectionListener whether any listed category
 * is checked.
 */
package ru.prideren.englishwords.reviewsetup;

import android.util.Pair;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import core.words.model.settings.options.Language;
import ru.prideren.data.entities.db.Category;

/** A check box for each category, with the count of its words. */
public class CategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public interface SelectionListener {
    void onSelectionChanged(boolean anySelected);
  }

  private final List<Pair<? extends Category, Integer>> categories = new ArrayList<>();
  /**
   * Ids with no row in the list are kept here but left out of getSelectedCategories.
   */
  private final Set<String> selectedIds = new HashSet<>();
  private final SelectionListener listener;

  public CategoriesAdapter(Language language, SelectionListener listener) {
    this.listener = listener;
  }

  public void setData(List<? extends Pair<? extends Category, Integer>> categories, List<String> preselectedIds,
      int totalWordsCount) {
    this.categories.clear();
    this.categories.addAll(categories);
    selectedIds.clear();
    selectedIds.addAll(preselectedIds);
    notifyDataSetChanged();
  }

  /** The ids of the checked categories, in the order of the list. */
  public List<String> getSelectedCategories() {
    List<String> ids = new ArrayList<>();
    for (Pair<? extends Category, Integer> category : categories) {
      // Walks the list rather than the set, which gives list order and skips preselected ids that
      // have no row.
      if (selectedIds.contains(category.first.getId())) {
        ids.add(category.first.getId());
      }
    }
    return ids;
  }

  @Override
  public int getItemCount() {
    return categories.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new RecyclerView.ViewHolder(new CheckBox(parent.getContext())) {
    };
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Category category = categories.get(position).first;
    CheckBox checkBox = (CheckBox) holder.itemView;
    // A recycled box may still carry the previous row's listener. Without clearing it, setChecked
    // below would add or remove that other category's id.
    checkBox.setOnCheckedChangeListener(null);
    // The label is the title followed by the count in brackets, as in "Animals (12)".
    checkBox.setText(category.getTitle() + " (" + categories.get(position).second + ")");
    checkBox.setChecked(selectedIds.contains(category.getId()));
    checkBox.setOnCheckedChangeListener((view, checked) -> {
      if (checked) {
        selectedIds.add(category.getId());
      } else {
        selectedIds.remove(category.getId());
      }
      // Reports whether any listed category is checked, not only the one just toggled.
      listener.onSelectionChanged(!getSelectedCategories().isEmpty());
    });
  }
}
