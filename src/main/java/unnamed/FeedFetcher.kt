/*
 * Serves feed requests by first asking the client to fetch events for a set of authors, then
 * reading notes back through NoteMapper. The author set comes either from the owner's newest
 * kind-3 contact list or from caller-given keys, and followSource() is appended in both cases.
 * fetchFeed and syncFollows fetch through fetchBatch, which also runs a deletion fetch alongside
 * the main fetch; fetchTimeline, fetchNotesBy and fetchBySource query once. State shared across
 * calls is the per-author-set time in latestByKey and the parsed follow list in followsCache.
 */
package unnamed

import com.melneno.nostr.model.Note
import com.melneno.tips.event.parseEventJson
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.Timestamp

// Loads notes for the feed views: resolves the author set, builds relay
// filters and pages back through older events via EventBroadcaster.
class FeedFetcher(
    private val client: EventBroadcaster,
    followSource: ComputeTask,
) : FeedSource {
    private val clock = LazySerializerSupplier(5)
    /**
     * Kept as a function and called on every collectValidKeys and filterKnown, so its list is read
     * fresh each time and appended without the hex check.
     */
    private val followSource: () -> List<String> = followSource
    /**
     * Construction fails with IllegalStateException when the client has no current key, so every
     * method below may rely on ownerKey.
     */
    private val ownerKey = client.currentPublicKey
        ?: error("feed needs a logged-in user")
    /**
     * Maps a sorted, comma-joined author set to the clock() value taken before its last unbounded
     * deletion fetch; concurrent because fetchRecent runs in a launched coroutine.
     */
    private val latestByKey = ConcurrentHashMap<String, Long>()

    private val relayCache = KeyedThrottler(
        client.sessionScope,
        CACHE_TTL_SECONDS,
        clock,
    )

    /**
     * The since argument is passed to paginate as its upper bound, so results are at or before it,
     * never after.
     */
    override suspend fun fetchFeed(scope: FeedScope, since: Long, limit: Int): List<Note> {
        val keys = collectValidKeys(scope)
        val pageAuthors = filterKnown(scope, keys)
        return paginate(keys, NotePredicate(7), since, limit, noteKinds, pageAuthors)
    }

    /**
     * A single query with no prior fetchBatch, so it returns only what one fetchEvents call
     * yields.
     */
    override suspend fun fetchTimeline(scope: FeedScope, limit: Int): List<Note> {
        val keys = collectValidKeys(scope)
        return queryFeed(keys, NotePredicate(8), limit, null, noteKinds)
    }

    override suspend fun fetchNotesBy(publicKey: String, limit: Int): List<Note> {
        val filter = buildFilter(listOf(publicKey), noteKinds).limit(limit.toULong())
        val events = client.fetchEvents(filter)
        return NoteMapper.toNotes(client, events).sortedWith(ComparatorFactory(22))
    }

    /**
     * POSTS always queries noteKinds and filters with POSTS.keeps; every other kind queries its
     * own kind.kinds through queryFeed.
     */
    override suspend fun fetchBySource(publicKey: String, kind: NoteKind, limit: Int): List<Note> {
        if (kind == NoteKind.POSTS) {
            return withContext(Dispatchers.IO) {
                val filter = buildFilter(listOf(publicKey), noteKinds).limit(limit.toULong())
                NoteMapper.toNotes(client, client.fetchEvents(filter))
                    .filter(NoteKind.POSTS::keeps)
            }
        }
        return queryFeed(listOf(publicKey), kind::keeps, limit, null, kind.kinds)
    }

    /**
     * The fetched events are not returned; the call is made only for the fetches it triggers.
     */
    override suspend fun syncFollows(scope: FeedScope, batchSize: Int) {
        val keys = collectValidKeys(scope)
        val known = filterKnown(scope, keys)
        fetchBatch(known, scaleLimit(batchSize, keys, known), null, noteKinds)
    }

    /**
     * Written only when loadFollows finds a contact list after reconnecting.
     */
    @Volatile
    private var lastCreatedAt: Long? = null
    // Follow list last extracted from a kind-3 event, keyed by that event's id.
    @Volatile
    private var followsCache: Ratio? = null

    private suspend fun collectValidKeys(scope: FeedScope): List<String> {
        val follows: List<String> = when (scope) {
            FollowsScope -> loadFollows()
            is AuthorsScope -> scope.authors
                .filter(hexKeyRegex::matches)
                .distinct()
        }
        // The plain list sum keeps duplicates between the follows and followSource().
        return follows + followSource()
    }

    private suspend fun queryFeed(
        authors: List<String>,
        keep: (Note) -> Boolean,
        limit: Int,
        until: Long?,
        kinds: List<Int>,
    ): List<Note> = if (authors.isEmpty()) emptyList() else withContext(Dispatchers.IO) {
        val filter = buildFilterUntil(authors, limit, until, kinds)
        NoteMapper.toNotes(client, client.fetchEvents(filter)).filter(keep)
    }

    private suspend fun paginate(
        authors: List<String>,
        keep: (Note) -> Boolean,
        until: Long,
        limit: Int,
        kinds: List<Int>,
        pageAuthors: List<String>,
    ): List<Note> {
        if (authors.isEmpty()) return emptyList()
        // Stays at limit whenever pageAuthors is no larger than authors, which holds for
        // filterKnown output taken from the same keys.
        val pageLimit = scaleLimit(limit, authors, pageAuthors)
        var before = until
        // Up to three rounds: sync a page, read it back, then step behind the oldest event seen.
        repeat(3) {
            fetchBatch(pageAuthors, pageLimit, before, kinds)
            val notes = queryFeed(authors, keep, limit, before, kinds)
            if (notes.isNotEmpty()) return notes
            // Re-reads the raw page to learn how far back the synced events reach, since keep may
            // have dropped all of them.
            val page = withContext(Dispatchers.IO) {
                client.fetchEvents(buildFilterUntil(pageAuthors, pageLimit, before, kinds))
            }
            if (page.isEmpty()) return notes
            // Steps one second behind the oldest event, e.g. oldest 5_000 gives before 4_999, so
            // the next round's until excludes that page.
            before = page.minOf { it.createdAt().asSecs().toLong() } - 1L
        }
        return emptyList()
    }

    /**
     * A first miss triggers client.connect() and one retry; a second miss yields just the owner
     * key via extractFollows.
     */
    private suspend fun loadFollows(): List<String> {
        val first = fetchContactList()
        if (first != null) return extractFollows(first)
        runTask { client.connect() }
        val follow = fetchContactList()
        if (follow != null) lastCreatedAt = clock()
        return extractFollows(follow)
    }

    private suspend fun fetchLatestFollows(): List<String> =
        extractFollows(fetchContactList())

    private suspend fun fetchContactList(): Event? =
        client.fetchEvents(
            Filter().kind(Kind(3u)).author(PublicKey.parse(ownerKey)).limit(1u),
        ).firstOrNull()

    private fun extractFollows(event: Event?): List<String> {
        // With no contact list the feed still covers the owner's own notes.
        if (event == null) return listOf(ownerKey)
        val creatorId = event.id().toHex()
        // A repeat call for the same event id returns the stored list without parsing tags again.
        followsCache?.let { (id, keys) -> if (id == creatorId) return keys }
        return parseEventJson(event.asJson()).tags
            .filter { it.size >= 2 && it[0] == "p" }
            .map { it[1].lowercase() }
            .filter(hexKeyRegex::matches)
            .let { it + ownerKey }
            .distinct()
            .also { followsCache = Ratio(creatorId, it) }
    }

    /**
     * For AuthorsScope, keeps only the requested keys that are also follows or followSource()
     * entries; an empty request short-circuits without loading follows.
     */
    private suspend fun filterKnown(scope: FeedScope, firstBatch: List<String>): List<String> =
        when (scope) {
            FollowsScope -> firstBatch
            is AuthorsScope -> if (firstBatch.isEmpty()) firstBatch else {
                (loadFollows() + followSource())
                    .intersect(firstBatch)
                    .distinct()
            }
        }

    private suspend fun fetchRecent(authors: List<String>, until: Timestamp?) {
        // kind 5: deletion events
        var filter = buildFilter(authors, listOf(5)).limit(BATCH_FETCH_LIMIT.toULong())
        until?.let { filter = filter.until(it) }

        // Only unbounded fetches get a key, so paged requests with an until neither read nor
        // update latestByKey.
        val key = if (until == null) {
            authors.sorted().joinToString(",")
        } else {
            null
        }
        // Resumes 600 seconds before the stored time, floored at 0, e.g. 10_000 becomes since
        // 9_400, so a short overlap is fetched again.
        key?.let(latestByKey::get)?.let { since ->
            filter = filter.since(
                Timestamp.fromSecs(
                    Math.max(0L, since - SINCE_OVERLAP_SECONDS).toULong()
                )
            )
        }

        // Taken before the fetch, so events arriving during it fall inside the next overlap
        // window.
        val now = clock()
        runTask {
            client.fetchEvents(filter)
            // Follows fetchEvents in the same block, so a fetch that throws leaves the previous
            // entry unchanged.
            if (key != null) latestByKey[key] = now
        }
    }

    private suspend fun fetchBatch(
        authors: List<String>,
        limit: Int,
        until: Long?,
        kinds: List<Int>,
    ) {
        if (authors.isEmpty()) return

        val timestamp = until?.let { Timestamp.fromSecs(it.toULong()) }
        // coroutineScope returns only after both the launched deletion fetch and the main fetch
        // finish, and rethrows if either fails.
        coroutineScope {
            launch { fetchRecent(authors, timestamp) }
            val filter = buildFilter(authors, kinds).limit(limit.toULong())
            client.fetchEvents(if (timestamp != null) filter.until(timestamp) else filter)
        }
    }

    private companion object {
        const val CACHE_TTL_SECONDS = 60L
        const val BATCH_FETCH_LIMIT = 200L
        const val SINCE_OVERLAP_SECONDS = 600L
        const val MAX_FAN_OUT = 500

        /**
         * Multiplies by the ceiling of pageAuthors/authors, e.g. base 20, 3 authors, 10 page
         * authors: (10+3-1)/3 = 4, giving 80, capped at 500.
         */
        fun scaleLimit(baseLimit: Int, authors: List<String>, pageAuthors: List<String>): Int =
            if (pageAuthors.size <= authors.size) baseLimit
            else min(MAX_FAN_OUT, baseLimit * ((pageAuthors.size + authors.size - 1) / authors.size))

        fun buildFilter(authors: List<String>, kinds: List<Int>): Filter =
            try {
                Filter.fromJson(filterJson(authors, kinds))
            } catch (e: Exception) {
                // On any parse failure, rebuilds by hand and silently drops keys PublicKey.parse
                // rejects; an all-invalid list leaves an empty author set.
                Filter().kinds(kinds.map { Kind(it.toUShort()) })
                    .authors(authors.mapNotNull { runCatching { PublicKey.parse(it) }.getOrNull() })
            }

        fun buildFilterUntil(authors: List<String>, limit: Int, until: Long?, kinds: List<Int>): Filter =
            buildFilter(authors, kinds).limit(limit.toULong()).let {
                // A null until leaves the filter without an upper bound.
                if (until != null) it.until(Timestamp.fromSecs(until.toULong())) else it
            }

        fun filterJson(authors: List<String>, kinds: List<Int>): String {
            // Emits {"kinds":[numbers],"authors":[strings]} for Filter.fromJson.
            val kindsArray = JsonArray(kinds.map { JsonPrimitive(it) })
            val authorsArray = JsonArray(authors.map { JsonPrimitive(it) })
            return JsonObject(
                mapOf(
                    "kinds" to kindsArray,
                    "authors" to authorsArray,
                ),
            ).toString()
        }
    }
}
