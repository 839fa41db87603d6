/*
 * Builds notifications for the app's channels. On Android O and later it first registers the
 * channel, using the enum constant's name as the channel id, its string resource as the title and
 * low importance; the builder then uses the same id and the app's notification icon.
 */
package ru.prideren.englishwords;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import javax.inject.Inject;

public class NotificationHelper {

  public enum NotificationId {
    AUDIO_DOWNLOAD_PROGRESS, AUDIO_DOWNLOAD_RESULT;

    /**
     * Ids start at 1: AUDIO_DOWNLOAD_PROGRESS is 1 and AUDIO_DOWNLOAD_RESULT is 2, so reordering
     * the constants changes them.
     */
    public final int id = ordinal() + 1;
  }

  public enum Channel {
    AUDIO_DOWNLOAD(R.string.notification_channel_audio_download);

    private final int title;

    Channel(int title) {
      this.title = title;
    }
  }

  private final Context context;

  @Inject
  public NotificationHelper(Context context) {
    this.context = context;
  }

  /** A notification of the channel, with the app's small icon. */
  public NotificationCompat.Builder createBuilder(Channel channel) {
    // Creating a channel that already exists does not add a second one, so each call can register
    // it again.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
          channel.name(), context.getString(channel.title), NotificationManager.IMPORTANCE_LOW));
    }
    return new NotificationCompat.Builder(context, channel.name()).setSmallIcon(R.drawable.ic_notification);
  }
}
