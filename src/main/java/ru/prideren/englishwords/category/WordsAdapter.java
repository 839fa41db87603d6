/*
 * RecyclerView adapter that shows each word as one line of text in the platform's
 * simple_list_item_1 row, with the text built by the formatter passed in. It keeps the list it is
 * given instead of copying it, so getWords returns that same list. Changes to that list appear
 * only after setWords or a notify call.
 */
package ru.prideren.englishwords.category;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.utils.WordTextFormatter;

/** The words, one a row as the formatter writes them. */
public class WordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final WordTextFormatter formatter;
  private List<Word> words;

  /** @param words the words, or null for none yet */
  public WordsAdapter(List<Word> words, WordTextFormatter formatter) {
    // null becomes an empty list, so getItemCount works before any words arrive.
    this.words = words == null ? new ArrayList<>() : words;
    this.formatter = formatter;
  }

  public List<Word> getWords() {
    return words;
  }

  public void setWords(List<Word> words) {
    this.words = words;
    // Rebinds every row, without per-item animations.
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return words.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
    // row's root view is a TextView, which onBindViewHolder casts to.
    return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(android.R.layout.simple_list_item_1, parent, false)) {
    };
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((TextView) holder.itemView).setText(formatter.format(words.get(position)));
  }
}
