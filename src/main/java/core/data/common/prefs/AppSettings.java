/*
 * Typed access to the shared settings file: the hint mode (ENABLE by default), offline speech (off
 * by default), a fixed language and one formatter object that every caller shares. Settings
 * extends this class, so both types read and write the same file.
 */
package core.data.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import core.words.model.settings.options.HintMode;
import core.words.model.settings.options.Language;
import ru.prideren.englishwords.utils.WordTextFormatter;

/** The app's settings; every setting lives in the one preferences file {@link #PREFS}. */
@Singleton
public class AppSettings {

  public static final String PREFS = "settings";

  protected final SharedPreferences prefs;
  private final WordTextFormatter formatter = new WordTextFormatter();

  @Inject
  public AppSettings(Context context) {
    prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  public Language getLanguage() {
    // Always RUSSIAN; no stored setting is read.
    return Language.RUSSIAN;
  }

  public WordTextFormatter getFormatter() {
    return formatter;
  }

  public boolean isSpeechOffline() {
    return prefs.getBoolean("speech_offline", false);
  }

  public HintMode getHintMode() {
    // valueOf throws IllegalArgumentException if the stored name matches no HintMode constant.
    return HintMode.valueOf(prefs.getString("hint_mode", HintMode.ENABLE.name()));
  }

  public void setHintMode(HintMode hintMode) {
    // apply writes to disk in the background, but the next read in this process already sees the
    // new value.
    prefs.edit().putString("hint_mode", hintMode.name()).apply();
  }
}
