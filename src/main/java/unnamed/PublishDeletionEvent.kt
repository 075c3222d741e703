/*
 * Builds and publishes one event with empty content, an "a" tag holding the coordinate's address
 * and a fixed "k" tag, dated with the caller-supplied seconds value rather than the current clock.
 */
package unnamed

import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Kind
import rust.nostr.sdk.Tag
import rust.nostr.sdk.Timestamp

internal class PublishDeletionEvent(
    private val client: EventRepository,
    private val coordinate: FeedRequest,
    private val createdAt: Long
) : suspend () -> Unit {

    // Kind 5 event referencing the addressed event ("a") and its kind ("k")
    override suspend operator fun invoke() {
        // Whatever the publisher returns is dropped, so invoking this yields only Unit.
        client.publisher.invoke(
            EventBuilder(
                kind = Kind(5u),
                content = ""
            ).tags(
                tags = listOf(
                    Tag.parse(listOf("a", coordinate.address.toString())),
                    Tag.parse(listOf("k", "30000"))
                )
            ).customCreatedAt(Timestamp.fromSecs(createdAt.toULong())))
    }
}
