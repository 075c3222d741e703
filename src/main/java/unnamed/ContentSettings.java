/*
 * The preference key of the content method setting CollectRequest's default kind writes, named
 * after its field.
 */
package unnamed;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class ContentSettings {
    public static final ContentSettings INSTANCE = new ContentSettings();
    public static final Preferences.Key method = PreferencesKeys.stringKey("content.method");

    private ContentSettings() {
    }

    public static ContentSettings getInstance() {
        return INSTANCE;
    }
}
