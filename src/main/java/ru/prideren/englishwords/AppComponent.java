/*
 * Dagger component of singletons built around the application Context. The factory binds that
 * Context, so every @Inject constructor taking a Context receives it, and every @Singleton class,
 * WordRepository among them, is shared by everything this component injects. Each inject method
 * fills the @Inject fields of one activity, service or fragment type. wordRepository hands the
 * shared repository to code that is not injected.
 */
package ru.prideren.englishwords;

import android.content.Context;

import javax.inject.Singleton;

import core.data.common.repository.WordRepository;
import dagger.BindsInstance;
import dagger.Component;
import ru.prideren.englishwords.addword.EditWordActivity;
import ru.prideren.englishwords.addword.ImportWordsActivity;
import ru.prideren.englishwords.review.ReviewWordsActivity;
import ru.prideren.englishwords.reviewcards.ReviewCardsActivity;
import ru.prideren.englishwords.reviewsetup.ReviewWordsSetupActivity;
import ru.prideren.englishwords.stats.charts.ChartsActivity;
import ru.prideren.englishwords.word.WordFragment;
import ru.prideren.englishwords.word.activity.WordActivityBase;

@Singleton
@Component
public interface AppComponent {

  void inject(WordActivityBase activity);

  void inject(EditWordActivity activity);

  void inject(ReviewCardsActivity activity);

  void inject(ReviewWordsSetupActivity activity);

  void inject(ReviewWordsActivity activity);

  void inject(ChartsActivity activity);

  void inject(ImportWordsActivity activity);

  void inject(AudioDownloadService service);

  void inject(WordFragment fragment);

  WordRepository wordRepository();

  @Component.Factory
  interface Factory {
    /**
     * EnglishWordsApp passes itself here, so the bound Context is the application.
     */
    AppComponent create(@BindsInstance Context context);
  }
}
