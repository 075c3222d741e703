/*
 * The relay-engine steps the DM data layer (DirectMessageFetcher, RelayListFetcher) names that
 * RelayManager doesn't hold: submitEvent keeps a signed wrap in the client's database, so it can
 * be sent by id, and hands it on like any own event; addTemporaryRelays adds the relays the pool
 * doesn't know yet and connects them for one query, and removeTemporaryRelays removes exactly
 * those again; requestSince waits up to a timeout for events newer than a counter value from the
 * given relays.
 */
package unnamed

import java.time.Duration
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import rust.nostr.sdk.Event
import rust.nostr.sdk.RelayUrl

suspend fun RelayManager.submitEvent(event: Event) {
    runInScope { client2.database().saveEvent(event) }
    emitEvent(event)
}

suspend fun RelayManager.addTemporaryRelays(relayUrls: List<String>): List<RelayUrl> {
    val known = currentRelayUrls().map { it.trimEnd('/') }.toSet()
    val added = relayUrls
        .mapNotNull { runCatching { RelayUrl.parse(it.trim()) }.getOrNull() }
        .filter { it.toString().trimEnd('/') !in known }
        .distinctBy { it.toString().trimEnd('/') }
    if (added.isEmpty()) return added
    addRelays(added)
    connectRelays(added)
    return added
}

suspend fun RelayManager.removeTemporaryRelays(added: List<RelayUrl>) {
    if (added.isEmpty()) return
    withContext(NonCancellable) { removeRelays(added) }
}

suspend fun RelayManager.requestSince(since: Long, relays: Set<String>, timeout: Duration): Boolean =
    withTimeoutOrNull(timeout.toMillis()) {
        while (!hasNewerActivity(since, relays)) delay(100)
        true
    } ?: false
