package ru.prideren.data.entities.db;

/** A category stored in the database. */
public class CategoryEntity extends Category {

  public CategoryEntity(String id, String title, boolean isDefault) {
    super(id, title, isDefault);
  }
}
