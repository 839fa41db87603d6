/*
 * Each handler writes one info line under the ReviewPresenter tag: the event name, a space, and
 * then the word. It keeps no state and changes no data.
 */
package ru.prideren.englishwords.presenter;

import android.util.Log;

import javax.inject.Inject;

/** Writes the events of the review cards screen to the log. */
public class ReviewPresenter {

  @Inject
  public ReviewPresenter() {
  }

  public void onInfoClick() {
    // Events without a word pass "", so the logged line ends with a space.
    log("info click", "");
  }

  public void onWordDisplayed(String word) {
    log("word displayed", word);
  }

  public void onInputClick(String word) {
    log("input click", word);
  }

  public void onHintDisabled() {
    log("hint disabled", "");
  }

  public void onPronunciationClick(String word) {
    log("pronunciation click", word);
  }

  public void onDetailsClick(String word) {
    log("details click", word);
  }

  public void onWordSpoken(String word, boolean automatically) {
    // Automatic and manual speech differ only in the event text.
    log(automatically ? "word spoken automatically" : "word spoken", word);
  }

  public void onResetClick(String word) {
    log("reset click", word);
  }

  public void onMoveToCategoryClick(String word) {
    log("move to category click", word);
  }

  public void onReportMistakeClick(String word) {
    log("report mistake click", word);
  }

  public void onEditClick(String word) {
    log("edit click", word);
  }

  public void onRemoveClick(String word) {
    log("remove click", word);
  }

  private static void log(String event, String word) {
    Log.i("ReviewPresenter", event + " " + word);
  }
}
