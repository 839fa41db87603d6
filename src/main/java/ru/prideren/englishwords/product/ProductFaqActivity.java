/*
 * Shows the product FAQ, an HTML string resource, as styled text with clickable links under a
 * toolbar that has a back button.
 */
package ru.prideren.englishwords.product;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import ru.prideren.englishwords.R;
import ru.prideren.englishwords.mvp.BaseActivity;

public class ProductFaqActivity extends BaseActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_product_faq);
    setSupportActionBar(findViewById(R.id.common_toolbar));
    TextView tv = findViewById(R.id.product_faq_text);
    getSupportActionBar().setTitle(getResources().getString(R.string.product_faq_title));
    String text = getString(R.string.product_faq);
    // The flag-taking fromHtml exists only from API 24 (N), so older devices use the one-argument
    // form, which parses the same way as legacy mode.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      tv.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
    } else {
      tv.setText(Html.fromHtml(text));
    }
    // LinkMovementMethod makes links in the parsed HTML respond to taps.
    tv.setMovementMethod(LinkMovementMethod.getInstance());
  }

  @Override protected boolean isBackButtonEnabled() {
    return true;
  }

  public static Intent newIntent(Context context) {
    return new Intent(context, ProductFaqActivity.class);
  }
}
