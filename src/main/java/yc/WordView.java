/*
 * Calls a presenter makes to show the review count and the loading state.
 */
package yc;

public interface WordView {

  void updateReviewCount(long requireIterations);

  void onLoadingChanged(boolean isLoading);
}
