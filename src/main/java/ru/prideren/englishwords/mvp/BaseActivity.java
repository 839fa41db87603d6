/*
 * Base for the app's screens. It gives access to the app-wide Dagger component and makes the
 * toolbar's up arrow finish the screen. A subclass turns the arrow on by returning true from any
 * one of the five boolean hooks, which are all false here. setSupportActionBar reads these hooks
 * when a toolbar is set.
 */
package ru.prideren.englishwords.mvp;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ru.prideren.englishwords.AppComponent;
import ru.prideren.englishwords.EnglishWordsApp;

public class BaseActivity extends AppCompatActivity {

  protected boolean isBackButtonEnabled() {
    return false;
  }

  protected boolean shouldShowHomeUp() {
    return false;
  }

  protected boolean shouldShowHomeButton() {
    return false;
  }

  protected boolean hasBackButton() {
    return false;
  }

  protected boolean usesBackNavigation() {
    return false;
  }

  public AppComponent getAppComponent() {
    return EnglishWordsApp.getInstance().getAppComponent();
  }

  /**
   * Returns the same app-wide component; screens have no component of their own.
   */
  public AppComponent getActivityComponent() {
    return getAppComponent();
  }

  public void setupToolbar(Toolbar toolbar) {
    setSupportActionBar(toolbar);
  }

  @Override
  public void setSupportActionBar(Toolbar toolbar) {
    super.setSupportActionBar(toolbar);
    if (isBackButtonEnabled() || shouldShowHomeUp() || shouldShowHomeButton() || hasBackButton()
        || usesBackNavigation()) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // Up closes this screen instead of opening a parent activity, so it acts like back.
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
