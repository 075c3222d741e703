/*
 * Gathers up to a target number of post notes for one public key, where the target is the byte
 * stored as kind. It pages backward through at most five batches of events, keeps those whose tip
 * payload decodes, and fetches the referenced notes.
 */
package unnamed

import com.melneno.nostr.model.Note
import com.melneno.tips.event.EventParser
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter

class TipsFeedLoader(private val kind : Byte, private val relay : FeedFetcher, private val pubkeyHex : String) {

    suspend fun invoke(): List<Note> {
        val notes = ArrayList<Note>()
        var cursor: Long? = null
        val targetCount = kind.toInt()

        // Pages back through at most five batches of tip events until enough posts are collected.
        repeat(5) {
            val filter: Filter = FeedFetcher.buildFilter(listOf(pubkeyHex), 200, cursor, listOf(1))
            val events = relay.client.fetchEvents(filter).map { event: Event ->
                CacheEntry(event, EventParser.parse(event.asJson()))
            }
            if (events.isEmpty()) {
                return notes.sortedWith(ComparatorFactory(19))
            }

            val posts = events.filter { entry ->
                TipDecoder.decode(entry.parsed.payload).error == null
            }.sortedWith(ComparatorFactory(20))
            // The limit allows ten more than are still missing; for example, a target of 20 with
            // 15 held gives 15.
            val batchLimit = targetCount - notes.size + 10

            val offset = posts.take(batchLimit)
            val all = KindFetcher.fetchNotes(relay.client, offset).filter { NoteKind.POSTS.matches(it) }
            notes.addAll(all)

            // Another page is read only while short of the target and either the batch came back
            // full at 200 or the limit cut some posts.
            if (notes.size < targetCount && (events.size >= 200 || offset.size != posts.size)) {
                // The next page resumes below the last kept post if any were cut, or otherwise
                // below the oldest event in this batch.
                val oldest = if (offset.size < posts.size)
                    offset.last().parsed.createdAt
                else
                    events.minOf { it.parsed.createdAt }

                cursor = oldest - 1
            } else
                return notes.sortedWith(ComparatorFactory(21)).take(targetCount)
        }

        return notes.sortedWith(ComparatorFactory(18)).take(targetCount)
    }
}
