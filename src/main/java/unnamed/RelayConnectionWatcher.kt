/*
 * Handles the relay side of a group subscription: it watches relay statuses to publish an event,
 * streams past events without duplicates, and emits group snapshots that refresh on live relay
 * messages. The functions share no state, and each runs in the caller's coroutine, so cancelling
 * the caller stops the polling, fetching or collecting.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rust.nostr.sdk.Event
import rust.nostr.sdk.RelayUrl

/**
 * Polls the relay status map every three seconds until every relay in
 * [relayUrls] has reported in or the connect timeout has passed, and starts
 * a job for [event] on each relay as soon as it reports CONNECTED.
 */
internal suspend fun CoroutineScope.watchRelays(
    relayUrls: List<RelayUrl>,
    client: GroupRepository,
    event: Event,
    subId: String
) {
    // Trailing slashes are stripped, so two spellings of one relay become a single pending entry.
    val pending = relayUrls.map { it.toString().trimEnd('/') }.toMutableSet()
    val startupDeadline = System.nanoTime() + GroupRepository.connectTimeout.toNanos()

    // The deadline is checked before each three-second delay, so the last poll can run up to three
    // seconds after the deadline.
    while (pending.isNotEmpty() && System.nanoTime() < startupDeadline) {
        delay(3000L)

        // A closed client ends the watch at once, but a disabled one only skips this poll while
        // the deadline keeps running.
        if (client.isClosed) return
        if (!client.enabled.value) continue

        val statuses = client.withRelays { client.relayStatuses(pending) }
        // Relays missing from the status map are dropped and never polled again.
        pending.retainAll(statuses.keys)

        val connected = statuses.filterValues { it == "CONNECTED" }.keys

        // trigger only fetch events when connections have been made
        if (connected.isNotEmpty()) {
            // A thrown exception and a null result both end the whole watch, and this round's
            // connected relays get no publish.
            runCatching { client.fetchEvent(subId) }.getOrNull() ?: return
            for (url in connected) {
                pending.remove(url)
                // Each publish is a child of the receiver scope, so that scope completes only
                // after every publish has finished.
                launch { client.publish(url, event) }
            }
        }
    }
}

/**
 * Waits for the relay feed to connect, then fetches the events matching the
 * group's filter from [relayUrls] and emits each event only once.
 */
internal suspend fun FlowCollector<Any?>.streamRelayEvents(
    service: NostrTipService,
    subId: String,
    relayUrls: List<RelayUrl>,
    since: Long
) {
    val relayFeed = service.relayFeed
    val lookup = service.lookup(subId)
    // A failed lookup ends the flow with nothing emitted.
    if (lookup !is LookupSuccess) return

    val filter = withContext(service.client.ioContext) {
        NostrTipService.buildFilter(subId, lookup, since)
    }
    // Keys are hex event ids, so an event returned by several relays passes through once.
    val seen = LinkedHashSet<String>()
    // Suspends until the session's connected flag first becomes true.
    relayFeed.session.connected.first { it }

    // Only the fetching moves to the feed's dispatcher; the dedup check and the downstream emit
    // stay in the collector's context.
    flow {
        for (fetched in relayFeed.fetchEvents(relayUrls, filter)) {
            emit(fetched)
        }
    }
        .flowOn(relayFeed.dispatcher)
        .collect { fetched ->
            if (seen.add(fetched.id().toHex())) emit(fetched)
        }
}

/**
 * Emits a snapshot of the group after each loading step, then keeps emitting
 * a fresh snapshot for every relay message on the group's subscription.
 * The subscription is closed again when collection ends.
 */
internal suspend fun FlowCollector<Any?>.observeGroup(
    service: NostrTipService,
    subId: String,
    since: Long
) {
    val client = service.client
    val lookup = service.lookupCached(subId, 3600L)
    if (lookup !is LookupSuccess) {
        emit(FeedUpdate.Unavailable)
        return
    }

    val filter = NostrTipService.buildFilter(subId, lookup, since)
    emit(service.snapshot(filter, subId, lookup))
    // The second snapshot is taken only after fetchMissing and anything it starts in this scope
    // have finished.
    coroutineScope { service.fetchMissing(filter) }
    emit(service.snapshot(filter, subId, lookup))
    service.syncEvents(filter)
    emit(service.snapshot(filter, subId, lookup))

    // Cancellation is rethrown rather than turned into null, and any other failure leaves live
    // updates running but skips the later unsubscribe.
    val subscriptionId: String? = try {
        client.subscribe(filter)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    try {
        // The conflated buffer keeps only the newest message while a snapshot is being built, so a
        // burst produces a single refresh.
        client.relayMessages
            .filter { it == subId }
            .buffer(Channel.CONFLATED)
            .collect { emit(service.snapshot(filter, subId, lookup)) }
    } finally {
        if (subscriptionId != null) {
            // Runs as NonCancellable, so the unsubscribe still completes when collection ends
            // because of cancellation.
            withContext(NonCancellable) { service.unsubscribe(subscriptionId) }
        }
    }
}
