/*
 * A collapsible header block holding an audio hint plus download and delete buttons, which fades
 * and slides its children as a CollapsingAppBarLayout reports offsets. The owner wires up the
 * buttons through the getters.
 */
package ru.prideren.englishwords.category;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.prideren.englishwords.R;
import ru.prideren.englishwords.onboarding.collapsing.CollapsingAppBarLayout;
import ru.prideren.englishwords.widget.CommonButton;

public class DownloadAudioButtonView extends FrameLayout
    implements CollapsingAppBarLayout.OffsetChangedListener {

  private TextView audioHint;
  private CommonButton downloadButton;
  private CommonButton deleteButton;

  public DownloadAudioButtonView(Context context) {
    this(context, null, 0);
  }

  public DownloadAudioButtonView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DownloadAudioButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, R.layout.view_download_audio_button, this);
    setBackgroundColor(ContextCompat.getColor(context, R.color.screenForeForeground));
    audioHint = findViewById(R.id.category_audio_hint);
    downloadButton = findViewById(R.id.category_audio_download);
    deleteButton = findViewById(R.id.category_audio_delete);
    // Clipping is off so that children shifted by the translation below can still draw outside
    // this view's bounds and padding.
    setClipChildren(false);
    setClipToPadding(false);
  }

  @Override public void onOffsetChanged(int offset) {
    // Alpha maps the offset, from the minimum height up to the full measured height, onto 0 to 1,
    // and the children move up by however much is collapsed; e.g. minimum 40, measured 140 and
    // offset 90 give alpha 0.5 and translationY -50.
    float alpha =
        (float) (offset - getMinimumHeight()) / (getExpandedHeight() - getMinimumHeight());
    float translationY = offset - getExpandedHeight();
    audioHint.setAlpha(alpha);
    downloadButton.setAlpha(alpha);
    deleteButton.setAlpha(alpha);
    audioHint.setTranslationY(translationY);
    downloadButton.setTranslationY(translationY);
    deleteButton.setTranslationY(translationY);
  }

  public TextView getAudioHint() {
    return audioHint;
  }

  public CommonButton getBtnAudioDelete() {
    return deleteButton;
  }

  public CommonButton getBtnAudioDownload() {
    return downloadButton;
  }

  /**
   * The expanded height is the last measured height, so it is only meaningful after layout.
   */
  @Override public int getExpandedHeight() {
    return getMeasuredHeight();
  }
}
