/*
 * A screen that pages through review cards, loading words through its MVP presenter from the
 * categories, statuses and flags passed in the launching intent. onCreate injects dependencies,
 * reads the extras written by createIntent, configures the CardsListPagerView and asks the
 * presenter to load words. The presenter then calls back the ReviewCardsView methods to show,
 * update or remove cards. Card events reach two listener objects: user actions are reported to the
 * injected ReviewPresenter and, where a change is needed, forwarded to the MVP presenter.
 * Automatic pronunciation runs through showWordAutomatically, which speaks only when auto_tts is
 * set.
 */
package ru.prideren.englishwords.reviewcards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import core.words.model.WordStatus;
import core.words.model.review.ReviewWord;
import core.words.model.settings.Settings;
import core.words.model.settings.options.HintMode;

import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Pronunciation;
import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.R;
import ru.prideren.englishwords.addword.EditWordActivity;
import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.presenter.ReviewPresenter;
import ru.prideren.englishwords.product.ProductManager;
import ru.prideren.englishwords.report.ReportWordMistakeActivity;
import ru.prideren.englishwords.stats.GoalProgressView;
import ru.prideren.englishwords.utils.CardsFactory;
import ru.prideren.englishwords.utils.DialogHelper;
import ru.prideren.englishwords.utils.LoadingDialogHelper;
import ru.prideren.englishwords.utils.Speaker;
import ru.prideren.englishwords.utils.ToastHelper;
import ru.prideren.englishwords.utils.WordTextFormatter;
import ru.prideren.englishwords.widget.WordCardView;
import ru.prideren.englishwords.word.WordMapper;
import ru.prideren.englishwords.word.WordMenu;

public class ReviewCardsActivity extends BaseMvpActivity<ReviewCardsView, ReviewCardsPresenter> implements ReviewCardsView {

    @Inject
    ReviewPresenter reviewPresenter;
    @Inject
    WordTextFormatter wordTextFormatter;
    @Inject
    Settings settings;
    @Inject
    ProductManager productManager;
    @Inject
    Speaker speaker;
    @Inject
    CardsFactory cardsFactory;

    private LoadingDialogHelper loadingHelper;
    private TextView progressTitle;
    private GoalProgressView progressBar;
    private View nextButton;
    private View previousButton;

    /**
     * Both flags are read once from intent extras in onCreate and stay fixed for the activity's
     * life.
     */
    private boolean hideTranslation;
    private boolean autoTts;

    /** Set once the first automatic pronunciation has been delayed. */
    private boolean autoShowScheduled = false;

    /**
     * Receives events from each card: most are reported to reviewPresenter, speech goes through
     * the speaker, and input events open or close the soft keyboard.
     */
    private final WordCardView.CardListener wordCardListener = new WordCardView.CardListener() {
        @Override
        public void onInfoClick() {
            reviewPresenter.onInfoClick();
        }

        @Override
        public void onSpeakClick(ReviewWord reviewWord) {
            // Passes false as wasSwiped to mark a manual request; automatic speech passes true.
            onWordShown(reviewWord.getWord(), false);
        }

        @Override
        public void onInputFinished(EditText input) {
            hideKeyboard();
        }

        @Override
        public void onMenuClick(ReviewWord reviewWord) {
            presenter.requestWordMenu(reviewWord, reviewWord.getCategoryIds());
        }

        @Override
        public void onCardClick() { }

        @Override
        public void onWordDisplayed(ReviewWord word, boolean silent) {
            // Reports the display first, then speaks only when the card did not ask to stay
            // silent.
            reviewPresenter.onWordDisplayed(WordMapper.map(word.getWord()));
            if (!silent) {
                showWordAutomatically(word.getWord());
            }
        }

        @Override
        public void onInputClick(ReviewWord word, EditText etInput) {
            reviewPresenter.onInputClick(WordMapper.map(word.getWord()));
            // Posted to the field's queue so the keyboard is requested after the current click is
            // handled.
            etInput.post(() -> showKeyboard(etInput));
        }

        @Override
        public void onDisableHintClick() {
            // Stored in settings, so later cards read the disabled hint mode.
            settings.setHintMode(HintMode.DISABLE);
            reviewPresenter.onHintDisabled();
        }

        @Override
        public void onInputChanged(String source, ReviewWord word, boolean typo) { }

        @Override
        public void onInputSubmitted(String source, ReviewWord word, boolean correct) { }

        @Override
        public void onPronunciationClick(ReviewWord word, Pronunciation pronunciation) {
            reviewPresenter.onPronunciationClick(WordMapper.map(word.getWord()));
            // Removes every '#' from the pronunciation text before speaking it, so "#ab#" is
            // spoken as "ab".
            speaker.speakText(pronunciation.getText().replace("#", ""));
        }

        @Override
        public void onDetailsClick(ReviewWord word) {
            reviewPresenter.onDetailsClick(WordMapper.map(word.getWord()));
        }
    };

    /**
     * Swiping and navigation are always enabled, and a card's previous and next actions move the
     * same pager as the activity's own buttons.
     */
    private final WordCardView.NavigationListener wordCardNavigationListener = new WordCardView.NavigationListener() {
        @Override
        public void onReviewFinished() {
            presenter.finishReview();
        }

        @Override
        public boolean isSwipeEnabled() {
            return true;
        }

        @Override
        public void onSwipeStarted() { }

        @Override
        public boolean isTranslationHidden() {
            // Gives cards the hide_translation extra read in onCreate.
            return hideTranslation;
        }

        @Override
        public void onPreviousClick() {
            pager.previousCard();
        }

        @Override
        public boolean isNavigationEnabled() {
            return true;
        }

        @Override
        public void onNextClick() {
            pager.nextCard();
        }

        @Override
        public void onSwipeStateChanged(boolean b) { }
    };

    private CardsListPagerView pager;

    @Override
    protected boolean shouldShowHomeButton() {
        return true;
    }

    private void setViewVisibleAnimated(View v, boolean visible) {
        // Returns early when the view already has the requested visibility, so repeated page
        // selections do not restart the fade.
        final boolean currentVisible = v.getVisibility() == View.VISIBLE;
        if (currentVisible == visible) {
            return;
        }

        // The view is made visible first so the fade-in can be seen. On fade-out it becomes
        // INVISIBLE only after the 300 ms animation, and INVISIBLE keeps its layout space so
        // neighbouring views do not shift.
        if (visible)
            v.setVisibility(View.VISIBLE);
        v.animate().alpha(visible ? 1.0f : 0.0f).setDuration(300).withEndAction(() -> {
            if (!visible)
                v.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Called both when a page is selected and when a card reports a non-silent display, so the
     * same word can reach here from either path.
     */
    private void showWordAutomatically(Word word) {
        if (!autoTts) {
            return;
        }

        // the first automatic pronunciation is delayed while the translation is visible
        if (!autoShowScheduled && !hideTranslation) {
            // Posted on the pager view, so it runs on the UI thread after 500 ms.
            // autoShowScheduled is set at once, so a second call within that time speaks
            // immediately. With hideTranslation true the flag is never set and every word is
            // spoken at once.
            pager.postDelayed(() -> {
                onWordShown(word, true);
            }, 500);
            autoShowScheduled = true;
        } else {
            onWordShown(word, true);
        }
    }

    /**
     * The extra keys here must match those read in onCreate. The lists are copied into ArrayList,
     * which is Serializable, because onCreate reads them back with getSerializableExtra.
     */
    public static Intent createIntent(Context packageContext, List<String> categoriesIds, boolean hideTranslation, boolean showForeignWordFirst, List<WordStatus> wordStatuses, boolean autoTts) {
        Intent intent = new Intent(packageContext, ReviewCardsActivity.class);
        intent.putExtra("category_ids", new ArrayList<>(categoriesIds));
        intent.putExtra("hide_translation", hideTranslation);
        intent.putExtra("foreign_word_first", showForeignWordFirst);
        intent.putExtra("word_statuses", new ArrayList<>(wordStatuses));
        intent.putExtra("auto_tts", autoTts);
        return intent;
    }

    /**
     * Hides keyboard if it is visible.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager == null) {
            return;
        }
        // Uses the progress bar only for its window token; any view attached to this window gives
        // the same token.
        inputManager.hideSoftInputFromWindow(progressBar.getWindowToken(), 0);
    }

    /**
     * wasSwiped is true for automatic speech and false for a tap on the speak button; the word is
     * spoken online unless offline speech is set in settings.
     */
    private void onWordShown(Word word, boolean wasSwiped) {
        reviewPresenter.onWordSpoken(WordMapper.map(word), wasSwiped);
        speaker.speakWord(word.getWord(), !settings.isSpeechOffline());
    }

    private void showKeyboard(EditText etInput) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager == null) {
            return;
        }
        inputManager.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void showWords(List<ReviewWord> words) {
        pager.setWords(words);
    }

    @Override
    public void onWordUpdated(ReviewWord word) {
        pager.updateWord(word);
    }

    @Override
    public void showError(Throwable ex) {
        DialogHelper.showMessage(getString(R.string.error), ex.getLocalizedMessage(), getString(android.R.string.ok),
                null, this);
    }

    @Override
    public void showLoading(boolean shown) {
        loadingHelper.setLoading(shown);
    }

    @Override
    public void onWordCopied(Word word, String categoryTitle) {
        ToastHelper.show(this, R.string.word_dialog_notification_copied, Toast.LENGTH_SHORT);
    }

    @Override
    public void showWordMenu(ReviewWord reviewWord, List<Category> categories) {
        Word word = reviewWord.getWord();
        WordMenu menu = new WordMenu(this);

        // The reset item is offered only for words whose status is not NEW.
        if (word.getStatusEnum() != WordStatus.NEW) {
            menu.addResetItem(() -> {
                reviewPresenter.onResetClick(WordMapper.map(word));
                presenter.resetWord(reviewWord);
            });
        }

        // Each menu action reports to reviewPresenter first and then asks the MVP presenter to
        // change the word; that presenter's callbacks, such as onWordReset, update the pager.
        menu.addCategoriesItems(categories, settings.getLanguage(), c -> {
            reviewPresenter.onMoveToCategoryClick(WordMapper.map(word));
            presenter.moveWordToCategory(reviewWord, c);
        });

        if (reviewWord.canReportMistake()) {
            menu.addReportItem(() -> {
                reviewPresenter.onReportMistakeClick(WordMapper.map(word));
                startActivity(ReportWordMistakeActivity.createIntent(this, word.getWord(), settings.getLanguage().getTranslation(word)));
            });
        }

        menu.addEditItem(() -> {
            reviewPresenter.onEditClick(WordMapper.map(word));
            // Request code 1 is checked in onActivityResult to reload the edited word.
            startActivityForResult(EditWordActivity.createIntent(this, word), 1);
        });

        menu.addRemoveItem(() -> {
            // The word is removed only after the user confirms; cancel does nothing.
            DialogHelper.showConfirmation(null, getString(R.string.word_dialog_action_remove_confirmation),
                    getString(android.R.string.ok), getString(android.R.string.cancel), (dialog, which) -> {
                        reviewPresenter.onRemoveClick(WordMapper.map(word));
                        presenter.removeWord(reviewWord);
                    }, null, this);
        });

        menu.show(settings.getLanguage());
    }

    @Override
    public void onWordCompleted(ReviewWord word) {
        pager.removeWord(word);
        // Posted to the pager's queue, so hiding runs after the current callback returns.
        pager.post(this::hideKeyboard);
    }

    @Override
    public void onWordReset(ReviewWord reviewWord) {
        ToastHelper.show(this, R.string.word_dialog_notification_reset, Toast.LENGTH_SHORT);
        pager.removeWord(reviewWord);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results from the edit screen with RESULT_OK and data; a missing word_id
        // extra is passed as -1.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            long wordId = data.getLongExtra("word_id", -1);
            getPresenter().reloadWord(wordId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are already set while the
        // base class's onCreate runs.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_cards);

        Toolbar toolbar = findViewById(R.id.word_toolbar);

        setupToolbar(toolbar);

        progressTitle = findViewById(R.id.words_progress_title);
        progressBar = findViewById(R.id.words_progress_bar);

        autoTts = getIntent().getBooleanExtra("auto_tts", false);
        hideTranslation = getIntent().getBooleanExtra("hide_translation", false);
        // Unlike the other flags, foreign_word_first defaults to true when the extra is missing.
        boolean showForeignWordFirst = getIntent().getBooleanExtra("foreign_word_first", true);
        // Read back as the ArrayList written by createIntent; it is null if the activity was
        // started without that extra.
        List<String> categoriesIds = (List<String>) getIntent().getSerializableExtra("category_ids");

        loadingHelper = new LoadingDialogHelper(getSupportFragmentManager());
        pager = findViewById(R.id.words_pager);
        pager.setupCards(settings, wordTextFormatter, productManager, cardsFactory, wordCardListener, wordCardNavigationListener);
        pager.setShowForeignWordFirst(showForeignWordFirst);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.screenForeForeground));
        }

        // The last position is not counted as a word. With 6 pages, position 2 shows "3 of 5"
        // through word_n_of_m, and position 5 shows the finish title. The progress bar still
        // counts every page, so position 2 shows 3 of 6.
        pager.addPageSelectedListener((position, pagesCount, selectedCard) -> {
            if (position == pagesCount - 1) {
                progressTitle.setText(R.string.review_finish_title);
            } else {
                progressTitle.setText(getString(R.string.word_n_of_m, position + 1, pagesCount - 1));
            }

            progressBar.setProgress(position + 1, pagesCount);

            // Speaks on selection only when a word is present and either foreign words come first
            // or the translation is visible.
            if (selectedCard != null && (showForeignWordFirst || !hideTranslation)) {
                showWordAutomatically(selectedCard.getWord());
            }
            // Previous is shown from the second page on and next on every page but the last; both
            // button fields are read when the lambda runs.
            setViewVisibleAnimated(previousButton, position > 0);
            setViewVisibleAnimated(nextButton, position < pagesCount - 1);
        });

        pager.setOnCloseClickListener(() -> {
            // RESULT_OK tells the caller that the review was closed from the card.
            setResult(Activity.RESULT_OK);
            finish();
        });

        nextButton = findViewById(R.id.review_btn_next);
        previousButton = findViewById(R.id.review_btn_previous);

        nextButton.setOnClickListener(v -> pager.nextCard());
        previousButton.setOnClickListener(v -> pager.previousCard());

        List<WordStatus> wordStatuses = (List<WordStatus>) getIntent().getSerializableExtra("word_statuses");
        // Starts loading; the words arrive later through showWords.
        getPresenter().loadWords(categoriesIds, hideTranslation, wordStatuses);
    }

    @Override
    public void onPause() {
        // Speech is paused before the base onPause and resumed after the base onResume.
        speaker.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        speaker.resume();
    }
}
