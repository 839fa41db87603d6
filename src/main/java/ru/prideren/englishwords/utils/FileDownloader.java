/*
 * Downloads a zip file and unpacks it, reporting progress in bytes through a DownloadCallback. The
 * download is written to the cache first. Each entry is then unpacked under the files directory,
 * with the unzip total taken from the entry sizes before any entry is copied. Everything runs on
 * the calling thread, and any IOException ends the work with onError.
 */
package ru.prideren.englishwords.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileDownloader {

  public interface DownloadCallback {
    void onStart(long totalBytes);

    void onProgress(long currBytes);

    void onUnzipStart(long totalBytes);

    void onUnzipProgress(long currBytes);

    void onComplete();

    void onError(Throwable throwable);
  }

  /**
   * Lets copy report to either onProgress or onUnzipProgress.
   */
  private interface Progress {
    void onProgress(long bytes);
  }

  /**
   * Downloads the zip file at the url into the cache, then unpacks it into the app's "audio"
   * files; returns when it is done or has failed.
   */
  public static void download(Context context, String url, String fileName, DownloadCallback callback) {
    File zip = new File(context.getCacheDir(), fileName);
    try {
      URLConnection connection = new URL(url).openConnection();
      try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(zip)) {
        // The length is the server's figure and is -1 when the server gives none.
        callback.onStart(connection.getContentLengthLong());
        // Starts from 0, so onProgress gets the bytes written so far, not the size of each chunk.
        copy(in, out, 0, callback::onProgress);
      }
      try (ZipFile zipFile = new ZipFile(zip)) {
        long total = 0;
        // A first pass over the entries sums their sizes for onUnzipStart.
        for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {
          total += entries.nextElement().getSize();
        }
        callback.onUnzipStart(total);
        long unzipped = 0;
        File dir = new File(context.getFilesDir(), "audio");
        for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {
          ZipEntry entry = entries.nextElement();
          File file = new File(dir, entry.getName());
          // Creates the entry's folders first, since FileOutputStream does not create them.
          file.getParentFile().mkdirs();
          try (InputStream in = zipFile.getInputStream(entry); OutputStream out = new FileOutputStream(file)) {
            // The running total carries across entries, so entries of 100 and 50 bytes report up
            // to 100 and then up to 150.
            unzipped = copy(in, out, unzipped, callback::onUnzipProgress);
          }
        }
      }
      // Reached only when every step succeeded; after an error the cached zip stays.
      zip.delete();
      callback.onComplete();
    } catch (IOException e) {
      callback.onError(e);
    }
  }

  private static long copy(InputStream in, OutputStream out, long done, Progress progress) throws IOException {
    byte[] buffer = new byte[8192];
    // Stops at end of stream, when read returns -1.
    for (int count; (count = in.read(buffer)) > 0; ) {
      out.write(buffer, 0, count);
      done += count;
      // Reported after every chunk of up to 8192 bytes.
      progress.onProgress(done);
    }
    return done;
  }
}
