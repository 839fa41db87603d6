/*
 * Adds a setLoading name for the loading dialog that only forwards to setVisible.
 */
package ru.prideren.englishwords.utils;

import androidx.fragment.app.FragmentManager;

public class LoadingDialogHelper extends LoadingDialog {

  public LoadingDialogHelper(FragmentManager fragmentManager) {
    super(fragmentManager);
  }

  public void setLoading(boolean loading) {
    setVisible(loading);
  }
}
