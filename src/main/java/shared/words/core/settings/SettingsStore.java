/*
 * An injectable singleton built from a context that adds nothing to AppSettings.
 */
package shared.words.core.settings;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import core.data.common.prefs.AppSettings;

@Singleton
public class SettingsStore extends AppSettings {

  @Inject
  public SettingsStore(Context context) {
    super(context);
  }
}
