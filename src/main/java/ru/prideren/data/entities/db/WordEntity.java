/*
 * A Word loaded from the words table; queryWords builds every loaded word as this type.
 */
package ru.prideren.data.entities.db;

import core.words.model.WordStatus;

public class WordEntity extends Word {

  public WordEntity(long id, String word, String translation, String transcription,
      WordStatus status, String categoryId) {
    super(id, word, translation, transcription, status, categoryId);
  }
}
