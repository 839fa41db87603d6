/*
 * Start screen with three buttons. Each button opens WordActivityBase with a different WordMode in
 * the "mode" extra: NEW_ONLY for learning new words, REVIEW_ONLY for reviewing, and SMART for the
 * mixed mode.
 */
package ru.prideren.englishwords.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ru.prideren.englishwords.R;
import ru.prideren.englishwords.mvp.BaseActivity;
import ru.prideren.englishwords.word.activity.WordActivityBase;
import za.WordMode;

public class MainActivity extends BaseActivity {

  public static Intent newIntent(Context context) {
    return new Intent(context, MainActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    openWordsOnClick(R.id.btn_learn_new_words, WordMode.NEW_ONLY);
    openWordsOnClick(R.id.btn_review_words, WordMode.REVIEW_ONLY);
    openWordsOnClick(R.id.btn_mixed_mode, WordMode.SMART);
  }

  /**
   * The receiving screen must read the same "mode" key used here.
   */
  private void openWordsOnClick(int buttonId, WordMode mode) {
    findViewById(buttonId).setOnClickListener(
        v -> startActivity(new Intent(this, WordActivityBase.class).putExtra("mode", mode)));
  }
}
