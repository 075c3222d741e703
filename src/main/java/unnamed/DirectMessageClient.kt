/*
 * Sends and receives private direct messages as gift-wrapped rumors through a RelayManager.
 * fetchMessages normalizes relay URLs and opens subscriptions. It queries wraps tagged with the
 * signer key, repeats the query once if the client's sweep asks for it, and always closes the
 * subscriptions. sendDirectMessage builds one rumor and calls sendGift twice on it, for the peer
 * and for the own key. It publishes the wraps either through giftHandler or through the client,
 * depending on authCheck. unwrapGift reverses this, checking kind, rumor id, author and recipients
 * before it yields a NoteEvent.
 */
package unnamed

import java.time.Duration
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.RelayUrl
import rust.nostr.sdk.Timestamp
import rust.nostr.sdk.UnwrappedGift

/** Private direct messages exchanged as gift-wrapped rumors. */
class DirectMessageClient(
    private val client: RelayManager,
    private val authCheck: Action,
    private val giftHandler: Provider,
) : DirectMessageService {
    /**
     * Bounds each collection; queryFreshEvents also checks elapsed time against it to decide
     * noSkip.
     */
    private val timeout = Duration.ofSeconds(10)
    /**
     * Passed to client.sweep before fetchMessages considers a second query.
     */
    private val retryDelay = Duration.ofSeconds(5)
    private val executor: Callback = LoadCallback(client, 23)

    /**
     * Collects the matching events, then checks hasNewerActivity. If there is none, it yields once
     * on Dispatchers.Default and checks again. isStale is true only when collection ended within
     * the timeout and neither check found newer activity.
     */
    suspend fun queryFreshEvents(
        list: List<String>,
        set: Set<String>,
        since: Long,
        until: Long,
    ): FreshResult {
        val startNanos = System.nanoTime()
        val filter = buildFilter(since)
        val rawEvents = client.collectEvents(list, filter, timeout, null)

        val noSkip = (System.nanoTime() - startNanos) < timeout.toNanos()
        val isFresh = noSkip && !client.hasNewerActivity(until, set)
        if (isFresh) withContext(Dispatchers.Default) { yield() }
        val isStale = noSkip && !client.hasNewerActivity(until, set)

        // Keeps relays seen after until whose own lastActivity is lower. Example with until = 100:
        // lastSeen 120 and lastActivity 110 gives 120. lastActivity 130, lastSeen 90 or a null
        // lastSeen drops the relay.
        val fresh = set.map { key ->
            key to client.relayActivity[key]?.lastSeen
        }
            .map { (relay, last) ->
                val ownMax = if (last != null && last > until) client.lastActivity[relay] ?: 0L else 0L
                relay to last.takeIf { last != null && last > until && ownMax < last }
            }
            .filter { (_, last) -> last != null }
            .associate { it.first to it.second!! }

        return FreshResult(rawEvents, fresh, isStale)
    }

    suspend fun fetchMessages(list: List<String>, since: Long): FreshResult {
        if (list.isEmpty()) return FreshResult(emptyList(), emptyMap(), false)

        // Unparsable URLs are dropped, and the rest lose surrounding spaces and a trailing slash,
        // so spellings of one relay give one set entry.
        val normalized = list
            .mapNotNull { url -> runCatching { RelayUrl.parse(url.trim()).toString().trimEnd('/') }.getOrNull() }
            .toSet()

        // The counter is read before subscribing and serves as until, so only later activity
        // counts. If sweep returns true, the query is repeated with the newer counter.
        val gen = client.counter.get()
        val subscriptions = client.openSubscriptions(list)
        try {
            var result = queryFreshEvents(list, normalized, since, gen)
            if (client.sweep(gen, normalized, retryDelay)) {
                result = queryFreshEvents(list, normalized, since, client.counter.get())
            }
            return result
        } finally {
            // Runs even when a query throws or is cancelled.
            client.closeSubscriptions(subscriptions)
        }
    }

    /**
     * Throws IllegalArgumentException without a key; buildFilter, sendDirectMessage and unwrapGift
     * all need it.
     */
    fun requireSignerKey(): String = requireNotNull(client.signerKey) { "DMs need a signer" }

    suspend fun sendDirectMessage(
        sender: String,
        content: String,
        recipients: List<String>,
        tags: List<String>,
    ): DmSendResult {
        val signer = requireNotNull(client.signer)
        val peer = PublicKey.parse(sender)
        val ownPubkey = PublicKey.parse(requireSignerKey())
        // Both wraps carry this one rumor, so the returned id is the same for peer and self copy.
        val unsigned = EventBuilder.privateMsgRumor(peer, content).build(ownPubkey)
        val (recipientWrap, selfWrap) = withContext(client.dispatcher) {
            signer.sendGift(peer, unsigned) to signer.sendGift(PublicKey.parse(requireSignerKey()), unsigned)
        }
        client.emitEvent(recipientWrap)
        client.emitEvent(selfWrap)

        // When true, the peer's wrap goes through giftHandler and stored stays false. When false,
        // both wraps go through the client and stored is the self copy's outcome.
        val usePublicRoutedPath = authCheck()
        val output = if (usePublicRoutedPath) {
            giftHandler.publish(recipientWrap, recipients)
        } else {
            client.publishEvent(recipients, recipientWrap.id().toHex())
        }
        val selfWrapId = selfWrap.id().toHex()
        val stored = if (usePublicRoutedPath) {
            // The copy for our own relays is delivered in the background.
            executor {
                client.publishEvent(tags, selfWrapId)
            }
            false
        } else {
            client.publishEvent(tags, selfWrapId).hasSuccessRelays()
        }
        // eventSeen covers only the peer's wrap; eventId is the self wrap's id, not the rumor's.
        return DmSendResult(
            id = unsigned.id()!!.toHex(),
            createdAt = unsigned.createdAt().asSecs().toLong(),
            eventSeen = output.hasSuccessRelays(),
            stored = stored,
            eventId = selfWrapId,
        )
    }

    suspend fun unwrapGift(event: Event, bridge: Boolean): UnwrapResult {
        if (event.kind().asU16().toInt() != 1059) return UnwrapSkipped
        var signerUnavailable = false
        // Without accountKeys the result is UnwrapRetry. The signer's callback sets
        // signerUnavailable, which the catch below uses to pick retry over skip.
        val bridgeSigner = client.accountKeys
            ?.let { keys -> NostrSigner.custom(CustomSigner(keys, bridge) { signerUnavailable = true }) }
            ?: return UnwrapRetry
        try {
            val unwrapped = withContext(client.dispatcher) { UnwrappedGift.fromGiftWrap(bridgeSigner, event) }
            val rumor = unwrapped.rumor()
            if (rumor.kind().asU16().toInt() != 14) return UnwrapSkipped

            val computedId = rumor.id() ?: return UnwrapSkipped
            // Recomputes the id from the rumor's fields; a mismatch with the stated id skips the
            // event.
            val verified = EventId(rumor.author(), rumor.createdAt(), rumor.kind(), rumor.tags(), rumor.content())
            if (computedId.toHex() != verified.toHex()) return UnwrapSkipped

            val sentFromOwnPubkey = unwrapped.sender().toHex()
            val recipients = rumor.tags().toVec().map { it.asVec() }
                .filter { it.size >= 2 && it[0] == "p" }
                .map { it[1] }
            val isFromMyself = sentFromOwnPubkey == requireSignerKey()
            // For our own message the peer is the first p-tagged key other than ours, and with
            // none the wrap is skipped. Otherwise the peer is the sender.
            val toMe = if (isFromMyself) {
                recipients.firstOrNull { it != requireSignerKey() } ?: return UnwrapSkipped
            } else {
                sentFromOwnPubkey
            }

            // Drop wraps not addressed to us.
            if (!isFromMyself && requireSignerKey() !in recipients) return UnwrapSkipped
            // Rumors whose author differs from the unwrapped sender are skipped.
            if (rumor.author().toHex() != sentFromOwnPubkey) return UnwrapSkipped

            return Unwrapped(
                NoteEvent(
                    id = verified.toHex(),
                    pubKey = toMe,
                    isFromMyself = isFromMyself,
                    content = rumor.content(),
                    createdAt = rumor.createdAt().asSecs(),
                    wrapId = event.id().toHex(),
                )
            )
        } catch (e: CancellationException) {
            // Rethrown so cancellation is not turned into UnwrapSkipped by the handler below.
            throw e
        } catch (e: Exception) {
            return if (!signerUnavailable) UnwrapSkipped else UnwrapRetry
        }
    }

    /**
     * A negative since is clamped to 0, as toULong would otherwise wrap it to a huge timestamp.
     */
    fun buildFilter(since: Long): Filter = Filter()
        .kind(Kind(1059u))
        .pubkey(PublicKey.parse(requireSignerKey()))
        .since(Timestamp.fromSecs((if (since < 0L) 0L else since).toULong()))

    companion object
}
