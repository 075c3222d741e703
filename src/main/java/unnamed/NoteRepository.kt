/*
 * What the feed, profile and thread screens ask of the note store: the owner's follows, feed pages
 * read from the local store after a relay sync, deletions, a profile's tabs and articles.
 * NostrRepository implements it over the RelayManager.
 */
package unnamed

import com.melneno.nostr.model.Note
import rust.nostr.sdk.Event

interface NoteRepository {
    suspend fun loadNote(note: Note): Note?

    suspend fun fetchLatestOwnEvent(): Event?

    suspend fun filterValidIds(filter: FeedScope): List<String>

    suspend fun fetchDeletions(authors: List<String>)

    suspend fun fetchInChunks(ids: ArrayList<String>)

    fun getTaggedKeys(lastEvent: Event?): List<String>

    suspend fun fetchLatestEvent(): List<String>

    suspend fun fetchLatestKeys(): List<String>

    suspend fun loadPagedFeed(filter: FeedScope, until: Long, limit: Int): List<Note>

    suspend fun fetchFilteredNotes(
        authors: List<String>,
        predicate: (Note) -> Boolean,
        limit: Int,
        untilSecs: Long?,
        kinds: List<Int>,
    ): List<Note>

    suspend fun fetchNotesFor(filter: FeedScope, limit: Int): List<Note>

    suspend fun runExclusive(key: String): Boolean

    suspend fun fetchArticles(pubkey: String, refresh: Boolean): List<Note>

    suspend fun loadFeedByType(pubkey: String, category: FeedFilterType, limit: Int): List<Note>

    suspend fun syncFeed(filter: FeedScope, limit: Int)

    suspend fun filterAuthors(filter: FeedScope, authors: List<String>): List<String>
}
