/*
 * One relay list of the active account's settings as a flow (RelayConfig3). Kind 16 is the
 * account's relay list, kept one url a line under "relays" (as NostrStorage writes it); kind 17 the
 * relays searches go to, kept the same way under RelayConfig3.searchRelaysKey and falling back to
 * RelayConfig3.defaultRelayUrls while none are set.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class RelayStore(@JvmField val settings: Flow<Preferences>, @JvmField val kind: Byte) : Flow<List<String>> {
    private val relays: Flow<List<String>> = settings.map { prefs ->
        if (kind.toInt() == 16) {
            lines(prefs[RELAYS_KEY])
        } else {
            @Suppress("UNCHECKED_CAST")
            lines(prefs[RelayConfig3.searchRelaysKey as Preferences.Key<String>])
                .ifEmpty { RelayConfig3.defaultRelayUrls as List<String> }
        }
    }.distinctUntilChanged()

    override suspend fun collect(collector: FlowCollector<List<String>>) = relays.collect(collector)

    private companion object {
        val RELAYS_KEY = stringPreferencesKey("relays")

        fun lines(value: String?): List<String> = value?.lines()?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
    }
}
