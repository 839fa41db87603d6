/*
 * A word's learning state, stored by its name in the database.
 */
package core.words.model;

public enum WordStatus {
  NEW, NEW_IN_PROGRESS, LEARNED, ALREADY_KNOWN, COMPLETELY_LEARNED
}
