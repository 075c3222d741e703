/* The stored Monero pay-to account as a flow: TipRepository's keys read back into a MoneroAccount. */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The stored account, or null while no address (or no watcher) is stored. */
val TipRepository.watcherFlow: Flow<MoneroAccount?>
    get() = preferences.map { moneroAccountOf(it) }

/** The account stored in [prefs] under TipRepository's keys, or null without address or watcher. */
fun moneroAccountOf(prefs: androidx.datastore.preferences.core.Preferences): MoneroAccount? {
    val address = prefs[TipRepository.MONERO_ADDRESS] ?: return null
    val url = prefs[TipRepository.MONERO_WATCHER_URL] ?: return null
    return MoneroAccount(
        address,
        url,
        prefs[TipRepository.MONERO_WATCHER_PUBKEY].orEmpty(),
        prefs[TipRepository.MONERO_NETWORK].orEmpty(),
        prefs[TipRepository.MONERO_REGISTERED_AT] ?: 0L,
        prefs[TipRepository.MONERO_WATCHER_RELAYS]?.toList().orEmpty(),
        prefs[TipRepository.MONERO_AMOUNTS_HIDDEN] ?: false,
    )
}
