/*
 * Receives relay notifications for a NostrClient. Events are pushed onto its eventStore with the
 * non-suspending tryEmit. Of relay messages, only CLOSED and OK are handled. Each takes numbers
 * from the shared receivedCount counter, so outcomes from different relays can be ordered. CLOSED
 * updates per-relay stats and sends a ClosedEvent, while OK records per-relay status for tracked
 * events and reports pending ones on channels.
 */
package unnamed

import rust.nostr.sdk.Event
import rust.nostr.sdk.HandleNotification
import rust.nostr.sdk.RelayMessage
import rust.nostr.sdk.RelayMessageEnum
import rust.nostr.sdk.RelayUrl

public class RelayNotificationHandler(
    private val pool: NostrClient,
) : HandleNotification {

    override suspend fun handle(relayUrl: RelayUrl, subscriptionId: String, event: Event) {
        pool.eventStore.tryEmit(NotificationEvent(relayUrl, subscriptionId, event))
    }

    override suspend fun handleMsg(relayUrl: RelayUrl, message: RelayMessage) {
        val p = pool
        val statuses = p.relayStatuses
        val counter = p.receivedCount
        val key = relayUrl.toString().trimEnd('/')

        when (val enum = message.asEnum()) {
            is RelayMessageEnum.Closed -> {
                val seq = counter.incrementAndGet()
                val msg = enum.message
                val authReq = NostrClient.isAuthRequired(msg)
                // copy keeps the entry's other fields; a missing entry starts from a fresh
                // RelayStats.
                p.relayStats.compute(key) { _, v ->
                    (v ?: RelayStats()).copy(closedSeq = seq, closedAuthRequired = authReq)
                }
                p.closedChannel.trySend(ClosedEvent(key, enum.subscriptionId, enum.message, seq))
            }
            is RelayMessageEnum.Ok -> {
                val hex = enum.eventId.toHex()
                // Only ids already in inFlight get a status, and this takes its own sequence
                // number, so one OK can use two.
                p.inFlight[hex]?.put(key, OkStatus(enum.status, enum.message, counter.incrementAndGet()))
                // When remove returns true only once per id, later OKs for it just update
                // inFlight.
                if (p.pendingUrls.remove(enum.eventId.toHex())) {
                    val seq = counter.incrementAndGet()
                    if (enum.status) {
                        // Success clears any stored failure for this relay before marking it
                        // connected.
                        statuses.remove(key)
                        p.pendingSends[key] = seq
                        p.connectedRelays.add(key)
                        p.outputChannel.trySend(key)
                    } else {
                        val failure = OkFailure(seq, key, enum.message)
                        statuses[key] = failure
                        p.failedChannel.trySend(failure)
                    }
                }
            }
            else -> {}
        }
    }
}
