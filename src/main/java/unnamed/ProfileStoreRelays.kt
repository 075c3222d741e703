/*
 * The relay-engine steps ProfileStore names that RelayManager doesn't hold: the relays the pool
 * knows, the engine's dispatcher and account key, a read from given relays, and a read guided by
 * an author hint, which goes to the write relays of the author's stored relay list (NIP-65) when
 * there is one and to the pool's relays otherwise.
 */
package unnamed

import java.time.Duration
import kotlin.coroutines.CoroutineContext
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey

/** The author whose own relays a read should ask. */
class AuthorHint(val author: PublicKey)

fun authorHintOf(pubkey: String): PublicKey = PublicKey.parse(pubkey)

val RelayManager.dispatcher2: CoroutineContext get() = context

val RelayManager.userPubkey: String? get() = userPublicKey

suspend fun RelayManager.fetchValue(): List<String> = currentRelayUrls()

/** Reads [filter] from [relays] (already in the pool) into the local store. */
suspend fun RelayManager.requestEvents(filter: Filter, timeout: Duration, relays: List<String>): List<Event> =
    collectFromRelays(parseRelayUrls(relays), filter, timeout)

suspend fun RelayManager.requestEvents(filter: Filter, timeout: Duration, hint: AuthorHint?): List<Event> {
    val relays = hint?.let { authorRelays(it.author) }.orEmpty()
    if (relays.isEmpty()) return requestEvents(filter, timeout)
    val added = addTemporaryRelays(relays)
    try {
        return collectFromRelays(parseRelayUrls(relays), filter, timeout)
    } finally {
        removeTemporaryRelays(added)
    }
}

/** The "r" relays of the author's newest stored kind-10002 list that are not marked read-only. */
private suspend fun RelayManager.authorRelays(author: PublicKey): List<String> =
    fetchLatestEvent(Filter().kind(Kind(10002u)).author(author).limit(1u)).firstOrNull()
        ?.tags()?.toVec()?.map { it.asVec() }
        ?.filter { it.size >= 2 && it[0] == "r" && it.getOrNull(2) != "read" }
        ?.map { it[1] }
        .orEmpty()
