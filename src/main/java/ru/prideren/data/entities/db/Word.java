/*
 * Immutable word record with an id, word, translation, transcription, status and category id.
 * Because no field changes after construction, a status change made through WordRepository leaves
 * existing objects with the old status. Import builds unsaved words with id 0, an empty
 * transcription and no category; WordRepository.addWord stores such a word under a new id.
 */
package ru.prideren.data.entities.db;

import java.io.Serializable;

import core.words.model.WordStatus;

public class Word implements Serializable {

  private final long id;
  private final String word;
  private final String translation;
  private final String transcription;
  private final WordStatus status;
  private final String categoryId;

  public Word(long id, String word, String translation, String transcription, WordStatus status,
      String categoryId) {
    this.id = id;
    this.word = word;
    this.translation = translation;
    this.transcription = transcription;
    this.status = status;
    this.categoryId = categoryId;
  }

  public long getId() {
    return id;
  }

  public String getWord() {
    return word;
  }

  public String getTranslation() {
    return translation;
  }

  public String getTranscription() {
    return transcription;
  }

  public WordStatus getStatusEnum() {
    return status;
  }

  public String getCategoryId() {
    return categoryId;
  }
}
