/*
 * Two hint modes, stored by name as hint_mode; ENABLE is the default.
 */
package core.words.model.settings.options;

public enum HintMode {
  ENABLE, DISABLE
}
