package ru.prideren.englishwords.events;

import android.util.Log;

import javax.inject.Inject;

/** Writes the audio download and word import events to the log. */
public class AudioDownloadState {

  @Inject
  public AudioDownloadState() {
  }

  public void onWordsImported(int count, long lastWordId) {
    Log.i("AudioDownloadState", "words imported: " + count + ", the last one " + lastWordId);
  }

  public void onAudioDownloaded() {
    Log.i("AudioDownloadState", "audio downloaded");
  }

  public void onAudioDownloadFailed() {
    Log.i("AudioDownloadState", "audio download failed");
  }
}
