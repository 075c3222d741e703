/*
 * Runs two suspending event fetches on a thread loader's client, one filtered by root tags and one
 * by kinds, each bounded by the loader's timeout.
 */
package unnamed

import rust.nostr.sdk.Tag

object FilterQueryCoroutine {

    suspend fun rootCommentQuery(thread: ThreadLoader, tags: List<Tag>) {
        thread.client.fetchEvents(FilterFactory.forRoots(tags), thread.timeout)
    }

    suspend fun kindsQuery(thread: ThreadLoader, tags: List<Tag>) {
        thread.client.fetchEvents(
            FilterFactory.forKinds(ThreadLoader.kinds + 5, tags, null),
            thread.timeout
        )
    }
}
