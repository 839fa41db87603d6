/*
 * ContentStateSwitcher with its own three-state enum; setState maps each value to the base State
 * constant of the same name.
 */
package ru.prideren.englishwords.common;

import android.app.Activity;

import ru.prideren.englishwords.util.ContentStateSwitcher;

public class CategoryLoadingHelper extends ContentStateSwitcher {

  public enum LoadingState {
    LOADING, CONTENT, EMPTY
  }

  public CategoryLoadingHelper(Activity activity, int content, int progress, int empty) {
    super(activity, content, progress, empty);
  }

  public void setState(LoadingState state) {
    // valueOf throws IllegalArgumentException if State has no constant with the same name.
    setState(State.valueOf(state.name()));
  }
}
