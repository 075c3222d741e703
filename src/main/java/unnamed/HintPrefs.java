/*
 * The hint cards' preference keys: a hint's "shown" flag under "hint.<hint>" (as HintFlags writes it).
 */
package unnamed;

public final class HintPrefs {
    private HintPrefs() {
    }

    public static androidx.datastore.preferences.core.Preferences.Key keyFor(String hint) {
        return androidx.datastore.preferences.core.PreferencesKeys.booleanKey("hint." + hint);
    }
}
