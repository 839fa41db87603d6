/*
 * Lets the user set up a word review and then starts it: which categories to use, which word
 * statuses to include, which language's word comes first, whether the translation shows at once,
 * and whether text-to-speech plays automatically. onCreate injects the settings objects, builds
 * the views, restores saved choices from ReviewSettings and asks the presenter to load categories
 * for the current statuses. The presenter answers through onLoadingStateChanged and
 * showCategories, and new statuses arriving through onWordStatusesLoaded trigger a reload. The
 * start button saves every choice back to ReviewSettings and opens ReviewCardsActivity for a
 * result; a RESULT_OK result closes this screen too.
 */
package ru.prideren.englishwords.reviewsetup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import core.words.model.WordStatus;
import shared.words.core.data.resources.CategoryResources;
import shared.words.core.settings.ReviewSettings;
import shared.words.core.settings.SettingsStore;

import ru.prideren.data.entities.db.CategoryEntity;
import ru.prideren.englishwords.R;
import ru.prideren.englishwords.common.CategoryLoadingHelper;
import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.reviewcards.ReviewCardsActivity;
import ru.prideren.englishwords.settings.SelectionView;
import ru.prideren.englishwords.settings.SingleChoiceDialog;
import ru.prideren.englishwords.widget.ItemSpacingDecoration;

/**
 * Acts as the MVP view and as the listener for both dialogs; single-choice results are told apart
 * by the fragment tag they were added with.
 */
public class ReviewWordsSetupActivity
        extends BaseMvpActivity<ReviewWordsSetupView, ReviewWordsSetupPresenter>
        implements ReviewWordsSetupView, SingleChoiceDialog.SingleChoiceListener,
        WordStatusSelectionDialog.WordStatusSelectionListener {

    private RecyclerView categoriesRecycler;
    private CategoryLoadingHelper progressHelper;
    private View startButton;
    private SwitchMaterial showTranslationAtOnceSwitch;
    private SwitchMaterial autoTtsSwitch;
    private View noCategoriesMessage;

    @Inject
    ReviewSettings reviewSettings;

    @Inject
    SettingsStore settingsStore;

    private CategoriesAdapter categoriesAdapter;

    private SelectionView firstLanguageSelection;
    private SelectionView wordStatusesSelection;
    /**
     * Index into categoryNames; index 0 is the default and is treated as the first language when
     * the review starts.
     */
    private int selectedLanguageIndex = 0;

    private List<String> categoryNames;

    /**
     * Shared by the status dialog, the category load and the start button, so all three use the
     * same statuses.
     */
    private List<WordStatus> selectedWordStatuses;

    /**
     * Received from the presenter in showCategories and passed to the word-status dialog as its
     * autoTranslate argument.
     */
    private boolean translationAtOnce;

    /**
     * Needs categoryNames and firstLanguageSelection to be set first, so it runs late in onCreate;
     * a saved index outside categoryNames makes get throw IndexOutOfBoundsException.
     */
    private void restoreSettings() {
        selectedLanguageIndex = reviewSettings.getFirstLanguageIndex();
        firstLanguageSelection.setValue(categoryNames.get(selectedLanguageIndex));

        showTranslationAtOnceSwitch.setChecked(reviewSettings.isShowTranslationAtOnce());
    }

    public static Intent createIntent(Context packageContext) {
        return new Intent(packageContext, ReviewWordsSetupActivity.class);
    }

    /**
     * Maps each status to its label; a status without a case adds nothing.
     */
    private void showWordStatuses(List<WordStatus> wordStatuses) {
        List<String> statusNames = new ArrayList<>();
        for (WordStatus status: wordStatuses) {
            switch (status) {
                case NEW:
                    statusNames.add(getString(R.string.word_status_for_review_new));
                    break;
                case NEW_IN_PROGRESS:
                    statusNames.add(getString(R.string.word_status_for_review_new_in_progress));
                    break;
                case LEARNED:
                    statusNames.add(getString(R.string.word_status_for_review_learned));
                    break;
                case ALREADY_KNOWN:
                    statusNames.add(getString(R.string.word_status_for_review_already_known));
                    break;
                case COMPLETELY_LEARNED:
                    statusNames.add(getString(R.string.word_status_for_review_completely_learned));
                    break;
            }
        }

        // Requires at least one label: with none, joined is empty and substring(0, 1) throws
        // StringIndexOutOfBoundsException.
        String joined = TextUtils.join(", ", statusNames);
        // Sentence case over the whole string, e.g. labels "New" and "Learned" join to "New,
        // Learned" and become "New, learned".
        String upperCaseStatuses = joined.substring(0, 1).toUpperCase() + joined.substring(1).toLowerCase();

        wordStatusesSelection.setValue(upperCaseStatuses);
    }

    /**
     * The tag given here comes back through dialog.getTag() in onSingleChoiceSelected, which is
     * how the result finds the right selection.
     */
    private void showLanguageDialog(List<String> languages, int currentIndex, String dialogTag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        SingleChoiceDialog singleChoiceDialog = SingleChoiceDialog.newInstance(languages, currentIndex);
        ft.add(singleChoiceDialog, dialogTag);

        ft.commit();
    }

    /**
     * Receives the current statuses so the dialog can open with them already checked.
     */
    private void showWordStatusDialog(List<WordStatus> selectedStatuses, boolean autoTranslate) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        WordStatusSelectionDialog dialog = WordStatusSelectionDialog.newInstance(selectedStatuses, autoTranslate);
        ft.add(dialog, WORD_STATUSES_DIALOG_TAG);

        ft.commit();
    }

    @Override
    public void onLoadingStateChanged(CategoryLoadingHelper.LoadingState loadingState) {
        progressHelper.setState(loadingState);
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void showCategories(List<Pair<CategoryEntity, Integer>> pairs, int totalWordsCount, boolean translationAtOnce) {
        this.translationAtOnce = translationAtOnce;
        if (pairs.isEmpty()) {
            noCategoriesMessage.setVisibility(View.VISIBLE);
            categoriesRecycler.setVisibility(View.GONE);
        } else {
            noCategoriesMessage.setVisibility(View.GONE);
            categoriesRecycler.setVisibility(View.VISIBLE);
        }

        // Copied into a new list so the default ids added below go into this list and not into the
        // one from the settings.
        List<String> preselectedValues = new ArrayList<>(reviewSettings.getSelectedCategories());

        // With no saved selection, every category marked as default is preselected by id.
        if (preselectedValues.isEmpty()) {
            for (Pair<CategoryEntity, Integer> entityPair: pairs) {
                CategoryEntity c = entityPair.first;
                if (c.isDefault()) {
                    preselectedValues.add(c.getId());
                }
            }
        }

        categoriesAdapter.setData(pairs, preselectedValues, totalWordsCount);

        // Start is enabled only when at least one category ends up selected after preselection.
        startButton.setEnabled(!categoriesAdapter.getSelectedCategories().isEmpty());
    }

    @Override
    public void onWordStatusesLoaded(List<WordStatus> wordStatuses) {
        selectedWordStatuses = wordStatuses;

        showWordStatuses(selectedWordStatuses);
        // The category list is loaded again with the new statuses as its argument.
        getPresenter().loadCategories(selectedWordStatuses);
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    /**
     * Identifies the review screen's result in onActivityResult.
     */
    private static final int REQUEST_CODE_REVIEW = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REVIEW && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so reviewSettings and settingsStore are set before
        // any base-class setup and before they are read below.
        getAppComponent().inject(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_review_words_setup);

        Toolbar toolbar = findViewById(R.id.common_toolbar);
        toolbar.setTitle(getString(R.string.review_words_review_title));
        setSupportActionBar(toolbar);

        // Names come from a string array resource chosen by the current language code;
        // selectedLanguageIndex indexes this list.
        categoryNames = Arrays.asList(
                getResources().getStringArray(CategoryResources.forLanguage(settingsStore.getLanguage().getCode()).getLanguageArrayRes()));

        progressHelper = new CategoryLoadingHelper(this, R.id.scroll_view, R.id.review_categories_progress, -1);

        firstLanguageSelection = findViewById(R.id.review_first_language_selection);
        showTranslationAtOnceSwitch = findViewById(R.id.review_show_translation_at_once);
        autoTtsSwitch = findViewById(R.id.review_auto_tts);
        wordStatusesSelection = findViewById(R.id.review_word_statuses_selection);
        noCategoriesMessage = findViewById(R.id.no_categories_message);

        wordStatusesSelection.setTitle(R.string.review_word_statuses);
        autoTtsSwitch.setChecked(reviewSettings.isAutoTts());
        selectedWordStatuses = reviewSettings.getWordStatuses();
        showWordStatuses(selectedWordStatuses);

        firstLanguageSelection.setTitle(R.string.review_show_first_word_hint);
        // Shows entry 0 for now; restoreSettings below swaps in the saved index.
        firstLanguageSelection.setValue(categoryNames.get(selectedLanguageIndex));
        firstLanguageSelection.setOnClickListener(
                v -> showLanguageDialog(categoryNames, selectedLanguageIndex, FIRST_LANGUAGE_SELECTION_DIALOG_TAG));
        wordStatusesSelection.setOnClickListener(
                v -> showWordStatusDialog(selectedWordStatuses, translationAtOnce));

        categoriesRecycler = findViewById(R.id.review_categories_categories);

        // The adapter reports whether any category is selected, keeping the start button in step
        // with the checkboxes.
        categoriesAdapter = new CategoriesAdapter(settingsStore.getLanguage(), (enabled) -> {
            startButton.setEnabled(enabled);
        });

        categoriesRecycler.addItemDecoration(new ItemSpacingDecoration(this));
        categoriesRecycler.setLayoutManager(new LinearLayoutManager(this));
        categoriesRecycler.setAdapter(categoriesAdapter);

        startButton = findViewById(R.id.review_words_btn_start);
        // Disabled until showCategories has data and a selection.
        startButton.setEnabled(false);

        startButton.setOnClickListener(v -> {
            List<String> selectedCategoryTitles = categoriesAdapter.getSelectedCategories();

            // Guards a click with nothing selected; nothing is saved or started.
            if (selectedCategoryTitles.isEmpty()) {
                return;
            }

            // Choices are saved before the review starts, so the next visit restores them through
            // restoreSettings and showCategories.
            reviewSettings.setWordStatuses(selectedWordStatuses);
            reviewSettings.setSelectedCategories(selectedCategoryTitles);
            reviewSettings.setFirstLanguageIndex(selectedLanguageIndex);
            reviewSettings.setShowTranslationAtOnce(showTranslationAtOnceSwitch.isChecked());
            reviewSettings.setAutoTts(autoTtsSwitch.isChecked());

            // The flags are derived: the translation-at-once switch is passed inverted, and any
            // language index other than 0 passes true.
            startActivityForResult(
                    ReviewCardsActivity.createIntent(this, selectedCategoryTitles,
                            !showTranslationAtOnceSwitch.isChecked(),
                            selectedLanguageIndex != 0,
                            selectedWordStatuses,
                            autoTtsSwitch.isChecked()),
                    REQUEST_CODE_REVIEW);
        });

        restoreSettings();
        // First load uses the statuses read from settings in onCreate.
        getPresenter().loadCategories(selectedWordStatuses);
    }

    private static final String FIRST_LANGUAGE_SELECTION_DIALOG_TAG = "first_language_selection";
    private static final String WORD_STATUSES_DIALOG_TAG = "word_status_selection";

    @Override
    public void onSingleChoiceSelected(SingleChoiceDialog dialog, int position) {
        // Only the first-language dialog is handled; a result from a dialog with any other tag is
        // ignored.
        if (FIRST_LANGUAGE_SELECTION_DIALOG_TAG.equals(dialog.getTag())) {
            selectedLanguageIndex = position;
            String newLanguage = categoryNames.get(position);
            firstLanguageSelection.setValue(newLanguage);
        }
    }
}
