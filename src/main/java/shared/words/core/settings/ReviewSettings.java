/*
 * Stores the review setup choices in the app's shared preferences, one key per choice, and each
 * getter returns a default when nothing is saved. Setters write through apply. Word statuses are
 * kept as a comma-joined list of enum names.
 */
package shared.words.core.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import core.data.common.prefs.AppSettings;
import core.data.common.repository.WordRepository;
import core.words.model.WordStatus;

/** The choices of the review setup screen, kept for the next review. */
@Singleton
public class ReviewSettings {

  private final SharedPreferences prefs;

  @Inject
  public ReviewSettings(Context context) {
    // Opens the same preferences file that AppSettings.PREFS names.
    prefs = context.getSharedPreferences(AppSettings.PREFS, Context.MODE_PRIVATE);
  }

  public int getFirstLanguageIndex() {
    return prefs.getInt("review_first_language", 0);
  }

  public void setFirstLanguageIndex(int index) {
    prefs.edit().putInt("review_first_language", index).apply();
  }

  public boolean isShowTranslationAtOnce() {
    return prefs.getBoolean("review_translation_at_once", false);
  }

  public void setShowTranslationAtOnce(boolean show) {
    prefs.edit().putBoolean("review_translation_at_once", show).apply();
  }

  public boolean isAutoTts() {
    return prefs.getBoolean("review_auto_tts", false);
  }

  public void setAutoTts(boolean autoTts) {
    prefs.edit().putBoolean("review_auto_tts", autoTts).apply();
  }

  public Collection<String> getSelectedCategories() {
    // The returned set must not be modified, because the platform forbids changing a set obtained
    // from getStringSet.
    return prefs.getStringSet("review_categories", Collections.emptySet());
  }

  public void setSelectedCategories(List<String> categoryIds) {
    // Saving through a set drops duplicate ids and their order.
    prefs.edit().putStringSet("review_categories", new HashSet<>(categoryIds)).apply();
  }

  /** The words to review, until the learner chooses other statuses. */
  public List<WordStatus> getWordStatuses() {
    List<WordStatus> statuses = new ArrayList<>();
    // With nothing saved, the default is WordRepository.TO_REVIEW joined by commas, so the first
    // read returns that list. A saved name that is not a WordStatus makes valueOf throw.
    for (String name : TextUtils.split(prefs.getString("review_statuses", TextUtils.join(",", WordRepository.TO_REVIEW)), ",")) {
      statuses.add(WordStatus.valueOf(name));
    }
    return statuses;
  }

  public void setWordStatuses(List<WordStatus> statuses) {
    // An empty list saves an empty string, which TextUtils.split turns into no parts, so the
    // statuses read back empty.
    prefs.edit().putString("review_statuses", TextUtils.join(",", statuses)).apply();
  }
}
