/*
 * Inflates a word card for a parent view.
 */
package ru.prideren.englishwords.utils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import javax.inject.Inject;

import ru.prideren.englishwords.R;
import ru.prideren.englishwords.widget.WordCardView;

public class CardsFactory {

  @Inject
  public CardsFactory() {
  }

  public WordCardView createCard(ViewGroup parent) {
    // The layout's root must be a WordCardView or the cast throws. The card is not attached here,
    // which leaves attaching to the parent list.
    return (WordCardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_word_card, parent, false);
  }
}
