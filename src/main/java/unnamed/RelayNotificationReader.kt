/*
 * The notifications NotificationSync reads, over the relays: NotificationFetcher's filter for
 * events addressed to the user, each turned into a notification (reactions and reposts point at the
 * note they name, replies and mentions at themselves, tip receipts at the tipped note), kept by id;
 * NotificationFetcher's note lookup; the user's own notes among given ids; and the events of the
 * live subscription as the change signal.
 */
package unnamed

import com.melneno.tips.event.EventParser
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter
import rust.nostr.sdk.PublicKey

class RelayNotificationReader(private val manager: RelayManager, private val fetcher: NotificationFetcher) : NotificationReader {
    private val me: String = requireNotNull(manager.userPublicKey) { "notifications need a logged-in user" }
    private val stored = ConcurrentHashMap<String, FeedEvent>()
    @Volatile private var subscriptionId: String? = null

    override val changes: Flow<Unit> = manager.receivedEvents
        .filter { it.subscriptionId == subscriptionId }
        .map { store(listOf(it.event)) }

    private suspend fun query(filter: Filter): List<Event> = manager.fetchEvents(filter, Duration.ofSeconds(5))

    private fun store(events: List<Event>) {
        for (event in events) {
            if (event.author().toHex() != me) toNotification(event)?.let { stored[it.id] = it }
        }
    }

    private fun toNotification(event: Event): FeedEvent? {
        val id = event.id().toHex()
        val at = event.createdAt().asSecs().toLong()
        if (event.kind().asU16().toInt() == 9739) {
            val receipt = ReceivedTips.parse(EventParser.parse(event.asJson())) ?: return null
            return FeedEvent(id, NotificationKind.TIP, receipt.senderPubkey, at, receipt.noteId, null, "", receipt.amount)
        }
        val tags = event.tags().toVec().map { it.asVec() }
        val target = tags.lastOrNull { it.size > 1 && it[0] == "e" }?.get(1)
        // A note that quotes one (NIP-18's "q" tag) is a quote of it.
        val quoted = tags.firstOrNull { it.size > 1 && it[0] == "q" }?.get(1)
        val kind = when (event.kind().asU16().toInt()) {
            7 -> NotificationKind.REACTION
            6 -> NotificationKind.REPOST
            else -> if (quoted != null) NotificationKind.QUOTE else if (target != null) NotificationKind.REPLY else NotificationKind.MENTION
        }
        // A mention points at itself; the others at the note they answer, quote, repost or react to.
        val pointsAt = when (kind) {
            NotificationKind.MENTION -> id
            NotificationKind.QUOTE -> quoted
            else -> target
        }
        return FeedEvent(id, kind, event.author().toHex(), at, pointsAt, target, event.content(), null)
    }

    /** The newest notifications from the relays joined to those already read, newest first. */
    override suspend fun fetchNotes(): List<FeedEvent> {
        store(query(fetcher.buildFilter(null)))
        return stored.values.sortedByDescending { it.createdAt }
    }

    override suspend fun fetchEvents(ids: Set<String>): Map<String, EventState> {
        val out = HashMap<String, EventState>()
        fetcher.fetchNotes(ids.toList(), out)
        return ids.associateWith { out[it] ?: EventState.NotFound }
    }

    override suspend fun findOwnEvents(ids: Set<String>): Set<String> =
        query(Filter().ids(ids.map { EventId.parse(it) }).author(PublicKey.parse(me))).map { it.id().toHex() }.toSet()

    override suspend fun fetchNotesSince(since: Long?) = store(query(fetcher.buildFilter(since)))

    override suspend fun fetchLatestEventId(): String? = fetcher.fetchLatestEventId().also { subscriptionId = it }
}
