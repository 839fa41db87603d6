/*
 * Adds no members: the same settings file as its base, injectable as its own singleton type.
 */
package core.words.model.settings;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import core.data.common.prefs.AppSettings;

@Singleton
public class Settings extends AppSettings {

  @Inject
  public Settings(Context context) {
    super(context);
  }
}
