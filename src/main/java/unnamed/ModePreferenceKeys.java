/*
 * The preference key of the mode setting CollectRequest kind 28 writes, named after its field.
 */
package unnamed;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class ModePreferenceKeys {
    public static final Preferences.Key mode = PreferencesKeys.stringKey("mode");

    private ModePreferenceKeys() {
    }
}
