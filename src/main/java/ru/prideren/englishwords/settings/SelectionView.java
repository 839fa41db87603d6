/*
 * Stacks a title above a value text, built in code rather than from a layout. The title takes a
 * string resource and the value a plain string.
 */
package ru.prideren.englishwords.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

public class SelectionView extends LinearLayout {

  private final TextView title;
  private final TextView value;

  public SelectionView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    title = new TextView(context);
    value = new TextView(context);
    // Set to 18 scaled pixels; the title keeps the default size.
    value.setTextSize(18);
    addView(title);
    addView(value);
  }

  public void setTitle(@StringRes int text) {
    title.setText(text);
  }

  public void setValue(String text) {
    value.setText(text);
  }
}
