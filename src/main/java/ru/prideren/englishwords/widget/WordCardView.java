/*
 * Shows one review word on a card and routes the card's clicks and answer input to two listeners.
 * onFinishInflate looks up the child views and wires the handlers once. bind must then run before
 * any click, because every handler reads the word and the listeners that bind stores. Tapping the
 * card or details reveals the second text and reports it as displayed, at most once per bind.
 * Pressing the editor action on the answer field checks the answer against the word and may move
 * on to the next card.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.words.model.review.ReviewWord;
import ru.prideren.data.entities.db.Pronunciation;
import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.R;

/**
 * A word's card: the word, its translation (hidden until the card or details is tapped, when the
 * screen hides translations), the transcription, an answer field checked against the word, and a
 * hint line that info shows.
 */
public class WordCardView extends LinearLayout {

  /**
   * Receives the card's clicks and answers; this view only ever calls onWordDisplayed with silent
   * set to false.
   */
  public interface CardListener {
    void onInfoClick();

    void onSpeakClick(ReviewWord reviewWord);

    void onInputFinished(EditText input);

    void onMenuClick(ReviewWord reviewWord);

    void onCardClick();

    void onWordDisplayed(ReviewWord word, boolean silent);

    void onInputClick(ReviewWord word, EditText etInput);

    void onDisableHintClick();

    void onInputChanged(String source, ReviewWord word, boolean typo);

    void onInputSubmitted(String source, ReviewWord word, boolean correct);

    void onPronunciationClick(ReviewWord word, Pronunciation pronunciation);

    void onDetailsClick(ReviewWord word);
  }

  /**
   * Asked whether the second text starts hidden and whether a correct answer may advance, and told
   * to go to the next card.
   */
  public interface NavigationListener {
    void onReviewFinished();

    boolean isSwipeEnabled();

    void onSwipeStarted();

    boolean isTranslationHidden();

    void onPreviousClick();

    boolean isNavigationEnabled();

    void onNextClick();

    void onSwipeStateChanged(boolean b);
  }

  private ReviewWord word;
  private CardListener cardListener;
  private NavigationListener navigationListener;
  /**
   * The lower text: either the translation or the word, in the order bind chooses.
   */
  private TextView second;
  private View hint;
  private EditText input;

  public WordCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    second = findViewById(R.id.card_second);
    input = findViewById(R.id.card_input);
    hint = findViewById(R.id.card_hint);
    // The listener hears the tap before the second text is revealed.
    setOnClickListener(v -> {
      cardListener.onCardClick();
      showSecond();
    });
    findViewById(R.id.card_details).setOnClickListener(v -> {
      cardListener.onDetailsClick(word);
      showSecond();
    });
    findViewById(R.id.card_info).setOnClickListener(v -> {
      cardListener.onInfoClick();
      hint.setVisibility(VISIBLE);
    });
    findViewById(R.id.card_hint_off).setOnClickListener(v -> {
      cardListener.onDisableHintClick();
      hint.setVisibility(GONE);
    });
    findViewById(R.id.card_speak).setOnClickListener(v -> cardListener.onSpeakClick(word));
    findViewById(R.id.card_menu).setOnClickListener(v -> cardListener.onMenuClick(word));
    // The pronunciation is built from the bound word's transcription when the click happens.
    findViewById(R.id.card_transcription).setOnClickListener(v -> cardListener.onPronunciationClick(word,
        new Pronunciation(word.getWord().getTranscription())));
    input.setOnClickListener(v -> cardListener.onInputClick(word, input));
    // The answer is trimmed and compared with the foreign word, ignoring case, whichever side is
    // shown first; "  Cat " matches "cat". Returning true consumes the action.
    input.setOnEditorActionListener((v, actionId, event) -> {
      String source = input.getText().toString();
      boolean correct = source.trim().equalsIgnoreCase(word.getWord().getWord());
      cardListener.onInputSubmitted(source, word, correct);
      cardListener.onInputFinished(input);
      // Only a correct answer advances, and only while navigation is enabled; a wrong answer keeps
      // the card.
      if (correct && navigationListener.isNavigationEnabled()) {
        navigationListener.onNextClick();
      }
      return true;
    });
  }

  /**
   * When the text is already visible, repeated taps neither notify the listener nor change
   * anything.
   */
  private void showSecond() {
    if (second.getVisibility() != VISIBLE) {
      second.setVisibility(VISIBLE);
      cardListener.onWordDisplayed(word, false);
    }
  }

  /**
   * Resets the card for a new word. It clears the answer, sets the hint's visibility and orders
   * the texts; with showForeignWordFirst true the word is on top and the translation below.
   */
  public void bind(ReviewWord reviewWord, boolean showForeignWordFirst, boolean showHint,
      CardListener cardListener, NavigationListener navigationListener) {
    this.cardListener = cardListener;
    this.navigationListener = navigationListener;
    word = reviewWord;
    input.setText("");
    hint.setVisibility(showHint ? VISIBLE : GONE);
    Word w = reviewWord.getWord();
    ((TextView) findViewById(R.id.card_first)).setText(showForeignWordFirst ? w.getWord() : w.getTranslation());
    second.setText(showForeignWordFirst ? w.getTranslation() : w.getWord());
    // INVISIBLE rather than GONE keeps the space, so the layout does not shift when the text
    // appears.
    second.setVisibility(navigationListener.isTranslationHidden() ? INVISIBLE : VISIBLE);
    ((TextView) findViewById(R.id.card_transcription)).setText(w.getTranscription());
  }
}
