/*
 * Builds and shows alert dialogs in one call: a confirmation with up to two buttons, a message
 * with one button, and a one-button dialog the user cannot cancel. The simpler forms call down to
 * showConfirmation.
 */
package ru.prideren.englishwords.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogHelper {

  public static void showDialog(String title, String message, String button,
      DialogInterface.OnClickListener listener, Context context) {
    // Made uncancelable after it is shown, so the back key and outside taps leave it open until
    // the button is pressed.
    showMessage(title, message, button, listener, context).setCancelable(false);
  }

  public static AlertDialog showMessage(String title, String message, String button,
      DialogInterface.OnClickListener listener, Context context) {
    // A null negative text gives a single-button message.
    return showConfirmation(title, message, button, null, listener, null, context);
  }

  /** A null button text leaves that button out. */
  public static AlertDialog showConfirmation(String title, String message, String positive, String negative,
      DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener,
      Context context) {
    return new AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positive, positiveListener)
        .setNegativeButton(negative, negativeListener)
        .show();
  }
}
