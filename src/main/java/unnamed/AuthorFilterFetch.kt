/*
 * Sends a batch of events down one of three fetch paths on the feed, chosen by the variant byte: a
 * ResultFetch run, a chunked fetch of the owner's own event ids, or a deletion fetch.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import rust.nostr.sdk.Event

class AuthorFilterFetch(
    private val pool: NoteFeed,
    private val events: List<Event>,
    private val variant: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any variant other than 0 or 1, including negative bytes, goes to the deletion fetch.
        when (variant.toInt()) {
            0 -> {
                coroutineScope(ResultFetch(pool, events, 24))
            }
            1 -> {
                // Only the events written by the feed's owner are passed on, by id
                val myEvents = events.filter {
                    // The case-insensitive match lets a mixed-case owner key still match the
                    // author hex.
                    it.author().toHex().equals(pool.ownerPubkey, ignoreCase = true)
                }.map { it.id() }
                pool.fetchInChunks(myEvents)
            }
            else -> {
                pool.fetchDeletions(events)
            }
        }
    }

}
