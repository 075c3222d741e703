/*
 * Decides whether disconnected relays need reconnecting and, if they do, runs a reconnect task in
 * ReconnectContext. It picks the wanted relays and the allowed relays to check. When requireAll is
 * set it also picks the manager's relays that have active subscriptions. It passes these on
 * together with the wanted relays whose status is watched.
 */
package unnamed

import kotlinx.coroutines.withContext
import rust.nostr.sdk.Relay

class RelayStatusCollector(
    private val client: RelayManager,
    private val allowedKeys: Set<String>,
    private val wantedKeys: Set<String>,
    private val requireAll: Boolean,
    private val timeoutMillis: Long,
) {
    suspend fun collect() {
        val relays = client.fetchDisconnectedRelays().relays
        val subsetRelays =
            relays.entries
                .mapNotNull { (key, value) -> if (key in wantedKeys) key to value else null }
                .toMap()
        val checkedRelays =
            if (allowedKeys === wantedKeys) {
                subsetRelays.values
            } else {
                relays.entries
                    .mapNotNull { (key, value) -> if (key in allowedKeys) key to value else null }
                    .toMap()
                    .values
            }
        // Nothing is done when none of the wanted keys match; otherwise, without requireAll, one
        // connected allowed relay is enough to stop.
        if (subsetRelays.isEmpty()) return
        if (!requireAll && checkedRelays.any { it.isConnected() }) return
        val subscribedRelays: List<Relay> =
            if (requireAll) {
                relays.entries
                    .mapNotNull { (key, value) -> if (key in client.relayKeys) key to value else null }
                    .toMap()
                    .values
                    // A relay whose subscriptions cannot be read counts as having none.
                    .filter { relay -> runCatching { relay.subscriptions().isNotEmpty() }.getOrDefault(false) }
            } else {
                emptyList()
            }
        val reconnectable = subsetRelays.values.filter { it.status().name in RelayManager.watchedStatusNames }
        withContext(
            ReconnectContext,
            ReconnectRelaysTask(requireAll, client, subsetRelays.values, subscribedRelays, reconnectable, timeoutMillis, null),
        )
    }
}
