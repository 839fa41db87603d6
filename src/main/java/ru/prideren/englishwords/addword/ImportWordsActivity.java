/*
 * Previews words read from a file and adds them to a category. onCreate sets up the list and then
 * asks the presenter to load words from the "file_uri" extra, and the presenter answers through
 * showProgress, showWords or showError. The add button sends the adapter's current words and the
 * "category_id" extra back to the presenter, which reports success through onWordAdded.
 */
package ru.prideren.englishwords.addword;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.data.common.prefs.AppSettings;

import java.util.List;

import javax.inject.Inject;

import ru.prideren.data.entities.db.Word;
import ru.prideren.data.entities.db.WordEntity;
import ru.prideren.englishwords.R;
import ru.prideren.englishwords.category.WordsAdapter;
import ru.prideren.englishwords.events.AudioDownloadState;
import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.utils.DialogHelper;
import ru.prideren.englishwords.utils.LoadingDialog;

public class ImportWordsActivity extends BaseMvpActivity<ImportWordsView, ImportWordsPresenter>
    implements ImportWordsView {

  private WordsAdapter wordsAdapter;

  /**
   * The extra keys set here must match the ones read in onCreate and in the add button's click
   * handler.
   */
  public static Intent newIntent(Context context, Uri fileUri, String categoryId) {
    return new Intent(context, ImportWordsActivity.class).putExtra("file_uri", fileUri)
        .putExtra("category_id", categoryId);
  }

  private LoadingDialog progressIndicator;
  @Inject AppSettings settings;
  @Inject AudioDownloadState analytics;

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Fields are injected before super.onCreate, so they are already set when the base activity's
    // onCreate runs.
    getActivityComponent().inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_import_words);
    Toolbar toolbar = findViewById(R.id.common_toolbar);
    toolbar.setTitle("");
    setSupportActionBar(toolbar);

    RecyclerView wordsList = findViewById(R.id.import_words_list);
    Button addButton = findViewById(R.id.import_words_add_btn);

    progressIndicator = new LoadingDialog(getSupportFragmentManager());
    // The adapter starts with no words (null) until showWords fills it.
    wordsAdapter = new WordsAdapter(null, settings.getFormatter());
    wordsList.setAdapter(wordsAdapter);
    wordsList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    DividerItemDecoration decoration =
        new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL);
    decoration.setDrawable(
        getApplicationContext().getResources().getDrawable(R.drawable.line_divider));
    wordsList.addItemDecoration(decoration);

    // The category id is read from the intent at click time, and the words are whatever the
    // adapter holds at that moment.
    addButton.setOnClickListener(
        v -> presenter.addWords(wordsAdapter.getWords(), getIntent().getStringExtra("category_id")));

    presenter.loadWords(getIntent().getParcelableExtra("file_uri"));
  }

  @Override public void showWords(List<Word> words) {
    // An empty result shows a dialog whose OK closes the screen, but the adapter and the title,
    // which then reads a count of 0, are still updated below.
    if (words.isEmpty()) {
      DialogHelper.showDialog(getString(R.string.import_words_error_title),
          getString(R.string.import_words_error_message_no_words), getString(android.R.string.ok),
          (dialogInterface, i) -> finish(), this);
    }
    wordsAdapter.setWords(words);
    getSupportActionBar().setTitle(getString(R.string.import_words_title, words.size()));
  }

  /**
   * Any load error ends the screen once the dialog is dismissed with OK, and the dialog text
   * includes the throwable's message.
   */
  @Override public void showError(Throwable throwable) {
    DialogHelper.showDialog(getString(R.string.import_words_error_title), getString(
        R.string.import_words_error_message_error, throwable.getMessage()),
        getString(android.R.string.ok), (dialogInterface, i) -> finish(), this);
  }

  @Override public void onWordAdded(final WordEntity word, final int localId) {
    // The imported word is reported with its local id and its own id, then RESULT_OK tells the
    // caller that words were added before the screen closes.
    analytics.onWordsImported(localId, word.getId());
    setResult(RESULT_OK);
    finish();
  }

  @Override public void showProgress(boolean show) {
    progressIndicator.setVisible(show);
  }

  @Override protected boolean isBackButtonEnabled() {
    return true;
  }
}
