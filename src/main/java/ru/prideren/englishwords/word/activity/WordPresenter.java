/*
 * Polls the repository on the main thread once a second for the number of words to review and
 * passes that number to the view.
 */
package ru.prideren.englishwords.word.activity;

import android.os.Handler;
import android.os.Looper;

import javax.inject.Inject;

import core.data.common.repository.WordRepository;
import ru.prideren.englishwords.mvp.BasePresenter;
import yc.WordView;

public class WordPresenter extends BasePresenter<WordView> {

  private static final long UPDATE_INTERVAL_MS = 1000;

  private final WordRepository repository;
  private final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Reschedules itself after each run, so the loop continues until stopReviewCountUpdates removes
   * it.
   */
  private final Runnable reviewCountUpdate = new Runnable() {
    @Override
    public void run() {
      getView().updateReviewCount(repository.getWords(null, WordRepository.TO_REVIEW).size());
      handler.postDelayed(this, UPDATE_INTERVAL_MS);
    }
  };

  @Inject
  public WordPresenter(WordRepository repository) {
    this.repository = repository;
  }

  public void startReviewCountUpdates() {
    // Removing any pending run first keeps repeated starts from running two loops at once.
    handler.removeCallbacks(reviewCountUpdate);
    reviewCountUpdate.run();
  }

  public void stopReviewCountUpdates() {
    handler.removeCallbacks(reviewCountUpdate);
  }
}
