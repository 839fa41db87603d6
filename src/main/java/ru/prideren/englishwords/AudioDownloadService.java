/*
 * Downloads the audio archives for a comma-separated list of word ids passed in the "ids" extra,
 * one word at a time, on the IntentService worker thread. onHandleIntent skips ids already marked
 * in AudioDownloadStore or that have no audio URL. It hands each remaining id to FileDownloader
 * with an anonymous callback. Every callback shares one progress builder, which it reposts as the
 * foreground notification. The store tells onComplete when the whole list is done, and success or
 * failure ends in a separate result notification and a call on the injected AudioDownloadState.
 */
package ru.prideren.englishwords;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import javax.inject.Inject;

import core.data.common.AudioConfig;
import core.data.common.prefs.AppSettings;
import core.data.common.prefs.AudioDownloadStore;
import core.data.common.repository.WordRepository;

import ru.prideren.englishwords.events.AudioDownloadState;
import ru.prideren.englishwords.main.MainActivity;
import ru.prideren.englishwords.utils.FileDownloader;
import ru.prideren.englishwords.utils.FileSizeFormatter;

public class AudioDownloadService extends IntentService {

  @Inject AppSettings settings;
  @Inject AudioDownloadState downloadCallbacks;
  @Inject NotificationHelper notificationHelper;
  @Inject AudioDownloadStore downloadedIdsStore;
  @Inject WordRepository wordRepository;

  public AudioDownloadService() {
    super("AudioDownloadService");
  }

  @Override public void onCreate() {
    super.onCreate();
    // Injection runs before any intent is handled, because onHandleIntent and the download
    // callbacks use every injected field.
    EnglishWordsApp.getInstance().getAppComponent().inject(this);
  }

  @Override protected void onHandleIntent(Intent intent) {
    //если все аудио уже загружены, выполнение не продолжается
    String idsText = intent.getStringExtra("ids");
    // TextUtils.split returns an empty array for empty text, so an empty list counts as all
    // downloaded below and nothing happens.
    String[] ids = TextUtils.split(idsText, ",");

    boolean allDownloaded = true;
    for (String id : ids) {
      if (!downloadedIdsStore.isDownloaded(id)) {
        allDownloaded = false;
        break;
      }
    }

    if (allDownloaded) return;

    NotificationManager notificationManager =
        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    //убираем сообщение об успешной загрузке или неудаче, так как загрузка
    //запущена снова
    notificationManager.cancel(NotificationHelper.NotificationId.AUDIO_DOWNLOAD_RESULT.id);

    //в хранилище сохраняем список id загружаемых аудио
    downloadedIdsStore.setDownloadingIds(idsText);

    // One builder is reused for every word in the list, so the title and text set by the latest
    // callback overwrite the previous word's progress in the same foreground notification.
    NotificationCompat.Builder progressBuilder =
        notificationHelper.createBuilder(NotificationHelper.Channel.AUDIO_DOWNLOAD);

    for (int k = 0; k < ids.length; k++) {
      String wordId = ids[k];
      // The check runs again for each id because the earlier loop stopped at the first missing
      // one, and words already stored are not downloaded again.
      if (downloadedIdsStore.isDownloaded(wordId)) continue;
      String url = AudioConfig.getInstance().getAudioUrl(wordId);
      if (TextUtils.isEmpty(url)) continue;

      FileDownloader.download(this, url, wordId + ".zip", new FileDownloader.DownloadCallback() {
        // totalBytes and lastPercent are reset by onStart and again by onUnzipStart, so the same
        // fields track the download phase and then the unzip phase.
        long totalBytes;
        String sizeText;
        int lastPercent;
        String wordTitle;

        @Override public void onStart(long totalBytes) {
          // -1 is below any computed percentage, so the onProgress(0) call just below always posts
          // the first notification.
          lastPercent = -1;
          this.totalBytes = totalBytes;
          sizeText = FileSizeFormatter.format(totalBytes);
          // blockingGet waits for the word to load, so the title lookup holds up whichever thread
          // delivers onStart.
          wordTitle =
              settings.getFormatter().format(wordRepository.getById(wordId).blockingGet());
          progressBuilder.setContentTitle(wordTitle);
          onProgress(0);
        }

        @Override public void onProgress(long currBytes) {
          // Multiplying before dividing keeps whole-percent precision, and the long arithmetic
          // avoids int overflow; e.g. 512 of 2048 bytes gives 51200 / 2048 = 25, and the min caps
          // the value at 100 if more bytes arrive than were announced.
          int p = (int) (currBytes * 100 / totalBytes);
          p = Math.min(100, p);
          // The notification is rebuilt only when the whole percentage changes, not on every byte
          // count the downloader reports.
          if (p != lastPercent) {
            lastPercent = p;
            String currSizeText = FileSizeFormatter.format(currBytes);
            String text = getString(R.string.category_audio_progress_downloading)
                + " "
                + String.format(getString(R.string.category_audio_progress_downloading_format),
                    p, currSizeText, sizeText);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(text);
            progressBuilder.setStyle(style);
            progressBuilder.setContentText(text);
            progressBuilder.setProgress(100, p, false);
            // Calling startForeground again with the same id replaces the shown notification with
            // the new progress.
            startForeground(NotificationHelper.NotificationId.AUDIO_DOWNLOAD_PROGRESS.id,
                progressBuilder.build());
          }
        }

        @Override public void onUnzipStart(long totalBytes) {
          lastPercent = -1;
          this.totalBytes = totalBytes;
          onUnzipProgress(0);
        }

        @Override public void onUnzipProgress(long currBytes) {
          // The same percentage rule as in onProgress applies, now measured against the unpacked
          // size given to onUnzipStart.
          int p = (int) (currBytes * 100 / totalBytes);
          p = Math.min(100, p);
          if (p != lastPercent) {
            lastPercent = p;
            String percentText = String.format(getString(R.string.category_audio_progress_unzipping_format), p);
            String progressMessage = getString(R.string.category_audio_progress_unzipping)
                + " " + percentText;
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(progressMessage);
            progressBuilder.setStyle(style);
            progressBuilder.setContentText(progressMessage);
            progressBuilder.setProgress(100, p, false);
            startForeground(NotificationHelper.NotificationId.AUDIO_DOWNLOAD_PROGRESS.id,
                progressBuilder.build());
          }
        }

        @Override public void onComplete() {
          downloadedIdsStore.setDownloaded(wordId, true);
          // The success notification, clearing the stored in-progress ids and the downloaded
          // callback happen only when every id in the list is downloaded.
          boolean allDone = true;
          // The &= keeps allDone false once any id is missing, and ids stored before this run
          // count as done.
          for (String id : ids) allDone &= downloadedIdsStore.isDownloaded(id);
          if (allDone) {
            NotificationCompat.Builder resultBuilder =
                notificationHelper.createBuilder(NotificationHelper.Channel.AUDIO_DOWNLOAD);
            resultBuilder.setContentTitle(getString(R.string.category_audio_msg_success));
            resultBuilder.setContentIntent(createMainActivityPendingIntent());
            notificationManager.notify(NotificationHelper.NotificationId.AUDIO_DOWNLOAD_RESULT.id,
                resultBuilder.build());
            // Passing true removes the progress notification, leaving only the success
            // notification posted above.
            stopForeground(true);
            // Resets the in-progress ids written at the start of onHandleIntent.
            downloadedIdsStore.setDownloadingIds("");
            downloadCallbacks.onAudioDownloaded();
          }
        }

        @Override public void onError(Throwable throwable) {
          NotificationCompat.Builder resultBuilder =
              notificationHelper.createBuilder(NotificationHelper.Channel.AUDIO_DOWNLOAD);
          String message = getString(R.string.category_audio_msg_failure);
          resultBuilder.setContentIntent(createMainActivityPendingIntent());
          resultBuilder.setContentTitle(getString(R.string.error));
          resultBuilder.setContentText(message);
          NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
          style.bigText(message);
          resultBuilder.setStyle(style);
          resultBuilder.setAutoCancel(true);
          // The Retry action restarts this service with the same id list; ids completed before the
          // error are skipped on that run, so only the remainder is downloaded.
          Intent startIntent = new Intent(AudioDownloadService.this, AudioDownloadService.class);
          startIntent.putExtra("ids", TextUtils.join(",", ids));
          // Request code 0 with FLAG_UPDATE_CURRENT means a later failure reuses this
          // PendingIntent and replaces its ids extra.
          resultBuilder.addAction(0, "Retry", PendingIntent.getService(AudioDownloadService.this, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT));
          notificationManager.notify(NotificationHelper.NotificationId.AUDIO_DOWNLOAD_RESULT.id,
              resultBuilder.build());

          downloadCallbacks.onAudioDownloadFailed();
          stopForeground(true);
        }
      });
    }
  }

  @Override public void onTaskRemoved(Intent rootIntent) {
    // Removes the foreground progress notification when the user clears the app's task.
    stopForeground(true);
    super.onTaskRemoved(rootIntent);
  }

  /**
   * Both the success and the failure notifications use this intent, so tapping either opens
   * MainActivity; FLAG_UPDATE_CURRENT updates the extras of an existing matching pending intent
   * instead of making a second one.
   */
  private PendingIntent createMainActivityPendingIntent() {
    return PendingIntent.getActivity(this, 0, MainActivity.newIntent(this),
        PendingIntent.FLAG_UPDATE_CURRENT);
  }
}
