/*
 * The Application keeps a static reference to itself and the single AppComponent. Both are set in
 * onCreate, so getInstance returns null until it runs.
 */
package ru.prideren.englishwords;

import android.app.Application;

public class EnglishWordsApp extends Application {

  private static EnglishWordsApp instance;

  private AppComponent appComponent;

  public static EnglishWordsApp getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    appComponent = DaggerAppComponent.factory().create(this);
  }

  public AppComponent getAppComponent() {
    return appComponent;
  }
}
