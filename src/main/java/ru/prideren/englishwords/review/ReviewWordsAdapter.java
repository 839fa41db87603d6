/*
 * Shows the review words in a list, each row holding the word and its translation in the order the
 * mode picks, with a speak button. setWords replaces the list and the mode together. Every bind
 * and every tap reads the word again from the repository by id, so rows show the stored state
 * rather than the objects handed in. Taps go to the Listener.
 */
package ru.prideren.englishwords.review;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import core.data.common.repository.WordRepository;
import core.words.model.settings.options.Language;
import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.EnglishWordsApp;
import ru.prideren.englishwords.R;
import shared.data.core.settings.options.FirstWordMode;

/** The words as stored, each with its translation, the one of the first language above. */
public class ReviewWordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Receives the row taps: the speak button and the row itself.
   */
  public interface Listener {
    void speakWord(Word word);

    void onWordSelected(Word word);
  }

  private final Listener listener;
  private final Language language;
  private final List<Word> words = new ArrayList<>();
  /**
   * Taken from the app component when the adapter is built, not injected.
   */
  private final WordRepository repository = EnglishWordsApp.getInstance().getAppComponent().wordRepository();
  private FirstWordMode mode;

  public ReviewWordsAdapter(Listener listener, Language language) {
    this.listener = listener;
    this.language = language;
  }

  /**
   * Copies the list, so later changes to the caller's list do not reach the rows, and redraws
   * every row.
   */
  public void setWords(List<Word> words, FirstWordMode mode) {
    this.words.clear();
    this.words.addAll(words);
    this.mode = mode;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return words.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new RecyclerView.ViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_word, parent, false)) {
    };
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Reloads by id, so edits made since setWords, such as a status change, show on the next bind.
    Word word = repository.getWord(words.get(position).getId());
    // Any mode other than FOREIGN, null included, puts the translation first.
    boolean foreignFirst = mode == FirstWordMode.FOREIGN;
    ((TextView) holder.itemView.findViewById(android.R.id.text1))
        .setText(foreignFirst ? word.getWord() : language.getTranslation(word));
    ((TextView) holder.itemView.findViewById(android.R.id.text2))
        .setText(foreignFirst ? language.getTranslation(word) : word.getWord());
    // Reads the word again at tap time, so the listener gets its state at that moment.
    holder.itemView.setOnClickListener(v -> listener.onWordSelected(repository.getWord(word.getId())));
    // The speak button gets the word as it was read at bind time.
    holder.itemView.findViewById(R.id.review_word_speak).setOnClickListener(v -> listener.speakWord(word));
  }
}
