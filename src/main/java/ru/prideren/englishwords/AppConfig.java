package ru.prideren.englishwords;

public class AppConfig {

  /** Hides the review tab: the learning screen offers new words only. */
  public static boolean learnNewWordsOnly = false;
}
