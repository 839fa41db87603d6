/*
 * Loads the word named by the intent's id from WordRepository on the main thread and fills two
 * text fields with its word and translation. On save it writes the edited text back and then
 * finishes. Status, transcription and category are left unchanged.
 */
package ru.prideren.englishwords.addword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import javax.inject.Inject;

import core.data.common.repository.WordRepository;
import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.R;
import ru.prideren.englishwords.mvp.BaseActivity;

/** Changes a word and its translation; returns RESULT_OK with the long extra "word_id". */
public class EditWordActivity extends BaseActivity {

  @Inject
  WordRepository repository;

  public static Intent newIntent(Context context, Word word) {
    return new Intent(context, EditWordActivity.class).putExtra("word_id", word.getId());
  }

  /**
   * Same intent as newIntent: both put the word's id under "word_id".
   */
  public static Intent createIntent(Context context, Word word) {
    return newIntent(context, word);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    getAppComponent().inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_word);
    Toolbar toolbar = findViewById(R.id.common_toolbar);
    toolbar.setTitle(R.string.edit_word_title);
    setSupportActionBar(toolbar);

    // When the extra is missing this is -1, and getWord then finds no row and throws.
    long wordId = getIntent().getLongExtra("word_id", -1);
    Word word = repository.getWord(wordId);
    EditText wordInput = findViewById(R.id.edit_word_word);
    EditText translationInput = findViewById(R.id.edit_word_translation);
    wordInput.setText(word.getWord());
    translationInput.setText(word.getTranslation());
    findViewById(R.id.edit_word_save).setOnClickListener(v -> {
      // The text is saved exactly as typed, without trimming; leaving the screen with back or up
      // saves nothing.
      repository.updateWord(wordId, wordInput.getText().toString(), translationInput.getText().toString());
      setResult(RESULT_OK, new Intent().putExtra("word_id", wordId));
      finish();
    });
  }

  @Override
  protected boolean isBackButtonEnabled() {
    return true;
  }
}
