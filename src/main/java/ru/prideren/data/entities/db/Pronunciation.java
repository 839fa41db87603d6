/*
 * Immutable holder of one pronunciation text.
 */
package ru.prideren.data.entities.db;

public class Pronunciation {

  private final String text;

  public Pronunciation(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }
}
