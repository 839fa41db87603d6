/*
 * Guesses whether the soft keyboard is showing by comparing each offered height with the tallest
 * height this layout has had, then tells an optional listener before measuring as usual.
 */
package ru.prideren.englishwords.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearLayoutWatchingKeyboard extends LinearLayout {

    private int maxHeight;

    public LinearLayoutWatchingKeyboard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LinearLayoutWatchingKeyboard(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // getHeight() is the size from the previous layout, so on the first pass this is 0 and
        // false is reported; laid out at 1800 and then offered 1100, 1800 > 1100 reports true.
        maxHeight = Math.max(maxHeight, getHeight());

        // The keyboard counts as shown while the offered height is below the tallest height seen so far.
        if (maxHeight > height) {
            // The listener is called on every measure pass, not just on changes, so it can get the
            // same value many times.
            if (keyboardListener != null) {
                keyboardListener.onKeyboardVisibilityChanged(true);
            }
        } else {
            if (keyboardListener != null) {
                keyboardListener.onKeyboardVisibilityChanged(false);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface KeyboardListener {
        void onKeyboardVisibilityChanged(boolean isVisible);
    }

    private KeyboardListener keyboardListener;

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }
}
