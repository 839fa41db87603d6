package ru.prideren.englishwords.mvp;

import android.os.Bundle;

import javax.inject.Inject;

/**
 * The subclass injects itself before super.onCreate; the injected presenter gets this screen as
 * its view here.
 */
public abstract class BaseMvpActivity<V, P extends BasePresenter<V>> extends BaseActivity {

  @Inject
  protected P presenter;

  @SuppressWarnings("unchecked")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter.attachView((V) this);
  }

  @Override
  protected void onDestroy() {
    presenter.detachView();
    super.onDestroy();
  }

  public P getPresenter() {
    return presenter;
  }
}
