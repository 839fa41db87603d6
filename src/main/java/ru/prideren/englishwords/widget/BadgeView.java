/*
 * Shows a count as text and hides it, taking no layout space, when the count is zero or negative.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A number on a badge, hidden at 0. */
public class BadgeView extends TextView {

  public BadgeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setNumber(0);
  }

  public void setNumber(long number) {
    setText(String.valueOf(number));
    setVisibility(number > 0 ? VISIBLE : GONE);
  }
}
