/*
 * Chooses which words WordFragment loads: new words, words to review, or both.
 */
package za;

public enum WordMode {
  NEW_ONLY, REVIEW_ONLY, SMART
}
