/*
 * Shows a single-choice list of strings with one item preselected; a tap reports its index and
 * closes the dialog. The items and the index go into the fragment arguments through withItems,
 * which subclasses reuse with their own instance. onSelected is the hook subclasses override to
 * report somewhere else.
 */
package ru.prideren.englishwords.settings;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/** Picks one of the items; the host activity hears of the choice. */
public class SelectionDialog extends DialogFragment {

  public interface Listener {
    void onItemSelected(SelectionDialog dialog, int position);
  }

  public static SelectionDialog newInstance(List<String> items, int selectedIndex) {
    return withItems(new SelectionDialog(), items, selectedIndex);
  }

  /**
   * Generic so that a subclass gets its own type back. The items are copied into an ArrayList
   * because putStringArrayList takes one.
   */
  protected static <T extends SelectionDialog> T withItems(T dialog, List<String> items, int selectedIndex) {
    Bundle args = new Bundle();
    args.putStringArrayList("items", new ArrayList<>(items));
    args.putInt("selected", selectedIndex);
    dialog.setArguments(args);
    return dialog;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    List<String> items = getArguments().getStringArrayList("items");
    return new AlertDialog.Builder(requireContext())
        .setSingleChoiceItems(items.toArray(new String[0]), getArguments().getInt("selected"),
            (dialog, which) -> {
              onSelected(which);
              // Dismisses after reporting, so the host sees the choice before the dialog closes.
              dismiss();
            })
        .create();
  }

  /**
   * The host activity must implement Listener, or the cast throws.
   */
  protected void onSelected(int position) {
    ((Listener) requireActivity()).onItemSelected(this, position);
  }
}
