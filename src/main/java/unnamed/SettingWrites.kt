/*
 * One-key writes of the active account's settings, launched in a view model's scope (the settings
 * view model's setters, e.g. DirectMessagesViewModel.setAccent and setCustomHue): each stores one
 * value under its preference name in one transaction of the account's store and returns the job.
 */
package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object SettingWrites {
    /** Stores [value] under the text preference [name]. */
    @JvmStatic
    fun putString(scope: CoroutineScope, store: AccountSettingsStore, name: String, value: String): Job =
        scope.launch {
            store.invokeInAccount { transform { it[stringPreferencesKey(name)] = value } }
        }

    /** Stores [value] under the number preference [name]. */
    @JvmStatic
    fun putFloat(scope: CoroutineScope, store: AccountSettingsStore, name: String, value: Float): Job =
        scope.launch {
            store.invokeInAccount { transform { it[floatPreferencesKey(name)] = value } }
        }

    /** Stores [value] under the switch preference [name]. */
    @JvmStatic
    fun putBoolean(scope: CoroutineScope, store: AccountSettingsStore, name: String, value: Boolean): Job =
        scope.launch {
            store.invokeInAccount { transform { it[booleanPreferencesKey(name)] = value } }
        }

    /** Stores [value] under the whole-number preference [name]. */
    @JvmStatic
    fun putInt(scope: CoroutineScope, store: AccountSettingsStore, name: String, value: Int): Job =
        scope.launch {
            store.invokeInAccount { transform { it[intPreferencesKey(name)] = value } }
        }

    /** Runs [change], an edit of the preferences (such as ConfigFetchCoroutine's), on the active account's settings. */
    @JvmStatic
    fun edit(scope: CoroutineScope, store: AccountSettingsStore, change: suspend (MutablePreferences) -> Unit): Job =
        scope.launch {
            store.invokeInAccount { edit(change) }
        }
}
