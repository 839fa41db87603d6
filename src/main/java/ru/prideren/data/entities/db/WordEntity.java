package ru.prideren.data.entities.db;

import core.words.model.WordStatus;

/** A word stored in the database. */
public class WordEntity extends Word {

  public WordEntity(long id, String word, String translation, String transcription,
      WordStatus status, String categoryId) {
    super(id, word, translation, transcription, status, categoryId);
  }
}
