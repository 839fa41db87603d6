package ru.prideren.englishwords.util;

import android.app.Activity;
import android.view.View;

import androidx.annotation.IdRes;

/** Shows the content, the progress or the empty view of a screen; the empty view may be -1: none. */
public class ContentStateSwitcher {

  public enum State {
    LOADING, CONTENT, EMPTY
  }

  private final View content;
  private final View progress;
  private final View empty;

  public ContentStateSwitcher(Activity activity, @IdRes int content, @IdRes int progress, @IdRes int empty) {
    this.content = activity.findViewById(content);
    this.progress = activity.findViewById(progress);
    this.empty = activity.findViewById(empty);
  }

  public void setState(State state) {
    content.setVisibility(state == State.CONTENT ? View.VISIBLE : View.GONE);
    progress.setVisibility(state == State.LOADING ? View.VISIBLE : View.GONE);
    if (empty != null) {
      empty.setVisibility(state == State.EMPTY ? View.VISIBLE : View.GONE);
    }
  }
}
