package core.words.model.settings.options;

import ru.prideren.data.entities.db.Word;

/** The learner's native language: the language of the translations. */
public enum Language {
  RUSSIAN("ru");

  private final String code;

  Language(String code) {
    this.code = code;
  }

  public String getCode() {
    return code;
  }

  public String getTranslation(Word word) {
    return word.getTranslation();
  }
}
