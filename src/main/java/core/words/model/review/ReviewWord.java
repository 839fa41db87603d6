/*
 * Wraps one word for review. Its category list always holds exactly the word's single category id,
 * even when that id is null.
 */
package core.words.model.review;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

import ru.prideren.data.entities.db.Word;

public class ReviewWord {

  private final Word word;

  public ReviewWord(Word word) {
    this.word = word;
  }

  public Word getWord() {
    return word;
  }

  public List<String> getCategoryIds() {
    return Collections.singletonList(word.getCategoryId());
  }

  /** Only a translation can be reported as a mistake. */
  public boolean canReportMistake() {
    // TextUtils.isEmpty treats null and "" alike, so a missing translation also blocks the report.
    return !TextUtils.isEmpty(word.getTranslation());
  }
}
