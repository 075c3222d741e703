/*
 * What TipViewModel calls on built classes under other names: the relays a profile publishes to
 * (ProfileRelays.relaysFor), the recipient's tip requests (kind 10038) fetched from those relays
 * by the relay engine, and a list edit of the pending tips in one store transaction.
 */
package unnamed

import com.melneno.app.data.PendingTip
import java.time.Duration
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey

suspend fun ProfileRelays.load(pubkey: String): List<String> = relaysFor(pubkey)

/** The kind-10038 events [pubkey] published, from [relayUrls]. */
suspend fun RelayManager.fetchTipsFromRelays(relayUrls: List<String>, pubkey: String): List<Event> {
    val filter = Filter().kind(Kind(10038u)).author(PublicKey.parse(pubkey))
    return fetchRelayEvents(parseRelayUrls(relayUrls), relayUrls, filter, Duration.ofSeconds(5), System.currentTimeMillis() / 1000L).events
}

suspend fun TipsPendingStore.update(edit: (List<PendingTip>) -> List<PendingTip>) {
    withTransaction {
        val edited = edit(tips.toList())
        tips.clear()
        tips.addAll(edited)
    }
}
