/*
 * The account's own message relays as its session starts (login or restore): while its message
 * settings (Store's "dm.relays", which Settings › Relays and Messages show) hold none, the kind
 * 10050 list it published is read (RelayListFetcher.resolveRelayStatus, the client's own account)
 * and its relays kept there, as the message layer's relay-list sync (RelaySyncer.launchPending,
 * left out of the build) takes a found list over. A list kept on this device is never replaced.
 */
package unnamed

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

suspend fun keepPublishedDmRelays(session: LoggedInSession, settings: AccountSettingsStore) {
    val store = settings.accountDataStore(session.pubkey)
    if (!store.data.first()[Store.RELAYS].isNullOrBlank()) return
    // Asked once a relay of the pool is connected, as the message layer's sync waits for its relays.
    SessionRelayState(session.engine).connected.first { it.isNotEmpty() }
    // The session keeps no store of other accounts' relays; the own list needs none.
    val fetcher = RelayListFetcher(session.engine.relayManager, object : CacheStore {
        override suspend fun loadRelays(pubkey: String): List<String> = emptyList()
    })
    val found = (fetcher.resolveRelayStatus() as? RelayStatus.Resolved)?.relays.orEmpty()
    if (found.isEmpty()) return
    store.edit { if (it[Store.RELAYS].isNullOrBlank()) it[Store.RELAYS] = found.joinToString("\n") }
}
