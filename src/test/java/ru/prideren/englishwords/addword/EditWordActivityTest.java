/*
 * Opens the edit screen for word 2 of the repository's data ("dog"), saves new text and
 * translation, and checks that the row changed and that the screen returned RESULT_OK with the
 * word id before finishing.
 */
package ru.prideren.englishwords.addword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import core.data.common.repository.WordRepository;
import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.R;

@RunWith(RobolectricTestRunner.class)
public class EditWordActivityTest {

  @Test
  public void savingStoresTheWordAndReturnsItsId() {
    WordRepository repository = new WordRepository(RuntimeEnvironment.getApplication());
    // The same repository object reads the row again after saving, so the check sees what the
    // screen wrote to the database.
    Word dog = repository.getWord(2);
    EditWordActivity activity = Robolectric.buildActivity(EditWordActivity.class,
        EditWordActivity.createIntent(RuntimeEnvironment.getApplication(), dog)).setup().get();
    EditText word = activity.findViewById(R.id.edit_word_word);
    EditText translation = activity.findViewById(R.id.edit_word_translation);
    assertEquals("dog", word.getText().toString());

    word.setText("puppy");
    translation.setText("щенок");
    // A single Save click must update the row, set the result and finish the activity.
    activity.findViewById(R.id.edit_word_save).performClick();

    Word saved = repository.getWord(2);
    assertEquals("puppy", saved.getWord());
    assertEquals("щенок", saved.getTranslation());
    ShadowActivity shadow = shadowOf(activity);
    assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    // The default of -1 makes a missing "word_id" extra fail the check instead of matching id 2.
    assertEquals(2, shadow.getResultIntent().getLongExtra("word_id", -1));
    assertTrue(activity.isFinishing());
  }
}
