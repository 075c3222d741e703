/*
 * Reads relay data through a RelayManager. loadSnapshot names each relay by the text after the
 * last slash of its URL, drops already connected names, then drops pending or connecting ones from
 * the name and URL lists. The other methods forward straight to the owner.
 */
package unnamed

import kotlinx.coroutines.flow.first

internal class RelaySnapshotLoader(private val owner: RelayManager) {

    suspend fun loadRelayUrls(): List<String> = owner.getRelayUrls().toList()

    suspend fun loadSnapshot(): RelaySnapshot {
        val relayMap = owner.client.relays()
        val discovered = relayMap.map { (url, relay) ->
            NamedRelay(
                name = url.toString().substringAfterLast('/'),
                url = url,
                relay = relay,
            )
        }
        val connected = discovered.filter { it.name !in owner.connectedRelays }
        val fresh = connected.filter { it.name !in owner.pendingUrls && it.name !in owner.connectingUrls }
        // The name and URL lists hold only fresh relays, while namedRelayMap keeps every relay
        // that is not yet connected.
        return RelaySnapshot(
            relayNames = fresh.map { it.name },
            noteRelayUrls = fresh.map { it.url },
            namedRelayMap = connected.associate { it.name to it.relay },
        )
    }

    suspend fun closeRelays() = owner.close()

    suspend fun filterMutedRelays(): Set<String> = owner.filterMuted()

    suspend fun collectFeed() = owner.sharedFeed().first()
}
