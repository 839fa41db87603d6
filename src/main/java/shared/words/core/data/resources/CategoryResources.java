package shared.words.core.data.resources;

import androidx.annotation.ArrayRes;

import ru.prideren.englishwords.R;

/** The resources of each native language. */
public enum CategoryResources {
  RUSSIAN("ru", R.array.language_names);

  private final String code;
  private final int languageArrayRes;

  CategoryResources(String code, int languageArrayRes) {
    this.code = code;
    this.languageArrayRes = languageArrayRes;
  }

  public static CategoryResources forLanguage(String code) {
    for (CategoryResources resources : values()) {
      if (resources.code.equals(code)) {
        return resources;
      }
    }
    throw new IllegalArgumentException(code);
  }

  /** The names of the native language (index 0) and of English (index 1). */
  @ArrayRes
  public int getLanguageArrayRes() {
    return languageArrayRes;
  }
}
