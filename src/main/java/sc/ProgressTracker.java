package sc;

import android.os.SystemClock;
import android.util.Log;

import javax.inject.Inject;

/** Writes the time the learner spent on the learning screen to the log. */
public class ProgressTracker {

  private long startTime;

  @Inject
  public ProgressTracker() {
  }

  public void start() {
    startTime = SystemClock.elapsedRealtime();
  }

  public void stop() {
    Log.i("ProgressTracker", "learning time: " + (SystemClock.elapsedRealtime() - startTime) / 1000 + " s");
  }
}
