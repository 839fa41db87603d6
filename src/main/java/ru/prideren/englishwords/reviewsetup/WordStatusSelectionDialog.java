/*
 * Shows every WordStatus in a multiple-choice list, with the statuses passed to newInstance
 * checked. The checks live in an array captured by the click listener. OK gathers the checked
 * statuses in enum order and hands them to the host activity, which must implement
 * WordStatusSelectionListener.
 */
package ru.prideren.englishwords.reviewsetup;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import core.words.model.WordStatus;
import ru.prideren.englishwords.R;

/** Picks the statuses of the words to review; OK hands on at least one. */
public class WordStatusSelectionDialog extends DialogFragment {

  public interface WordStatusSelectionListener {
    void onWordStatusesLoaded(List<WordStatus> wordStatuses);
  }

  /**
   * NAMES[i] labels WordStatus.values()[i], so the array must hold at least as many names as there
   * are statuses, in the same order.
   */
  private static final int[] NAMES = {R.string.word_status_for_review_new,
      R.string.word_status_for_review_new_in_progress, R.string.word_status_for_review_learned,
      R.string.word_status_for_review_already_known, R.string.word_status_for_review_completely_learned};

  public static WordStatusSelectionDialog newInstance(List<WordStatus> selectedStatuses, boolean autoTranslate) {
    WordStatusSelectionDialog dialog = new WordStatusSelectionDialog();
    Bundle args = new Bundle();
    // Kept in the fragment arguments as a serializable ArrayList, so the preselection survives the
    // fragment being recreated.
    args.putSerializable("statuses", new ArrayList<>(selectedStatuses));
    dialog.setArguments(args);
    return dialog;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    List<?> selected = (List<?>) getArguments().getSerializable("statuses");
    WordStatus[] statuses = WordStatus.values();
    String[] names = new String[statuses.length];
    boolean[] checked = new boolean[statuses.length];
    for (int i = 0; i < statuses.length; i++) {
      names[i] = getString(NAMES[i]);
      // Matching uses contains, so a status passed twice is simply checked.
      checked[i] = selected.contains(statuses[i]);
    }
    return new AlertDialog.Builder(requireContext())
        .setTitle(R.string.review_word_statuses)
        .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
          List<WordStatus> chosen = new ArrayList<>();
          for (int i = 0; i < statuses.length; i++) {
            if (checked[i]) {
              chosen.add(statuses[i]);
            }
          }
          // With nothing checked, OK closes the dialog without calling the listener.
          if (!chosen.isEmpty()) {
            ((WordStatusSelectionListener) requireActivity()).onWordStatusesLoaded(chosen);
          }
        })
        .create();
  }
}
