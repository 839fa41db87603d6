package ru.prideren.englishwords.word;

import ru.prideren.data.entities.db.Word;

/** Maps a word to the text that the review events log. */
public class WordMapper {

  public static String map(Word word) {
    return word.getId() + " " + word.getWord();
  }
}
