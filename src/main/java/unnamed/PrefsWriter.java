/*
 * Writes a map of preference keys and values into preferences being edited (CoroutineTask2 kind 23).
 */
package unnamed;

public final class PrefsWriter {
    private PrefsWriter() {
    }

    public static void writeAll(androidx.datastore.preferences.core.MutablePreferences preferences, java.util.Map values) {
        for (Object o : values.entrySet()) {
            java.util.Map.Entry entry = (java.util.Map.Entry) o;
            preferences.set((androidx.datastore.preferences.core.Preferences.Key) entry.getKey(), entry.getValue());
        }
    }
}
