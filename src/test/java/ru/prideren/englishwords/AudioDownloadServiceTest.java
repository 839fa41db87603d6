/*
 * Checks that the audio download service fetches one zip archive per word id from an HTTP server,
 * unpacks it and marks each word as downloaded. Before each test, a local server serves archives
 * for ids 1 and 2, and its URL is stored in the app preferences as "audio_base_url". download()
 * runs the service's intent handler directly with a comma-separated id list and returns the result
 * notification it posted. The tests cover the success title and the unpacked file, and the failure
 * notification whose Retry action carries the same id list.
 */
package ru.prideren.englishwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import core.data.common.prefs.AppSettings;
import core.data.common.prefs.AudioDownloadStore;

@RunWith(RobolectricTestRunner.class)
public class AudioDownloadServiceTest {

  /**
   * JUnit builds a new instance for each test, so these fields are created again for every test.
   */
  private final Context context = RuntimeEnvironment.getApplication();
  private final AudioDownloadStore store = new AudioDownloadStore(context);
  private HttpServer server;

  /** Serves 1.zip and 2.zip, each holding the word's "id.mp3". */
  @Before
  public void startAudioServer() throws IOException {
    // Port 0 lets the system pick a free port, and the actual port is read back for the URL below.
    // A backlog of 0 uses the system default.
    server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    for (String id : new String[] {"1", "2"}) {
      ByteArrayOutputStream zip = new ByteArrayOutputStream();
      // The stream must be closed before the bytes are served, because closing writes the end of
      // the archive; an unclosed archive would not unpack.
      try (ZipOutputStream out = new ZipOutputStream(zip)) {
        out.putNextEntry(new ZipEntry(id + ".mp3"));
        out.write(("sound of " + id).getBytes());
      }
      // Each path serves its own fixed bytes, so ids without a context, such as 3 and 4, get the
      // server's not-found reply.
      server.createContext("/audio/" + id + ".zip", exchange -> {
        exchange.sendResponseHeaders(200, zip.size());
        exchange.getResponseBody().write(zip.toByteArray());
        exchange.close();
      });
    }
    server.start();
    // commit() writes synchronously, so the service reads this URL when it runs in the same test.
    context.getSharedPreferences(AppSettings.PREFS, Context.MODE_PRIVATE).edit()
        .putString("audio_base_url", "http://localhost:" + server.getAddress().getPort() + "/audio/").commit();
  }

  @After
  public void stopAudioServer() {
    // A delay of 0 stops at once and frees the port before the next test starts a new server.
    server.stop(0);
  }

  /**
   * The service is created through Robolectric so its onCreate runs. onHandleIntent is then called
   * on the test thread, so the download has finished when the notification is read.
   */
  private Notification download(String ids) {
    Intent intent = new Intent(context, AudioDownloadService.class).putExtra("ids", ids);
    Robolectric.buildIntentService(AudioDownloadService.class, intent).create().get().onHandleIntent(intent);
    return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
        .getNotification(NotificationHelper.NotificationId.AUDIO_DOWNLOAD_RESULT.id);
  }

  @Test
  public void downloadsAndUnpacksTheAudioOfEachWord() throws IOException {
    Notification result = download("1,2");
    assertEquals("Audio downloaded", result.extras.getString(Notification.EXTRA_TITLE));
    assertTrue(store.isDownloaded("1"));
    assertTrue(store.isDownloaded("2"));
    // These are the bytes written into the archive for id 2, unpacked to "audio/2.mp3" under the
    // app files directory.
    assertEquals("sound of 2", new String(Files.readAllBytes(new File(context.getFilesDir(), "audio/2.mp3").toPath())));
    // With only word 1 cleared, a second run over "1,2" must still report success while word 2 is
    // already downloaded.
    store.setDownloaded("1", false);
    assertEquals("Audio downloaded", download("1,2").extras.getString(Notification.EXTRA_TITLE));
  }

  @Test
  public void aMissingArchivePostsTheFailureWithRetry() {
    // Id 3 has no archive on the server. Word 1 is still marked downloaded afterwards, so one
    // failed id does not stop the others.
    Notification result = download("3,1");
    assertEquals("The audio could not be downloaded", result.extras.getString(Notification.EXTRA_TEXT));
    assertEquals("Retry", result.actions[0].title.toString());
    // The retry intent carries the whole original list "3,1", not only the id that failed.
    assertEquals("3,1", shadowOf(result.actions[0].actionIntent).getSavedIntent().getStringExtra("ids"));
    assertTrue(store.isDownloaded("1"));
    assertFalse(store.isDownloaded("3"));
    // A run that contains only a missing id also posts a Retry action holding that id.
    assertEquals("4", shadowOf(download("4").actions[0].actionIntent).getSavedIntent().getStringExtra("ids"));
  }
}
