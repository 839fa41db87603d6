/*
 * Formats a byte count as bytes below 1024, else as KB or MB with one decimal; 1536 gives "1.5
 * KB".
 */
package ru.prideren.englishwords.utils;

import java.util.Locale;

public class FileSizeFormatter {

  public static String format(long bytes) {
    if (bytes < 1024) {
      return bytes + " B";
    }
    return bytes < 1024 * 1024 ? String.format(Locale.US, "%.1f KB", bytes / 1024f)
        : String.format(Locale.US, "%.1f MB", bytes / (1024f * 1024));
  }
}
