/*
 * Shows the word and translation from the intent, takes a comment, and hands all three to a share
 * chooser as plain text with the report title as the subject. The app itself stores nothing.
 */
package ru.prideren.englishwords.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ru.prideren.englishwords.R;
import ru.prideren.englishwords.mvp.BaseActivity;

/** Sends the learner's comment on a word's translation with ACTION_SEND. */
public class ReportWordMistakeActivity extends BaseActivity {

  public static Intent createIntent(Context context, String word, String translation) {
    return new Intent(context, ReportWordMistakeActivity.class)
        .putExtra("word", word)
        .putExtra("translation", translation);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_report_word_mistake);
    Toolbar toolbar = findViewById(R.id.common_toolbar);
    toolbar.setTitle(R.string.report_mistake_title);
    setSupportActionBar(toolbar);

    String word = getIntent().getStringExtra("word");
    String translation = getIntent().getStringExtra("translation");
    ((TextView) findViewById(R.id.report_word)).setText(word + " - " + translation);
    EditText comment = findViewById(R.id.report_comment);
    findViewById(R.id.report_send).setOnClickListener(v -> {
      Intent send = new Intent(Intent.ACTION_SEND)
          .setType("text/plain")
          .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.report_mistake_title))
          .putExtra(Intent.EXTRA_TEXT, getString(R.string.report_mistake_text, word, translation,
              comment.getText().toString()));
      // The chooser asks which app to use every time, even when the learner has set a default.
      startActivity(Intent.createChooser(send, getString(R.string.report_mistake_title)));
      // The screen closes as soon as the chooser opens, whether or not anything is sent.
      finish();
    });
  }

  @Override
  protected boolean isBackButtonEnabled() {
    // Enables the up arrow, which BaseActivity makes finish the screen without sending anything.
    return true;
  }
}
