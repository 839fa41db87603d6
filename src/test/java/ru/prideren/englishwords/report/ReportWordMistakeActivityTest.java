/*
 * Fills in a comment on the report screen for "cat"/"кот" and checks that sending opens a share
 * chooser whose ACTION_SEND text joins the word, translation and comment on labelled lines, after
 * which the screen finishes.
 */
package ru.prideren.englishwords.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.prideren.englishwords.R;

@RunWith(RobolectricTestRunner.class)
public class ReportWordMistakeActivityTest {

  @Test
  public void sendsTheWordTranslationAndComment() {
    ReportWordMistakeActivity activity = Robolectric.buildActivity(ReportWordMistakeActivity.class,
        ReportWordMistakeActivity.createIntent(RuntimeEnvironment.getApplication(), "cat", "кот"))
        .setup().get();
    ((EditText) activity.findViewById(R.id.report_comment)).setText("should be кошка");
    activity.findViewById(R.id.report_send).performClick();

    // The started intent is the chooser; the actual send intent is inside it as EXTRA_INTENT.
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    // The three labelled parts are separated by "\n", in the order word, translation, comment.
    assertEquals("Word: cat\nTranslation: кот\nComment: should be кошка", send.getStringExtra(Intent.EXTRA_TEXT));
    assertTrue(activity.isFinishing());
  }
}
