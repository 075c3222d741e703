/*
 * Profiles through the relay engine, as search needs them (to be taken into RelayManager by its
 * owner): the newest kind 0 event of each key from the relays, and every profile the local
 * database holds.
 */
package unnamed

import com.melneno.nostr.model.Profile
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey

suspend fun RelayManager.fetchProfiles(keys: List<PublicKey>): List<Profile> {
    if (keys.isEmpty()) return emptyList()
    return newestProfiles(fetchEvents(Filter().kind(Kind(0u)).authors(keys), defaultTimeout))
}

suspend fun RelayManager.storedProfiles(): List<Profile> = newestProfiles(fetchEvents(Filter().kind(Kind(0u))))

private fun newestProfiles(events: List<Event>): List<Profile> =
    events.groupBy { it.author().toHex() }.mapNotNull { (pubkey, versions) ->
        ProfileParser.parseProfile(pubkey, versions.maxBy { it.createdAt().asSecs() }.content())
    }
