/*
 * Collects posts by querying relays with a moving `until` bound, decoding each event, dropping
 * those whose tags parse to a reference, and passing a trimmed window to NoteFetcher. Posts
 * accumulate across pages and are filtered and cut to `count` before returning.
 */
package unnamed

import com.melneno.nostr.model.Note
import unnamed.EventCodec
import rust.nostr.sdk.Filter

// Pages backwards through the author's kind 1 and 1068 events, at most five requests of 200 events,
// until `count` posts have been collected.
internal class PostFeedLoader(
    private val count: Byte,
    private val relayClient: NoteFeed,
    private val subscriptionKey: String,
) {
    suspend fun run(): List<Note> {
        val collected = ArrayList<Note>()
        var until: Long? = null
        val limit = 5
        val target = count.toInt()
        var offset = 0
        while (offset < limit) {
            val filter: Filter =
                NoteFeed.buildLimitedFilter(
                    ComposeUiHelpers.singletonListOf(subscriptionKey),
                    200,
                    until,
                    ComposeUiHelpers.listOfArgs(arrayOf(1, 1068)),
                )
            val fetched = relayClient.relayClient.fetchLatestEvent(filter)
            val events = ArrayList(fetched.map { event -> EventPair(event, EventCodec.decode(event.asJson())) })
            if (events.isEmpty()) {
                return ListUtils.filter(collected, FilterPredicate(24.toByte()))
            }
            val kept = ArrayList<EventPair>()
            for (pair in events) {
                // Only events whose tags yield no reference go on to the note fetch.
                if (TagRegistry.parse(pair.second.tags).reference == null) {
                    kept.add(pair)
                }
            }
            val filtered = ListUtils.filter(kept, FilterPredicate(25.toByte()))
            // Asks for ten more than still needed; for example, a target of 20 with 15 already
            // collected allows 15 candidates.
            val page = ListUtils.take(filtered, target - collected.size + 10)
            val notes = NoteFetcher.instance.fetchNotes(relayClient.relayClient, page)
            collected.addAll(notes.filter { FeedFilterType.POSTS.matches(it) })
            // Stops with enough posts, or when the relay sent under 200 events and no candidate
            // was cut off, so nothing older remains.
            if (collected.size >= target || (events.size < 200 && page.size == filtered.size)) {
                return ListUtils.take(ListUtils.filter(collected, FilterPredicate(26.toByte())), target)
            }
            // The next request ends just before the oldest event taken into account.
            var oldest: Long
            // If the window was cut short, the next page starts just past the last candidate
            // taken, so the skipped ones are seen again; otherwise it starts past the oldest event
            // in the batch.
            if (page.size < filtered.size) {
                oldest = page.last().second.createdAt
            } else {
                oldest = events.first().second.createdAt
                for (pair in events) {
                    val created = pair.second.createdAt
                    if (oldest > created) {
                        oldest = created
                    }
                }
            }
            until = oldest - 1L
            offset++
        }
        // Reached only after five pages without a stop condition.
        return ListUtils.take(ListUtils.filter(collected, FilterPredicate(23.toByte())), target)
    }
}
