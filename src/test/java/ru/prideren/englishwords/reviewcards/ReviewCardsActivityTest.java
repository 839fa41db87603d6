/*
 * Tests the card review screen over the four basic words. A pager holds one card per word plus a
 * finish page. Tapping a card shows its second side, and the hint buttons store a HintMode in
 * AppSettings that later cards follow. The card menu deletes a word after confirmation, and
 * closing the finish page returns RESULT_OK with the remaining words learned. currentPage()
 * reaches a card through the RecyclerView inside ViewPager2, so pages must be laid out, by calling
 * idle(), before it is used.
 */
package ru.prideren.englishwords.reviewcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import core.data.common.prefs.AppSettings;
import core.data.common.repository.WordRepository;
import core.words.model.WordStatus;
import core.words.model.settings.options.HintMode;
import ru.prideren.englishwords.R;

@RunWith(RobolectricTestRunner.class)
public class ReviewCardsActivityTest {

  private final WordRepository repository = new WordRepository(RuntimeEnvironment.getApplication());

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static View currentPage(ViewPager2 pager) {
    RecyclerView list = (RecyclerView) pager.getChildAt(0);
    // findViewHolderForAdapterPosition returns null for a page that is not bound, which would
    // throw here.
    return list.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void pagesThroughTheCardsRemovesAWordAndFinishes() {
    List<String> basic = Collections.singletonList("basic");
    for (int id = 1; id <= 4; id++) {
      // Learning words 1 to 4 makes them match the NEW_IN_PROGRESS filter passed below, which
      // gives four cards.
      repository.learn(repository.getWord(id), false);
    }
    ReviewCardsActivity activity = Robolectric.buildActivity(ReviewCardsActivity.class,
        ReviewCardsActivity.createIntent(RuntimeEnvironment.getApplication(), basic, true, true,
            Collections.singletonList(WordStatus.NEW_IN_PROGRESS), false)).setup().get();
    idle();
    ViewPager2 pager = activity.findViewById(R.id.cards_pager);
    // 5 is the 4 word cards plus the finish page.
    assertEquals(5, pager.getAdapter().getItemCount());
    assertEquals("Word 1 of 4", text(activity, R.id.words_progress_title));
    View card = currentPage(pager);
    assertEquals("cat", ((TextView) card.findViewById(R.id.card_first)).getText().toString());
    // INVISIBLE keeps the second side's space in the layout until the card is tapped.
    assertEquals(View.INVISIBLE, card.findViewById(R.id.card_second).getVisibility());
    card.performClick();
    assertEquals(View.VISIBLE, card.findViewById(R.id.card_second).getVisibility());
    // Turning hints off is stored in the settings. card_info then shows the hint again on this
    // card only, and the next card starts with the hint GONE.
    card.findViewById(R.id.card_hint_off).performClick();
    assertEquals(HintMode.DISABLE, new AppSettings(activity).getHintMode());
    assertEquals(View.GONE, card.findViewById(R.id.card_hint).getVisibility());
    card.findViewById(R.id.card_info).performClick();
    assertEquals(View.VISIBLE, card.findViewById(R.id.card_hint).getVisibility());

    activity.findViewById(R.id.review_btn_next).performClick();
    idle();
    assertEquals("Word 2 of 4", text(activity, R.id.words_progress_title));
    card = currentPage(pager);
    assertEquals(View.GONE, card.findViewById(R.id.card_hint).getVisibility());
    card.findViewById(R.id.card_details).performClick();
    assertEquals(View.VISIBLE, card.findViewById(R.id.card_second).getVisibility());

    currentPage(pager).findViewById(R.id.card_menu).performClick();
    ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    assertEquals("Reset", menu.getAdapter().getItem(0));
    assertEquals("Move to Food", menu.getAdapter().getItem(1));
    // The last menu item asks for confirmation. After the positive button, basic drops from 4
    // words to 3 and the pager from 5 pages to 4.
    menu.performItemClick(null, menu.getCount() - 1, 0);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals(3, repository.getWords(basic, null).size());
    assertEquals(4, pager.getAdapter().getItemCount());

    // After the deletion the finish page is at index 3, which is 3 cards plus it. Jumping there
    // skips the card at index 2.
    pager.setCurrentItem(3, false);
    idle();
    assertEquals("Review finished", text(activity, R.id.words_progress_title));
    currentPage(pager).findViewById(R.id.cards_finish_close).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertTrue(activity.isFinishing());
    // All 3 remaining words are LEARNED once the review is closed, including the card skipped by
    // the jump.
    assertEquals(3, repository.getWords(basic, Collections.singletonList(WordStatus.LEARNED)).size());
  }
}
