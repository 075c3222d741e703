/*
 * Reports the status of the given relay URLs after making sure the relay manager is connected,
 * ignoring any relay outside relayUrls.
 */
package unnamed

import rust.nostr.sdk.Relay

class RelayStatusTask(
    private val kind: Byte,
    private val client: RelayManager,
    private val relayUrls: Set<String>,
) {
    suspend operator fun invoke(): Any {
        val clientResult = client.connectIfNeeded()
        val relays: Map<String, Relay> = clientResult.relays
        val filtered = relays.filterKeys { url -> url in relayUrls }
        // Kind 0 returns the set of URLs whose status is CONNECTED; any other kind maps each URL
        // to its status name.
        return if (kind == 0.toByte()) {
            filtered
                .filterValues { relay -> relay.status().name == "CONNECTED" }
                .keys
        } else {
            filtered.mapValues { entry ->
                entry.value.status().name
            }
        }
    }
}
