/*
 * Shows a toast for a string resource id, with the caller's duration, in one call.
 */
package ru.prideren.englishwords.utils;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastHelper {

  public static void show(Context context, @StringRes int text, int duration) {
    Toast.makeText(context, text, duration).show();
  }
}
