/*
 * Singleton that builds the download address of one word's audio archive. It reads the base
 * address anew on each call: the value stored in the shared settings file if there is one,
 * otherwise the packaged string resource. It needs EnglishWordsApp to have run onCreate first.
 */
package core.data.common;

import android.content.Context;
import android.text.TextUtils;

import core.data.common.prefs.AppSettings;
import ru.prideren.englishwords.EnglishWordsApp;
import ru.prideren.englishwords.R;

public class AudioConfig {

  private static final AudioConfig INSTANCE = new AudioConfig();

  public static AudioConfig getInstance() {
    return INSTANCE;
  }

  /** The word's audio archive: the setting audio_base_url with "id.zip"; empty when the setting is. */
  public String getAudioUrl(String id) {
    Context context = EnglishWordsApp.getInstance();
    String baseUrl = context.getSharedPreferences(AppSettings.PREFS, Context.MODE_PRIVATE)
        .getString("audio_base_url", context.getString(R.string.audio_base_url));
    // The base is joined exactly as stored, so it must end with its own "/": a base ending in "/"
    // and id "42" give base + "42.zip".
    return TextUtils.isEmpty(baseUrl) ? "" : baseUrl + id + ".zip";
  }
}
