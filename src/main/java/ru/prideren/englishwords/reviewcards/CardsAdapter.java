/*
 * Feeds a list of word cards: one card per review word, followed by one finish page with close and
 * again buttons. setup must run before the first view holder is created, since cards come from the
 * CardsFactory and binding reads the settings. Words are replaced all at once with setWords, or
 * one at a time by id through updateWord and removeWord, each raising the matching change notice.
 * Card actions go to the card and navigation listeners; the finish page reports to the Listener.
 */
package ru.prideren.englishwords.reviewcards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import core.words.model.review.ReviewWord;
import core.words.model.settings.Settings;
import core.words.model.settings.options.HintMode;
import ru.prideren.englishwords.R;
import ru.prideren.englishwords.product.ProductManager;
import ru.prideren.englishwords.utils.CardsFactory;
import ru.prideren.englishwords.utils.WordTextFormatter;
import ru.prideren.englishwords.widget.WordCardView;

/** A card for each word, then the finish page. */
public class CardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Told when the finish page's close or again button is pressed.
   */
  public interface Listener {
    void onCloseClick();

    void scrollToStart();
  }

  private static final int TYPE_CARD = 0;
  private static final int TYPE_FINISH = 1;

  private final Listener listener;
  private final List<ReviewWord> words = new ArrayList<>();
  private Settings settings;
  private CardsFactory cardsFactory;
  private WordCardView.CardListener cardListener;
  private WordCardView.NavigationListener navigationListener;
  private boolean showForeignWordFirst;

  public CardsAdapter(Listener listener) {
    this.listener = listener;
  }

  public void setup(Settings settings, WordTextFormatter wordTextFormatter, ProductManager productManager,
      CardsFactory cardsFactory, WordCardView.CardListener cardListener,
      WordCardView.NavigationListener navigationListener) {
    this.settings = settings;
    this.cardsFactory = cardsFactory;
    this.cardListener = cardListener;
    this.navigationListener = navigationListener;
  }

  /**
   * The finish page's position, equal to the word count, gives null, and so does any position past
   * it.
   */
  public ReviewWord getWord(int position) {
    return position < words.size() ? words.get(position) : null;
  }

  /**
   * Redraws every card so the new side order shows at once.
   */
  public void setShowForeignWordFirst(boolean showForeignWordFirst) {
    this.showForeignWordFirst = showForeignWordFirst;
    notifyDataSetChanged();
  }

  public void setWords(List<ReviewWord> words) {
    this.words.clear();
    this.words.addAll(words);
    notifyDataSetChanged();
  }

  /**
   * Finds the old entry by word id, so the new object replaces it even though it is a different
   * instance.
   */
  public void updateWord(ReviewWord word) {
    int position = indexOf(word);
    words.set(position, word);
    notifyItemChanged(position);
  }

  /**
   * Only the removed card is notified, so the other cards keep their views and the finish page
   * moves up one place.
   */
  public void removeWord(ReviewWord word) {
    int position = indexOf(word);
    words.remove(position);
    notifyItemRemoved(position);
  }

  /**
   * Compares word ids from the start of the list. The word must be in the list, or get runs past
   * the end and throws IndexOutOfBoundsException. For ids [7, 3, 9] and id 3 it returns 1.
   */
  private int indexOf(ReviewWord word) {
    int position = 0;
    while (words.get(position).getWord().getId() != word.getWord().getId()) {
      position++;
    }
    return position;
  }

  @Override
  public int getItemCount() {
    // One extra item for the finish page, so an empty list still shows it: 0 words give 1 item.
    return words.size() + 1;
  }

  @Override
  public int getItemViewType(int position) {
    return position < words.size() ? TYPE_CARD : TYPE_FINISH;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;
    if (viewType == TYPE_CARD) {
      view = cardsFactory.createCard(parent);
    } else {
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_cards_finish, parent, false);
      // Close first reports the finished review to the navigation listener, then asks the Listener
      // to close.
      view.findViewById(R.id.cards_finish_close).setOnClickListener(v -> {
        navigationListener.onReviewFinished();
        listener.onCloseClick();
      });
      // Again only scrolls back; the cards keep their current state.
      view.findViewById(R.id.cards_finish_again).setOnClickListener(v -> listener.scrollToStart());
    }
    return new RecyclerView.ViewHolder(view) {
    };
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The finish page has nothing to bind, because its buttons were wired when it was created.
    // Hints are on for any hint mode but DISABLE.
    if (position < words.size()) {
      ((WordCardView) holder.itemView).bind(words.get(position), showForeignWordFirst,
          settings.getHintMode() != HintMode.DISABLE, cardListener, navigationListener);
    }
  }
}
