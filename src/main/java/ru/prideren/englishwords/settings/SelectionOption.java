/*
 * Pairs a display title with a value of any type; only the title has a getter.
 */
package ru.prideren.englishwords.settings;

public class SelectionOption<T> {

  private final String title;
  private final T value;

  public SelectionOption(String title, T value) {
    this.title = title;
    this.value = value;
  }

  public String getTitle() {
    return title;
  }
}
