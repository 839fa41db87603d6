/*
 * Compound view that shows a product price next to an optional struck-through discount string;
 * each constructor chains to the three-argument one, which inflates the child layout and binds
 * both text views.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.prideren.englishwords.R;

public class PriceView extends LinearLayout {

    private final TextView price;
    private final TextView discount;

    public PriceView(Context context) {
        this(context, null);
    }

    /**
     * A null or empty string hides the discount view; any other text is shown with a strikethrough
     * across its full length.
     */
    public void setDiscount(String discountString) {
        if (!TextUtils.isEmpty(discountString)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(discountString);
            spannableStringBuilder.setSpan(new StrikethroughSpan(), 0,
                    spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            discount.setText(spannableStringBuilder);
            discount.setVisibility(VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, gives the hidden view no layout space.
            discount.setVisibility(GONE);
        }
    }

    public void setPrice(String priceString) {
        price.setText(priceString);
    }

    public PriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        // Inflating attaches the layout's children to this view, so it must come before the
        // findViewById lookups below, or they cannot find the views.
        inflate(context, R.layout.view_price, this);

        price = findViewById(R.id.product_price);
        discount = findViewById(R.id.product_discount);
    }
}
