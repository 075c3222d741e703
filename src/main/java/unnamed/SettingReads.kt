/*
 * One-key reads of the active account's settings as flows (the settings view model's switches,
 * e.g. DirectMessagesViewModel.mediaBlur): the stored value under its preference name, or the
 * default when none is stored; a value repeats only when it changed. sizeOf counts a set the
 * settings show as a number (the muted accounts).
 */
package unnamed

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.StateFlow

object SettingReads {
    /** The switch stored under [name]; [default] while none is stored. */
    @JvmStatic
    fun flag(store: AccountSettingsStore, name: String, default: Boolean): Flow<Boolean> =
        store.settings.map { it[booleanPreferencesKey(name)] ?: default }.distinctUntilChanged()

    /** The number stored under [name]; [default] while none is stored. */
    @JvmStatic
    fun number(store: AccountSettingsStore, name: String, default: Int): Flow<Int> =
        store.settings.map { it[intPreferencesKey(name)] ?: default }.distinctUntilChanged()

    /** The opposite of the switch stored under [name] ([default] while none is stored). */
    @JvmStatic
    fun inverseFlag(store: AccountSettingsStore, name: String, default: Boolean): Flow<Boolean> =
        flag(store, name, default).map { !it }

    /** The text stored under [name]; [default] while none is stored. */
    @JvmStatic
    fun text(store: AccountSettingsStore, name: String, default: String): Flow<String> =
        store.settings.map { it[stringPreferencesKey(name)] ?: default }.distinctUntilChanged()

    /** The opposite of [flag]'s switch (a Boolean flow). */
    @JvmStatic
    fun not(flag: Flow<*>): Flow<Boolean> = flag.map { it != true }

    /** How many entries [set] holds, repeated only when the count changed. */
    @JvmStatic
    fun sizeOf(set: StateFlow<Set<*>>): Flow<Int> = set.map { it.size }.distinctUntilChanged()
}
