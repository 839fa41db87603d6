package ru.prideren.englishwords.product;

import javax.inject.Inject;

/** The app's paid products: none are offered in this version. */
public class ProductManager {

  @Inject
  public ProductManager() {
  }
}
