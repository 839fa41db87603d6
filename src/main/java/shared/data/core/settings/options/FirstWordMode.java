/*
 * Two constants, for showing the native side or the foreign side first.
 */
package shared.data.core.settings.options;

public enum FirstWordMode {
  NATIVE, FOREIGN
}
