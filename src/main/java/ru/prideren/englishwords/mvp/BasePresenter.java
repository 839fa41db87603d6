/*
 * Holds the attached view; getView returns null before attachView and after detachView.
 */
package ru.prideren.englishwords.mvp;

public class BasePresenter<V> {

  private V view;

  public void attachView(V view) {
    this.view = view;
  }

  public void detachView() {
    view = null;
  }

  protected V getView() {
    return view;
  }
}
