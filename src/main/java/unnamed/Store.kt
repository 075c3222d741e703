/*
 * The account's direct-message settings: the relays it receives messages on (kind 10050 inbox
 * relays, one a line under "dm.relays") and whether message notifications leave out the sender's
 * name (mutedFlow) or the message text (hiddenFlow).
 */
package unnamed

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class Store(@JvmField val settings: AccountSettingsStore) {
    @JvmField val mutedFlow: Flow<Boolean> = settings.settings.map { it[NAME_HIDDEN] ?: false }.distinctUntilChanged()
    @JvmField val hiddenFlow: Flow<Boolean> = settings.settings.map { it[TEXT_HIDDEN] ?: false }.distinctUntilChanged()
    @JvmField val dmRelays: Flow<List<String>> =
        settings.settings.map { p -> p[RELAYS]?.lines()?.filter { it.isNotBlank() } ?: emptyList() }.distinctUntilChanged()

    suspend fun saveDmRelays(relays: List<String>) {
        settings.invokeInAccount { transform { it[RELAYS] = relays.joinToString("\n") } }
    }

    suspend fun setNameHidden(hidden: Boolean) {
        settings.invokeInAccount { transform { it[NAME_HIDDEN] = hidden } }
    }

    suspend fun setTextHidden(hidden: Boolean) {
        settings.invokeInAccount { transform { it[TEXT_HIDDEN] = hidden } }
    }

    companion object {
        val RELAYS = stringPreferencesKey("dm.relays")
        val NAME_HIDDEN = booleanPreferencesKey("dm.preview_name_hidden")
        val TEXT_HIDDEN = booleanPreferencesKey("dm.preview_text_hidden")
    }
}
