/*
 * Resolves replies to an addressable Nostr event and streams them as sorted results. Replies are
 * kind 1 notes with an "a" tag and kind 1111 comments with an "A" tag. observe refreshes the
 * client and, for article kinds, briefly pulls from extra relays. It then turns each change signal
 * into a snapshot of replies and stats, merges each reply's reaction-detail flow, and sorts the
 * result. fetchReplies is a one-shot path over the same two kinds.
 */
package unnamed

import com.melneno.nostr.model.AddressRef
import com.melneno.tips.event.Event
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.RelayUrl

class NostrEventResolver(
    private val client: RelayManager, private val fetcher: RelaySubscriptionCache, private val scope: CallbackFactory,
) : EventSource {
    private val timeout = Duration.ofSeconds(8)
    private val urlFilter = HostUtils::isPublicWss

    // Briefly uses hinted and author read relays that are not yet in the pool to pull replies for the address.
    private suspend fun loadAddressEvents(ref: AddressRef) {
        val pool = client.awaitReady()
        // Takes at most three public hinted relays and two read relays, then drops pooled and
        // repeated ones; e.g. hints [a,b,c,d], reads [b,e], pool {a} gives [b,c,e].
        val rawUrls = (ref.relays.filter(urlFilter).take(3) + fetchReadRelays(ref.pubkey).take(2)).filter { it !in pool }.distinct()
        if (rawUrls.isEmpty()) return
        val relays = fetcher.fetchRelays(rawUrls)
        if (relays.isEmpty()) return
        try {
            // If connecting takes over 2000 ms, withTimeoutOrNull gives null and both fetches are skipped,
            // but the finally block still disconnects.
            if (withTimeoutOrNull(2_000) { relays.awaitAllRelays(); true } == null) return
            runSafely { relays.fetchFromRelays(ref, kind = 1) }
            runSafely { relays.fetchFromRelays(ref, kind = 1111) }
        } finally {
            // NonCancellable lets the disconnects run even when collection is cancelled, and
            // runCatching keeps one failing relay from stopping the rest.
            withContext(NonCancellable) { relays.forEach { it.runCatching { disconnect().awaitFuture() } } }
        }
    }

    suspend fun fetchReplies(opCoordinate: String): List<EventPair> {
        // A lowercase "a" tag can be a mention or quote, so kind 1 notes must also pass isReply,
        // while kind 1111 comments are kept as fetched.
        val textNotes = client.fetchEvents(FilterFactory.buildFilter(listOf(1), opCoordinate, "a", null))
            .filter { isReply(it.event, opCoordinate) }
        val comments = client.fetchEvents(FilterFactory.buildFilter(listOf(1111), opCoordinate, "A", null))
        val all = (comments + textNotes).distinctBy { it.event.id }
        return withContext(Dispatchers.Default) { finishReplies(all) }
    }

    // Only "a" tags pointing at this address decide; mentions, quote tags and naddr quotes in the content are not replies.
    private fun isReply(event: Event, coordinate: String): Boolean {
        // The marker is the tag's fourth element, empty when absent, so an unmarked tag falls
        // through to the quote checks and counts unless quoted.
        val refMarkers = event.tags.filter { it.size >= 2 && it[0] == "a" && it[1] == coordinate }.map { it.getOrNull(3).orEmpty() }
        if (refMarkers.isEmpty()) return false
        if (refMarkers.any { it == "root" || it == "reply" }) return true
        if (refMarkers.all { it == "mention" }) return false
        val hasQTag = event.tags.any { it.size >= 2 && it[0] == "q" && it[1] == coordinate }
        if (hasQTag) return false
        val content = event.content
        // The content is a quote only if it starts with naddr1 and some address in it parses back
        // to this exact coordinate.
        val isQuote = content.startsWith("naddr1", ignoreCase = true) && NostrRefPatterns.ADDRESS.findAll(content).any { it.value.parseAddressRef()?.toCoordinateString() == coordinate }
        return !isQuote
    }

    // Read relays from the author's newest kind 10002 relay list.
    private suspend fun fetchReadRelays(pubkey: String): List<String> {
        val filter = Filter().kind(Kind(10002U)).authors(listOf(PublicKey.parse(pubkey))).limit(1U)
        // Keeps "r" tags with no marker or a "read" marker, drops URLs RelayUrl.parse rejects, and
        // strips trailing slashes before filtering.
        return client.fetchLatestEvent(filter).filter { it.author().toHex() == pubkey }.maxByOrNull { it.createdAt().asSecs() }?.tags()?.toVec().orEmpty().map { it.asVec() }
            .filter { it.size >= 2 && it[0] == "r" && (it.getOrNull(2) == null || it[2] == "read") }.mapNotNull { runCatching { RelayUrl.parse(it[1].trim()) }.getOrNull()?.toString()?.trimEnd('/') }.filter(urlFilter).distinct()
    }

    override fun observe(ref: AddressRef, sortByScore: Boolean): Flow<Result<List<EventPair>>> = flow {
        emit(Result.Loading)
        client.refresh()
        if (ref.kind in AddressRef.ARTICLE_KINDS) loadAddressEvents(ref)

        // As a data class, Snapshot lets distinctUntilChanged compare replies and stats by value,
        // ignoring change signals that alter nothing.
        data class Snapshot(val events: List<EventPair>, val stats: Map<String, EventStats>)

        client.observeChanges(Interests.ref(ref)).map {
            Snapshot(client.replies(ref.kind, ref.pubkey, ref.identifier), client.statsSnapshot(ref.kind, ref.pubkey, ref.identifier))
        }.distinctUntilChanged().flatMapLatest { (events, stats) ->
            if (events.isEmpty()) flowOf(emptyList<EventPair>()) else combine(events.map { reply ->
                reply.event.observeReactionDetails(ref).map { list -> EventPair(reply.event, list.copy(stats = stats[reply.event.id]), reply.sortKey, reply.pendingKey) }
            }) { it.toList() }
        }.map { pairs -> Result.Success(pairs.sortedWith(compareByDescending<EventPair> { if (sortByScore) (it.details.presentation.score ?: -1) else 0 }.thenBy { it.sortKey }.thenByDescending { it.pendingKey })) }
            .scan<Result<List<EventPair>>, Result<List<EventPair>>?>(null) { prev, next -> if (prev is Result.Success && prev.data == (next as? Result.Success)?.data) prev else next }.drop(1).mapNotNull { it }.distinctUntilChanged().collect { emit(it) }
    }

    companion object Companion {
        /**
         * Only kind 1 and kind 1111 have an address tag name, so any other kind returns false
         * without reading the tags.
         */
        fun hasAddressTag(kind: Int, coordinate: String, tags: List<List<String>>): Boolean {
            val tagName = when (kind) {
                1 -> "a"
                1111 -> "A"
                else -> return false
            }
            return tags.any { it.size >= 2 && it[0] == tagName && it[1] == coordinate }
        }
    }
}
