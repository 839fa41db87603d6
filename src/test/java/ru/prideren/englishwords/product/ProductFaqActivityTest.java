/*
 * Checks the FAQ screen's title, its text and a tappable link in it, and checks PriceView, which
 * shows a price together with a struck-through old price that is hidden when empty.
 */
package ru.prideren.englishwords.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StrikethroughSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.prideren.englishwords.R;
import ru.prideren.englishwords.widget.PriceView;

@RunWith(RobolectricTestRunner.class)
public class ProductFaqActivityTest {

  @Test
  public void showsTheFaqWithALinkToTap() {
    ProductFaqActivity activity = Robolectric.buildActivity(ProductFaqActivity.class,
        ProductFaqActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
    assertEquals("FAQ", activity.getSupportActionBar().getTitle());
    TextView text = activity.findViewById(R.id.product_faq_text);
    assertTrue(text.getText().toString().startsWith("How do I learn words?"));
    // The spans are collected over the whole text, and only the first link is checked.
    URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
    assertEquals("https://en.wikipedia.org/wiki/Spaced_repetition", links[0].getURL());
    // Without LinkMovementMethod the URL span would still be drawn, but tapping it would do
    // nothing.
    assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
  }

  @Test
  public void priceViewStrikesTheOldPriceAndHidesItWhenEmpty() {
    PriceView view = new PriceView(RuntimeEnvironment.getApplication());
    view.setPrice("99");
    view.setDiscount("149");
    TextView discount = view.findViewById(R.id.product_discount);
    assertEquals("99", ((TextView) view.findViewById(R.id.product_price)).getText().toString());
    assertEquals(View.VISIBLE, discount.getVisibility());
    // The old price "149" is three characters long, so a strike span must cover 0 to 3.
    assertEquals(1, ((Spanned) discount.getText()).getSpans(0, 3, StrikethroughSpan.class).length);
    // An empty old price hides the view with GONE, so it takes no room next to the price.
    view.setDiscount("");
    assertEquals(View.GONE, discount.getVisibility());
  }
}
