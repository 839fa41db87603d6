/*
 * Lets the user pick word categories and which language is shown first, then lists the chosen
 * words in random order for review. The presenter drives the screen: onCreate asks it for
 * categories, showCategories fills the settings block, the start button calls loadWords, and
 * showWords replaces the settings block with the word list. Tapping a word asks the presenter for
 * a menu, and showWordMenu offers moving the word to in progress, copying it to a category, or
 * editing it. Returning from a confirmed edit redraws the list. The first-language index is shared
 * between the selection dialog and the start button.
 */
package ru.prideren.englishwords.review;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.R;
import ru.prideren.englishwords.addword.EditWordActivity;
import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.settings.SelectionDialog;
import ru.prideren.englishwords.settings.SelectionView;
import ru.prideren.englishwords.util.ContentStateSwitcher;
import ru.prideren.englishwords.util.LanguageResources;
import ru.prideren.englishwords.util.WordSpeaker;
import ru.prideren.englishwords.utils.ToastHelper;
import ru.prideren.englishwords.word.WordActionsDialog;
import core.data.common.prefs.AppSettings;
import shared.data.core.settings.options.FirstWordMode;

/**
 * Review words screen.
 */
public class ReviewWordsActivity extends BaseMvpActivity<ReviewWordsView, ReviewWordsPresenter>
        implements ReviewWordsView, ReviewWordsAdapter.Listener, SelectionDialog.Listener {

    private LinearLayout settingsBlock;
    private RecyclerView wordsList;
    private SelectionView firstLanguageSelection;

    /**
     * Names for the app's current language setting, loaded in onCreate; selectedLanguageIndex is a
     * position in this list.
     */
    private List<String> languageNames;
    /**
     * Index 0 becomes FirstWordMode.NATIVE when review starts, and any other index becomes
     * FOREIGN; only the selection dialog changes it.
     */
    private int selectedLanguageIndex = 0;

    private ReviewCategoriesAdapter categoriesAdapter;
    private ReviewWordsAdapter wordsAdapter;

    /**
     * The presenter switches the review area between content, progress and the nothing-to-review
     * view through showReviewState.
     */
    private ContentStateSwitcher reviewStateController;

    @Inject
    WordSpeaker speaker;

    @Inject
    AppSettings settings;

    public static Intent newIntent(Context context) {
        return new Intent(context, ReviewWordsActivity.class);
    }

    @Override
    public void speakWord(Word word) {
        speaker.speak(word.getWord(), false);
    }

    @Override
    public void onWordSelected(Word word) {
        getPresenter().loadWordMenu(word);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used to launch the edit screen from the word menu, so only a
        // confirmed edit redraws the word list.
        if (resultCode == RESULT_OK && requestCode == 1) {
            wordsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so settings and speaker are already set when the
        // language lookups below read them.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_words);
        languageNames = Arrays.asList(getResources().getStringArray(LanguageResources.getLanguageNamesArrayRes(settings.getLanguage())));

        Toolbar toolbar = findViewById(R.id.common_toolbar);
        toolbar.setTitle(R.string.review_words_settings_title);
        setSupportActionBar(toolbar);

        // create list item decoration (like divider but except of the last item)
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the row at the last adapter position gets empty offsets, so no divider
                // space follows the final item; every other row keeps the default spacing.
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.setEmpty();
                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        };
        // This single decoration instance is added to both the categories list and the words list
        // below.
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_divider));

        // find and setup views
        reviewStateController = new ContentStateSwitcher(this, R.id.review_content, R.id.review_categories_progress, R.id.review_nothing_to_review);

        settingsBlock = findViewById(R.id.review_settings_block);

        firstLanguageSelection = findViewById(R.id.review_first_language_selection);
        firstLanguageSelection.setTitle(R.string.review_show_first_word_hint);
        firstLanguageSelection.setValue(languageNames.get(selectedLanguageIndex));
        // The tag passed here must match the one onItemSelected checks, or the user's choice is
        // ignored.
        firstLanguageSelection.setOnClickListener(v -> showLanguageDialog(languageNames, selectedLanguageIndex, "first_language_selection"));

        RecyclerView categoriesList = findViewById(R.id.review_categories_categories);
        categoriesAdapter = new ReviewCategoriesAdapter(settings.getLanguage());
        categoriesList.setAdapter(categoriesAdapter);
        categoriesList.setLayoutManager(new LinearLayoutManager(this));
        categoriesList.addItemDecoration(itemDecoration);

        Button startReviewButton = findViewById(R.id.review_words_btn_start);
        startReviewButton.setOnClickListener(v -> {
            List<String> categories = categoriesAdapter.getSelectedCategories();
            // With no category selected the tap does nothing, so the presenter never receives an
            // empty category list.
            if (!categories.isEmpty()) {
                presenter.loadWords(categories, selectedLanguageIndex == 0 ? FirstWordMode.NATIVE : FirstWordMode.FOREIGN);
            }
        });

        wordsList = findViewById(R.id.review_words_list);
        wordsAdapter = new ReviewWordsAdapter(this, settings.getLanguage());
        wordsList.setAdapter(wordsAdapter);
        wordsList.setLayoutManager(new LinearLayoutManager(this));
        wordsList.addItemDecoration(itemDecoration);
        // Categories are requested last, after both adapters exist, because the presenter answers
        // through showCategories and showReviewState, which use them.
        presenter.loadCategories();
    }

    @Override
    public void onPause() {
        // The speaker is paused before super.onPause and resumed after super.onResume, so it
        // follows the activity's foreground state.
        speaker.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        speaker.resume();
    }

    private void showLanguageDialog(List<String> languageList, int selectedIndex, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SelectionDialog dialog = SelectionDialog.newInstance(languageList, selectedIndex);
        transaction.add(dialog, tag);
        transaction.commit();
    }

    @Override
    public void onItemSelected(SelectionDialog dialog, int position) {
        // Only the dialog opened with this tag updates the choice, and position indexes the same
        // languageNames list the dialog was built from.
        if ("first_language_selection".equals(dialog.getTag())) {
            selectedLanguageIndex = position;
            firstLanguageSelection.setValue(languageNames.get(position));
        }
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public void showCategories(List<Pair<Category, Integer>> categoriesStats, int allCount) {
        // Showing categories puts the screen back in its settings state and hides any word list
        // left from an earlier review.
        settingsBlock.setVisibility(View.VISIBLE);
        wordsList.setVisibility(View.GONE);

        categoriesAdapter.setCategories(categoriesStats, allCount);
    }

    @Override
    public void showWords(List<Word> words, FirstWordMode mode) {
        //shuffle words
        List<Word> shuffledWords = new ArrayList<>(words);
        // The shuffle runs on a copy, so the caller's list keeps its order; words [a, b, c] might
        // appear as [c, a, b], and the order differs on each start.
        Collections.shuffle(shuffledWords);
        wordsAdapter.setWords(shuffledWords, mode);

        settingsBlock.setVisibility(View.GONE);
        wordsList.setVisibility(View.VISIBLE);

        // Replaces the settings title set in onCreate, marking the switch to review mode.
        getSupportActionBar().setTitle(R.string.review_words_review_title);
    }

    @Override
    public void showReviewState(ContentStateSwitcher.State state) {
        reviewStateController.setState(state);
    }

    @Override
    public void showWordMenu(Word selectedWord, List<Category> allCategories) {
        WordActionsDialog menu = new WordActionsDialog(this);
        menu.setInProgressListener(() -> presenter.moveToInProgress(selectedWord));
        menu.setCategories(allCategories, settings.getLanguage(), (category) -> presenter.copyToCategory(selectedWord, category));
        // The edit result returns to onActivityResult under request code 1, which triggers a
        // redraw of the list.
        menu.setEditListener(() -> startActivityForResult(EditWordActivity.newIntent(this, selectedWord), 1));
        menu.show(settings.getLanguage());
    }

    @Override
    public void showInProgressNotification(Word word) {
        ToastHelper.show(this, R.string.word_dialog_notification_in_progress, Toast.LENGTH_SHORT);
    }

    @Override
    public void showCopiedNotification(Word word, String copied) {
        ToastHelper.show(this, R.string.word_dialog_notification_copied, Toast.LENGTH_SHORT);
    }

    @Override
    protected boolean shouldShowHomeUp() {
        return true;
    }
}
