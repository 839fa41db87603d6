/*
 * The same single-choice list as SelectionDialog, but the tapped index goes to a host activity
 * that implements SingleChoiceListener instead of Listener.
 */
package ru.prideren.englishwords.settings;

import java.util.List;

public class SingleChoiceDialog extends SelectionDialog {

  public interface SingleChoiceListener {
    void onSingleChoiceSelected(SingleChoiceDialog dialog, int position);
  }

  public static SingleChoiceDialog newInstance(List<String> items, int selectedIndex) {
    return withItems(new SingleChoiceDialog(), items, selectedIndex);
  }

  @Override
  protected void onSelected(int position) {
    ((SingleChoiceListener) requireActivity()).onSingleChoiceSelected(this, position);
  }
}
