/*
 * Shows and hides a dialog fragment holding only a progress bar, through the fragment manager
 * passed in. setVisible keeps at most one such dialog: it creates one on the first true and drops
 * it on false.
 */
package ru.prideren.englishwords.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class LoadingDialog {

  private final FragmentManager fragmentManager;
  private DialogFragment dialog;

  public LoadingDialog(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
  }

  public void setVisible(boolean visible) {
    // Repeated true calls while a dialog exists do nothing, so dialogs never stack.
    if (visible && dialog == null) {
      dialog = new ProgressFragment();
      dialog.show(fragmentManager, "loading");
    } else if (!visible && dialog != null) {
      // Allowing state loss lets the dismiss go through even after the host's state is saved,
      // where a plain dismiss would throw.
      dialog.dismissAllowingStateLoss();
      dialog = null;
    }
  }

  public static class ProgressFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return new ProgressBar(getContext());
    }
  }
}
