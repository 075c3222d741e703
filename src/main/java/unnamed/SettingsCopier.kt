/*
 * Copies one account's settings into another's (TranslatorServiceClient.addAccount: a new account
 * takes over the settings of the previous or first account). Every entry of the source store is
 * written to the target store under the name [keyName] gives it, in one edit of the target.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.first

object SettingsCopier {
    @JvmStatic
    suspend fun copy(
        from: DataStore<Preferences>,
        to: DataStore<Preferences>,
        keyName: (String) -> String,
    ) {
        val entries = from.data.first().asMap()
        if (entries.isEmpty()) return
        to.edit { prefs ->
            for ((key, value) in entries) {
                put(prefs, keyName(key.name), value)
            }
        }
    }

    /** Writes [value] under [name] with the key type of the value's kind. */
    @Suppress("UNCHECKED_CAST")
    private fun put(prefs: MutablePreferences, name: String, value: Any) {
        when (value) {
            is String -> prefs[stringPreferencesKey(name)] = value
            is Int -> prefs[intPreferencesKey(name)] = value
            is Long -> prefs[longPreferencesKey(name)] = value
            is Boolean -> prefs[booleanPreferencesKey(name)] = value
            is Float -> prefs[floatPreferencesKey(name)] = value
            is Double -> prefs[doublePreferencesKey(name)] = value
            is Set<*> -> prefs[stringSetPreferencesKey(name)] = value as Set<String>
        }
    }
}
