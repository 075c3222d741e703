/*
 * Fetches events for one address from the given relays through the cache's client, using the
 * cache's fetch timeout, either by the address filter or by events tagging its coordinate string.
 */
package unnamed

import com.melneno.nostr.model.AddressRef
import rust.nostr.sdk.RelayUrl

private class FetchAddressEvents(
    private val source: RelayEventCache,
    private val relays: List<RelayUrl>,
    private val address: AddressRef,
) {
    /**
     * Adds a NewestPerAuthorFilter keyed by the address pubkey's author key.
     */
    suspend fun fetchByAuthor() {
        source.client.collectEvents(
            relays,
            RelayEventCache.buildAddressFilter(address),
            source.fetchTimeout,
            NewestPerAuthorFilter(address.pubkey.toAuthorKey()),
        )
    }

    /**
     * Passes no extra filter, so every event matching the "#a" coordinate filter is collected.
     */
    suspend fun fetchByCoordinate() {
        source.client.collectEvents(
            relays,
            RelayEventCache.buildFilter(address, "#a", address.toCoordinateString()),
            source.fetchTimeout,
        )
    }
}
