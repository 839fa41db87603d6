/*
 * Immutable category record holding an id, a title and whether the category is a default one, as
 * read from the categories table.
 */
package ru.prideren.data.entities.db;

public class Category {

  private final String id;
  private final String title;
  private final boolean isDefault;

  public Category(String id, String title, boolean isDefault) {
    this.id = id;
    this.title = title;
    this.isDefault = isDefault;
  }

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public boolean isDefault() {
    return isDefault;
  }
}
