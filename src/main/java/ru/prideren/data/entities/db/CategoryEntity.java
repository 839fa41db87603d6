/*
 * A Category that WordRepository builds from a categories row.
 */
package ru.prideren.data.entities.db;

public class CategoryEntity extends Category {

  public CategoryEntity(String id, String title, boolean isDefault) {
    super(id, title, isDefault);
  }
}
