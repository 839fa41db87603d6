/*
 * Tests the import screen, which reads a text file from a Uri, lists its "word;translation" lines
 * and adds them to the category named in the intent, here "travel". open() writes the given text
 * into the cache directory and launches the screen on that file's Uri. dialogMessage() reads the
 * message of the most recent dialog, which is how the error cases are checked.
 */
package ru.prideren.englishwords.addword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import core.data.common.repository.WordRepository;
import ru.prideren.englishwords.R;

@RunWith(RobolectricTestRunner.class)
public class ImportWordsActivityTest {

  private static ImportWordsActivity open(String fileName, String text) throws IOException {
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), fileName);
    // With null text nothing is written, so the Uri points at a file that cannot be read.
    if (text != null) {
      Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
    return Robolectric.buildActivity(ImportWordsActivity.class, ImportWordsActivity.newIntent(
        RuntimeEnvironment.getApplication(), Uri.fromFile(file), "travel")).setup().get();
  }

  private static String dialogMessage() {
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
  }

  @Test
  public void listsTheWordsOfTheFileAndAddsThemToTheCategory() throws IOException {
    // Of the three lines, the one without ';' is left out, so the list and the "2 words" title
    // count 2.
    ImportWordsActivity activity = open("words.txt", "passport;паспорт\nno separator\nmap;карта\n");
    RecyclerView list = activity.findViewById(R.id.import_words_list);
    assertEquals(2, list.getAdapter().getItemCount());
    // The second list row is the third file line, shown as word, " - ", then translation.
    assertEquals("map - карта", ((TextView) list.getChildAt(1)).getText().toString());
    assertEquals("2 words", activity.getSupportActionBar().getTitle());

    activity.findViewById(R.id.import_words_add_btn).performClick();
    // The total of 6 covers the words the category already held plus the imported ones.
    assertEquals(6, new WordRepository(RuntimeEnvironment.getApplication())
        .getWords(Collections.singletonList("travel"), null).size());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void aFileWithoutWordsOrUnreadableShowsADialogThatCloses() throws IOException {
    // An empty file gives the no-words dialog. It cannot be cancelled, so the positive button is
    // the only way out.
    ImportWordsActivity activity = open("empty.txt", "");
    assertEquals("The file has no words", dialogMessage());
    assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Work the button click posts to the main looper runs here, before finishing is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());

    open("missing.txt", null);
    // Only the prefix is checked, because the error text that follows depends on the failure.
    assertTrue(dialogMessage().startsWith("The file can't be read: "));
  }
}
