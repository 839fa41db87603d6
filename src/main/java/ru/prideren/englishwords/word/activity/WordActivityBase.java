/*
 * Hosts word fragments in a ViewPager2 in one of three modes taken from the launching intent.
 * Smart mode shows one page with the tabs hidden. The other modes show a "new" page at position 0
 * and a "review" page at position 1, linked to two tabs. The tab listener and the switch methods
 * keep exactly one of these fragments active and start or stop the presenter's review-count
 * updates, which also follow onStart and onStop along with the injected progress tracker.
 */
package ru.prideren.englishwords.word.activity;

import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.prideren.englishwords.AppConfig;
import ru.prideren.englishwords.R;
import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.widget.BadgeView;
import ru.prideren.englishwords.word.WordFragment;

import sc.DataManager;
import sc.ProgressTracker;

import yc.WordView;
import za.WordMode;

public class WordActivityBase extends BaseMvpActivity<WordView, WordPresenter>
        implements WordView, WordFragment.Listener {

    DataManager dataManager;

    /**
     * Started in onStart and stopped in onStop, so it runs only while the screen is visible.
     */
    @Inject
    ProgressTracker progressTracker;

    pb.Preferences preferences;

    protected TabLayout tabLayout;
    /**
     * Created once with the activity; the pager adapter hands back these same instances instead of
     * building new ones.
     */
    private final WordFragment newOnlyFragment = WordFragment.newInstance(WordMode.NEW_ONLY);

    private final WordFragment reviewOnlyFragment = WordFragment.newInstance(WordMode.REVIEW_ONLY);

    private WordFragment smartFragment = null;

    private WordMode mode;
    protected TabLayout.Tab learnNewTab;
    protected TabLayout.Tab reviewTab;

    @Override
    public void updateReviewCount(long requireIterations) {
        // The badge lives in the custom view inflated from tab_word_fragment in setupTabs, so this
        // needs the tabs to have been built.
        BadgeView badgeView = reviewTab.getCustomView().findViewById(R.id.badge_view);
        badgeView.setNumber(requireIterations);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void switchToReviewTab() {
        // Page 1 is the review fragment, matching the tag given to reviewTab.
        wordPager.setCurrentItem(1, true);
        reviewTab.select();
        reviewOnlyFragment.setActive(true);
        newOnlyFragment.setActive(false);
    }

    @Override
    protected boolean usesBackNavigation() {
        return true;
    }

    private void setupSmartMode() {
        smartFragment = WordFragment.newInstance(WordMode.SMART);
        // INVISIBLE hides the tabs but keeps their space in the layout, unlike the GONE used for
        // learnNewWordsOnly.
        tabLayout.setVisibility(View.INVISIBLE);

        wordPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return smartFragment;
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });

        wordPager.setUserInputEnabled(false);
        smartFragment.setActive(true);
    }

    private void setupTabs(WordMode mode) {
        if (mode == WordMode.SMART) {
            setupSmartMode();
            return;
        }

        // The tabs are still built and wired below, so the pager and switch methods keep working
        // with the strip hidden.
        if (AppConfig.learnNewWordsOnly) {
            tabLayout.setVisibility(View.GONE);
        }

        learnNewTab = tabLayout.newTab();
        reviewTab = tabLayout.newTab();

        learnNewTab.setCustomView(R.layout.tab_word_fragment);
        reviewTab.setCustomView(R.layout.tab_word_fragment);

        learnNewTab.setText(R.string.btn_learn_new_words);
        reviewTab.setText(R.string.btn_review_words);

        // The tags are the pager positions that onTabSelected reads back.
        learnNewTab.setTag(0);
        reviewTab.setTag(1);

        tabLayout.addTab(learnNewTab);
        tabLayout.addTab(reviewTab);

        // Added after addTab, so only later selections reach it. Picking review clears the badge
        // and stops count updates; picking new restarts them.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = (int) tab.getTag();
                wordPager.setCurrentItem(position);
                if (tab == reviewTab) {
                    updateReviewCount(0);
                    presenter.stopReviewCountUpdates();
                    newOnlyFragment.setActive(false);
                    reviewOnlyFragment.setActive(true);
                } else {
                    presenter.startReviewCountUpdates();
                    newOnlyFragment.setActive(true);
                    reviewOnlyFragment.setActive(false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        wordPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Any position other than 0 maps to the review fragment; with a count of 2 that is
                // only position 1.
                return position == 0 ? newOnlyFragment : reviewOnlyFragment;
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });

        // Swiping is off, so the page changes only through the tabs and the switch methods.
        wordPager.setUserInputEnabled(false);
        // A limit of 3 is more than the two pages, so neither fragment is destroyed when it leaves
        // the screen.
        wordPager.setOffscreenPageLimit(3);

        // SMART already returned above. REVIEW_ONLY needs no break because it is the last case.
        switch (mode) {
            case NEW_ONLY: {
                wordPager.setCurrentItem(0, false);
                learnNewTab.select();
                newOnlyFragment.setActive(true);
                reviewOnlyFragment.setActive(false);
                break;
            }
            case REVIEW_ONLY: {
                wordPager.setCurrentItem(1, false);
                reviewTab.select();
                newOnlyFragment.setActive(false);
                reviewOnlyFragment.setActive(true);
            }
        }
    }

    protected ViewPager2 wordPager;

    @Override
    public void switchToNewTab() {
        wordPager.setCurrentItem(0, true);
        learnNewTab.select();
        newOnlyFragment.setActive(true);
        reviewOnlyFragment.setActive(false);
    }

    protected void initViews() {
        // The intent must carry extras with a WordMode under "mode", or getExtras() yields nothing
        // to read from.
        mode = (WordMode) getIntent().getExtras().getSerializable("mode");

        Toolbar toolbar = findViewById(R.id.word_toolbar);
        // learnNewWordsOnly wins over the mode; otherwise SMART gets its title and the tab modes
        // get an empty one.
        toolbar.setTitle(AppConfig.learnNewWordsOnly
                ? getString(R.string.btn_learn_new_words)
                : mode == WordMode.SMART
                ? getString(R.string.btn_mixed_mode)
                : "");
        setSupportActionBar(toolbar);

        wordPager = findViewById(R.id.word_fragment_pager);

        tabLayout = findViewById(R.id.tab_layout);
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.screenForeForeground));
        setupTabs(mode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // reviewTab is never created in SMART mode, so that check comes first. Count updates run
        // only while the review tab is not selected, the same rule the tab listener follows.
        if (mode != WordMode.SMART) {
            if (!reviewTab.isSelected()) {
                presenter.startReviewCountUpdates();
            }
        }
        progressTracker.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopped in every mode, including SMART where they were never started.
        presenter.stopReviewCountUpdates();
        progressTracker.stop();
    }
}
