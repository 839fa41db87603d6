/*
 * A FrameLayout that inflates a ViewPager2 and shows review cards through a CardsAdapter,
 * forwarding words, settings and listeners to that adapter. The adapter's close click is relayed
 * to a listener set through setOnCloseClickListener, and its scroll-to-start request moves the
 * pager back to the first page. Page selection is reported to callers with the current page count
 * and the word on the selected page. nextCard and previousCard move one page at a time within the
 * pager's bounds.
 */
package ru.prideren.englishwords.reviewcards;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import core.words.model.review.ReviewWord;
import core.words.model.settings.Settings;

import ru.prideren.englishwords.R;
import ru.prideren.englishwords.product.ProductManager;
import ru.prideren.englishwords.utils.CardsFactory;
import ru.prideren.englishwords.utils.WordTextFormatter;
import ru.prideren.englishwords.widget.WordCardView;

public class CardsListPagerView extends FrameLayout {
    private final ViewPager2 pager;
    private final CardsAdapter adapter;
    private CloseClickListener closeListener;

    public CardsListPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardsListPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_cards_list_pager, this);

        pager = findViewById(R.id.cards_pager);

        // closeListener is read at click time, so setOnCloseClickListener may be called after
        // construction; with no listener set, the close click is ignored.
        adapter = new CardsAdapter(new CardsAdapter.Listener() {
            @Override
            public void onCloseClick() {
                if (closeListener != null) {
                    closeListener.onCloseClick();
                }
            }

            @Override
            public void scrollToStart() {
                // Animated jump to position 0.
                pager.setCurrentItem(0, true);
            }
        });
        pager.setAdapter(adapter);
    }

    public void addPageSelectedListener(PageSelectedListener listener) {
        // Each call registers one more callback, and none is unregistered here.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Skips the call when the position is beyond the current count, as can happen
                // after removeWord shrinks the adapter, and when the adapter is empty. pagesCount
                // is read at call time, so it already reflects removed words.
                if (position < adapter.getItemCount()
                        && adapter.getItemCount() > 0) {
                    listener.onPageSelected(position, adapter.getItemCount(), adapter.getWord(position));
                }
            }
        });
    }

    public void nextCard() {
        // Stops at the last page: with 5 items and the current item at 4, the check 4 < 4 is false
        // and nothing moves.
        if (pager.getCurrentItem() < adapter.getItemCount() - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        }
    }

    public void previousCard() {
        // At page 0 nothing moves.
        if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
        }
    }

    public void setupCards(Settings settings, WordTextFormatter wordTextFormatter, ProductManager productManager, CardsFactory cardsFactory, WordCardView.CardListener cardListener,  WordCardView.NavigationListener navigationListener) {
        adapter.setup(settings, wordTextFormatter, productManager, cardsFactory, cardListener, navigationListener);
    }

    public void updateWord(ReviewWord word) {
        adapter.updateWord(word);
    }

    /**
     * Changes go to the adapter, and the page count later passed to PageSelectedListener follows
     * whatever the adapter then reports.
     */
    public void removeWord(ReviewWord word) {
        adapter.removeWord(word);
    }

    public interface CloseClickListener {
        void onCloseClick();
    }

    public interface PageSelectedListener {
        /**
         * @param pagesCount the pages count which the pager have at the moment of the call
         * @param word word for the page that was selected, may be null.
         */
        void onPageSelected(int position, int pagesCount, ReviewWord word);
    }

    public void setOnCloseClickListener(CloseClickListener listener) {
        closeListener = listener;
    }

    public void setShowForeignWordFirst(boolean showForeignWordFirst) {
        adapter.setShowForeignWordFirst(showForeignWordFirst);
    }

    /**
     * Set words to display.
     */
    public void setWords(List<ReviewWord> words) {
        adapter.setWords(words);
    }
}
