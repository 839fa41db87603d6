/*
 * Tests the start screen. The launcher activity is resolved from the manifest and must show three
 * labelled buttons, and each button starts WordActivityBase with its own WordMode. It also checks
 * that the keyboard-watching layout reports a keyboard whenever it is measured shorter than the
 * tallest height it has seen.
 */
package ru.prideren.englishwords.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.prideren.englishwords.R;
import ru.prideren.englishwords.word.activity.WordActivityBase;
import za.WordMode;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /** Also the README's start command: prints what the launcher screen shows. */
  @Test
  public void startsFromLauncherIntentWithThreeButtons() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // Taking the class from the launcher intent, not naming it, keeps the check tied to whatever
    // activity the manifest launches.
    Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> screen =
        Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();

    StringBuilder shown = new StringBuilder();
    for (int id : new int[] {R.id.btn_learn_new_words, R.id.btn_review_words, R.id.btn_mixed_mode}) {
      shown.append('[').append(((Button) activity.findViewById(id)).getText()).append("] ");
    }
    // The printed line is the activity's simple name, a colon, then each label in brackets
    // followed by a space.
    System.out.println(activity.getClass().getSimpleName() + ": " + shown);
    assertEquals("[Learn new words] [Review words] [Mixed mode] ", shown.toString());
  }

  @Test
  public void eachButtonOpensTheLearningScreenInItsMode() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    int[] buttons = {R.id.btn_learn_new_words, R.id.btn_review_words, R.id.btn_mixed_mode};
    // Button i must start mode WordMode.values()[i], so the button order here and the enum order
    // must stay the same.
    for (int i = 0; i < buttons.length; i++) {
      activity.findViewById(buttons[i]).performClick();
      // getNextStartedActivity removes the intent from the queue, so each pass sees only the
      // intent its own click started.
      Intent started = shadowOf(activity).getNextStartedActivity();
      assertEquals(WordActivityBase.class.getName(), started.getComponent().getClassName());
      assertEquals(WordMode.values()[i], started.getSerializableExtra("mode"));
    }
  }

  @Test
  public void layoutReportsTheKeyboardWhenShorterThanItsTallestHeight() {
    LinearLayoutWatchingKeyboard layout = new LinearLayoutWatchingKeyboard(RuntimeEnvironment.getApplication(), null);
    List<Boolean> keyboardShown = new ArrayList<>();
    layout.setKeyboardListener(keyboardShown::add);
    // Measured at 800 first, it reports false. At 500, shorter than the 800 seen, it reports true.
    // Back at 800 it reports false, which gives the list false, true, false.
    layout.measure(exactly(480), exactly(800));
    layout.layout(0, 0, 480, 800);
    layout.measure(exactly(480), exactly(500));
    layout.requestLayout();
    layout.measure(exactly(480), exactly(800));
    assertEquals(Arrays.asList(false, true, false), keyboardShown);
  }

  /**
   * EXACTLY forces the layout to take the given size, so the measured height is exactly 800 or
   * 500.
   */
  private static int exactly(int size) {
    return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
  }
}
