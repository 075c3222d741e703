/*
 * Fetches, sends and decodes NIP-59 gift-wrapped direct messages through a RelayManager.
 * syncMessages adds the given relays temporarily, runs one or two syncRelays passes that collect
 * kind 1059 events matched by buildDmFilter, then removes the relays in a finally block.
 * sendDirectMessage seals one rumor twice, for the recipient and for the sender. unwrapGiftWrap
 * reverses this and accepts only kind 14 rumors whose id, author and p tags check out. The user's
 * key from senderKey authors sends, narrows fetches and decides each message's direction.
 */
package unnamed

import java.time.Duration
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.RelayUrl
import rust.nostr.sdk.Timestamp
import rust.nostr.sdk.UnwrappedGift

/**
 * NIP-59 gift-wrap DM sending and unwrapping. Wrapping and unwrapping run on the
 * [EventBroadcaster]'s dispatcher.
 */
class DirectMessageFetcher(val client: RelayManager) : DmDataSource {

    private companion object

    // How long a single request waits for the relays.
    val timeout: Duration = Duration.ofSeconds(10)
    // How long to wait for more events before running a second pass.
    val pollInterval: Duration = Duration.ofSeconds(5)

    /**
     * With no relays, returns no events, a false full-sync flag and no healed relays. The inFlight
     * value read before the relays are added is the floor the first pass compares relay activity
     * against.
     */
    override suspend fun syncMessages(relayUrls: List<String>, sinceTimestamp: Long): WrapFetchState {
        if (relayUrls.isEmpty()) {
            return WrapFetchState(emptyList<Event>(), false, emptyMap<String, Long>())
        }
        // Unparseable URLs are dropped from this set only. The raw list still goes to
        // addTemporaryRelays and collectEvents.
        val relays = relayUrls.mapNotNull { raw ->
            // Normalize each URL so the per-relay lookups below use the same keys.
            runCatching { RelayUrl.parse(raw.trim()).toString().trimEnd('/') }.getOrNull()
        }.toSet()
        val before = client.inFlight.get()
        val failures = client.addTemporaryRelays(relayUrls)
        try {
            // Run a second pass if more events arrive while waiting.
            var result = syncRelays(relayUrls, relays, sinceTimestamp, before)
            // When requestSince reports true, the second pass's result replaces the first rather
            // than being merged with it.
            if (client.requestSince(before, relays, pollInterval)) {
                result = syncRelays(relayUrls, relays, sinceTimestamp, client.inFlight.get())
            }
            return result
        } finally {
            // Runs even when a pass throws or the coroutine is cancelled, so the relays added here
            // are always removed again.
            client.removeTemporaryRelays(failures)
        }
    }

    /**
     * A single fetch pass. healedRelays maps a target relay to its last event time when that time
     * is above receivedFloor and above its relayAuth value, with a missing value counting as 0.
     * For example, floor 100, last event 150 and auth 120 give relay to 150, while auth 150 leaves
     * the relay out.
     */
    suspend fun syncRelays(
        relayUrls: List<String>,
        targetRelays: Set<String>,
        sinceTimestamp: Long,
        receivedFloor: Long,
    ): WrapFetchState {
        val started = System.nanoTime()
        val wraps = client.collectEvents(relayUrls, buildDmFilter(sinceTimestamp), timeout, null)
        val elapsed = System.nanoTime() - started
        // The request ended before its timeout and nothing new arrived: wait briefly.
        if (elapsed < timeout.toNanos() && !client.hasNewerActivity(receivedFloor, targetRelays)) {
            withContext(Dispatchers.Default) {
                delay(2.seconds)
            }
        }
        // Checked again after the wait, so activity that arrives during the delay makes this
        // false.
        val hasCheckedFullDmSync =
            elapsed < timeout.toNanos() && !client.hasNewerActivity(receivedFloor, targetRelays)
        val healedRelays = targetRelays.mapNotNull { relay ->
            val timestamp = client.relayActivity[relay]?.lastEventEpochSec ?: return@mapNotNull null
            if (timestamp > receivedFloor &&
                (client.relayAuth[relay] ?: 0L) < timestamp
            ) {
                relay to timestamp
            } else {
                null
            }
        }.toMap()
        return WrapFetchState(wraps, hasCheckedFullDmSync, healedRelays)
    }

    /**
     * Throws IllegalArgumentException when the client has no user public key.
     */
    val senderKey: String
        get() = requireNotNull(client.userPublicKey) { "DMs need a signer" }

    override suspend fun sendDirectMessage(
        recipientPubkey: String,
        text: String,
        recipientDmRelays: List<String>,
        senderDmRelays: List<String>,
    ): DmSendResult {
        val signer = requireNotNull(client.signer)
        val recipient = PublicKey.parse(recipientPubkey)
        val rumor = EventBuilder.privateMsgRumor(recipient, text).build(PublicKey.parse(senderKey))
        // Both wraps carry the same rumor, so the sender's own copy later unwraps to the same
        // message id.
        val (recipientWrap, selfWrap) = withContext(client.dispatcher) {
            EventBuilder.giftWrap(signer, recipient, rumor, emptyList()) to
                EventBuilder.giftWrap(signer, PublicKey.parse(senderKey), rumor, emptyList())
        }

        // Submit both wraps, then publish each one to its side's relays.
        client.submitEvent(recipientWrap)
        client.submitEvent(selfWrap)
        val recipientPublish = client.sendNoteToRelays(recipientDmRelays, recipientWrap.id().toHex(), RelayManager.SEND_TIMEOUT)
        val selfPublish = client.sendNoteToRelays(senderDmRelays, selfWrap.id().toHex(), RelayManager.SEND_TIMEOUT)

        // The rumor id identifies the message. The self wrap id returned here matches the
        // wrapEventId that unwrapGiftWrap records when that copy is fetched back.
        return DmSendResult(
            rumor.id()!!.toHex(),
            rumor.createdAt().asSecs().toLong(),
            recipientPublish.hasSuccessRelays(),
            selfPublish.hasSuccessRelays(),
            selfWrap.id().toHex(),
        )
    }

    /**
     * Returns IgnoredResult for anything that is not a valid DM for this user. Returns
     * UnwrapFailed when there is no relayPool, or when unwrapping throws after the signer
     * prompted.
     */
    override suspend fun unwrapGiftWrap(event: Event, allowPlaintext: Boolean): UnwrapResult {
        if (event.kind().asU16().toInt() != 1059) return IgnoredResult
        var prompted = false
        // UnwrapSigner calls this when it prompts. The catch block reads it to choose between
        // UnwrapFailed and IgnoredResult.
        val onPrompt = { prompted = true }
        val account = client.relayPool
        val signer = if (account != null) {
            NostrSigner.custom(UnwrapSigner(account, allowPlaintext, onPrompt))
        } else {
            return UnwrapFailed
        }
        return try {
            val gift = withContext(client.dispatcher) { UnwrappedGift.fromGiftWrap(signer, event) }
            val rumor = gift.rumor()
            if (rumor.kind().asU16().toInt() != 14) return IgnoredResult
            val verifiedId = rumor.id() ?: return IgnoredResult
            // Recompute the id from the rumor's fields; it must match the id the rumor claims.
            val recomputedId = EventId(
                rumor.author(),
                rumor.createdAt(),
                rumor.kind(),
                rumor.tags(),
                rumor.content(),
            ).toHex()
            if (verifiedId.toHex() != recomputedId) return IgnoredResult
            val sender = gift.sender().toHex()
            val recipients = rumor.tags().toVec()
                .map { it.asVec() }
                .filter { it.size >= 2 && it[0] == "p" }
                .map { it[1] }
            // For the user's own copies, the other party is the first p tag that is not the user.
            // Incoming messages must p-tag the user or they are ignored.
            val self = sender == senderKey
            val remotePubkey = if (self) {
                recipients.firstOrNull { it != senderKey } ?: return IgnoredResult
            } else {
                sender
            }
            if (!self && !recipients.contains(senderKey)) return IgnoredResult
            // The rumor author must be the seal's signer.
            if (rumor.author().toHex() != sender) return IgnoredResult
            Ok(
                DirectMessageData(
                    id = recomputedId,
                    remotePubkey = remotePubkey,
                    isOutgoing = self,
                    text = rumor.content(),
                    timestamp = rumor.createdAt().asSecs().toLong(),
                    wrapEventId = event.id().toHex(),
                )
            )
        } catch (error: CancellationException) {
            // Cancellation is rethrown so that the broad Exception catch below does not turn it
            // into a result.
            throw error
        } catch (error: Exception) {
            // A failure only if the signer's prompt callback ran; otherwise the wrap is ignored.
            if (prompted) UnwrapFailed else IgnoredResult
        }
    }

    /**
     * Negative timestamps are clamped to 0 before the conversion to ULong.
     */
    fun buildDmFilter(sinceTimestamp: Long): Filter {
        val since = if (sinceTimestamp < 0) 0L else sinceTimestamp
        return client.kindFilter(1059u.toUShort(), null, Filter())
            .pubkey(PublicKey.parse(senderKey))
            .since(Timestamp.fromSecs(since.toULong()))
    }
}
