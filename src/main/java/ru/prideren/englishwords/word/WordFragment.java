/*
 * Drills words one at a time from a local queue that is refilled from the repository when it runs
 * out. The mode argument set by newInstance decides whether words to review, new words or both are
 * loaded. Injection in onAttach must come before any reload. Each button answer removes the head
 * word, records it as learning or as review according to its status, and shows the next word. In
 * the new-only and review-only modes, an answer that empties the queue sends the host activity,
 * which must implement Listener, to the other tab.
 */
package ru.prideren.englishwords.word;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import core.data.common.repository.WordRepository;
import core.words.model.WordStatus;
import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.EnglishWordsApp;
import ru.prideren.englishwords.R;
import za.WordMode;

/**
 * Shows one word at a time: a new word is known already or learned, a word to review is
 * remembered or forgotten. SMART mode takes the words to review first, then the new ones.
 */
public class WordFragment extends Fragment {

  public interface Listener {
    void switchToReviewTab();

    void switchToNewTab();
  }

  @Inject
  WordRepository repository;

  /**
   * The queue; index 0 is the word on screen.
   */
  private final List<Word> words = new ArrayList<>();
  /**
   * Set by the host; if the view does not exist yet, the reload waits for onCreateView.
   */
  private boolean active;
  private TextView wordText;
  private TextView translationText;
  private Button firstButton;
  private Button secondButton;

  public static WordFragment newInstance(WordMode mode) {
    WordFragment fragment = new WordFragment();
    Bundle args = new Bundle();
    args.putSerializable("mode", mode);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    EnglishWordsApp.getInstance().getAppComponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_word, container, false);
    wordText = view.findViewById(R.id.word_text);
    translationText = view.findViewById(R.id.word_translation);
    firstButton = view.findViewById(R.id.word_btn_first);
    secondButton = view.findViewById(R.id.word_btn_second);
    firstButton.setOnClickListener(v -> answer(true));
    secondButton.setOnClickListener(v -> answer(false));
    // Covers a setActive(true) call that arrived before the view existed.
    if (active) {
      reload();
    }
    return view;
  }

  public void setActive(boolean active) {
    this.active = active;
    // Without a view the buttons and texts are null, so reloading is left to onCreateView.
    if (active && getView() != null) {
      reload();
    }
  }

  private WordMode getMode() {
    return (WordMode) getArguments().getSerializable("mode");
  }

  /**
   * Emptying the queue makes showWord fetch current data from the repository.
   */
  private void reload() {
    words.clear();
    showWord(false);
  }

  /** The first button: the word is known already or remembered; the second: learn it, forgotten. */
  private void answer(boolean first) {
    // A click always has a head word here, because the buttons are hidden whenever the queue is
    // empty.
    Word word = words.remove(0);
    // A NEW word goes through learn and any other status through review, with first as the answer.
    if (word.getStatusEnum() == WordStatus.NEW) {
      repository.learn(word, first);
    } else {
      repository.review(word, first);
    }
    showWord(true);
  }

  private void showWord(boolean answered) {
    WordMode mode = getMode();
    // The queue refills only once it is empty, so answers given in the meantime do not reorder the
    // words still queued.
    if (words.isEmpty()) {
      if (mode != WordMode.NEW_ONLY) {
        words.addAll(repository.getWords(null, WordRepository.TO_REVIEW));
      }
      if (mode != WordMode.REVIEW_ONLY) {
        words.addAll(repository.getWords(null, Collections.singletonList(WordStatus.NEW)));
      }
    }
    boolean empty = words.isEmpty();
    firstButton.setVisibility(empty ? View.GONE : View.VISIBLE);
    secondButton.setVisibility(empty ? View.GONE : View.VISIBLE);
    if (empty) {
      wordText.setText(R.string.word_no_words);
      translationText.setText("");
      // Only an answer that emptied the queue switches tabs; a reload that finds nothing just
      // shows the empty text, and SMART never switches.
      if (answered && mode == WordMode.NEW_ONLY) {
        ((Listener) requireActivity()).switchToReviewTab();
      } else if (answered && mode == WordMode.REVIEW_ONLY) {
        ((Listener) requireActivity()).switchToNewTab();
      }
      return;
    }
    Word word = words.get(0);
    boolean isNew = word.getStatusEnum() == WordStatus.NEW;
    wordText.setText(word.getWord());
    translationText.setText(word.getTranslation());
    // Labels follow the head word's status, so in SMART mode they change once the queue passes
    // from review words to new words.
    firstButton.setText(isNew ? R.string.word_btn_known : R.string.word_btn_remember);
    secondButton.setText(isNew ? R.string.word_btn_learn : R.string.word_btn_forgot);
  }
}
