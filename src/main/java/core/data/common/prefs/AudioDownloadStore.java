package core.data.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Which words' audio is downloaded, and the ids of the download running. */
@Singleton
public class AudioDownloadStore {

  private final SharedPreferences prefs;

  @Inject
  public AudioDownloadStore(Context context) {
    prefs = context.getSharedPreferences(AppSettings.PREFS, Context.MODE_PRIVATE);
  }

  public boolean isDownloaded(String id) {
    return prefs.getBoolean("audio_downloaded_" + id, false);
  }

  public void setDownloaded(String id, boolean downloaded) {
    prefs.edit().putBoolean("audio_downloaded_" + id, downloaded).apply();
  }

  /** @param ids comma-joined, empty when no download runs */
  public void setDownloadingIds(String ids) {
    prefs.edit().putString("audio_downloading_ids", ids).apply();
  }
}
