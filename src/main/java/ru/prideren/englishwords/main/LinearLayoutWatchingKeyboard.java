package ru.prideren.englishwords.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearLayoutWatchingKeyboard extends LinearLayout {

    private int maxHeight;

    public LinearLayoutWatchingKeyboard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LinearLayoutWatchingKeyboard(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected void onMeasure(int i, int i2) {
        int height = MeasureSpec.getSize(i2);
        maxHeight = Math.max(maxHeight, getHeight());

        // The keyboard counts as shown while the offered height is below the tallest height seen so far.
        if (maxHeight > height) {
            if (keyboardListener != null) {
                keyboardListener.onKeyboardVisibilityChanged(true);
            }
        } else {
            if (keyboardListener != null) {
                keyboardListener.onKeyboardVisibilityChanged(false);
            }
        }

        super.onMeasure(i, i2);
    }

    public interface KeyboardListener {
        void onKeyboardVisibilityChanged(boolean isVisible);
    }

    private KeyboardListener keyboardListener;

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }
}
