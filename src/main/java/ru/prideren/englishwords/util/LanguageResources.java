package ru.prideren.englishwords.util;

import androidx.annotation.ArrayRes;

import core.words.model.settings.options.Language;
import shared.words.core.data.resources.CategoryResources;

public class LanguageResources {

  /** The names of the native language (index 0) and of English (index 1). */
  @ArrayRes
  public static int getLanguageNamesArrayRes(Language language) {
    return CategoryResources.forLanguage(language.getCode()).getLanguageArrayRes();
  }
}
