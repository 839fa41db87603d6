/*
 * Joins a word and its translation with a dash, as in "cat - кошка".
 */
package ru.prideren.englishwords.utils;

import javax.inject.Inject;

import ru.prideren.data.entities.db.Word;

public class WordTextFormatter {

  @Inject
  public WordTextFormatter() {
  }

  public String format(Word word) {
    return word.getWord() + " - " + word.getTranslation();
  }
}
