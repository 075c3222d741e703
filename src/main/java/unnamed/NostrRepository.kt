/*
 * Feeds notes to the app by pairing a syncFromRelays call on a filter with a later queryEvents
 * read of the same filter shape, whose events NoteConverter turns into Note objects. The author
 * set for a feed comes from the logged-in user's latest kind-3 contact list. Its "p" tags are
 * extracted, blocked keys are removed, and any explicitly requested authors are merged in.
 * Deletion sync times per author set live in an in-memory map backed by syncTimestamps. Concurrent
 * runExclusive calls for one key share a map of pending deferreds.
 */
package unnamed

import com.melneno.nostr.model.Note
import com.melneno.tips.event.EventParser as EventCodec
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.Timestamp
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Supplier as ValueSource
import kotlin.Pair as Pair2
import unnamed.AuthorsScope as FetchRequest
import unnamed.FeedFilterType as NoteCategory
import unnamed.FeedScope as FeedFilterType
import unnamed.HEX_ID_PATTERN as hexKeyPattern
import unnamed.CoroutineUtils2.Companion.SUPPORTED_VERSIONS as defaultNoteKinds
import unnamed.NoteFetcher as NoteConverter
import unnamed.RelayManager as NostrClient2
import unnamed.SyncCheckpointStore as TimeoutTracker
import unnamed.Throttler as TimedCache

class NostrRepository(
    private val relayClient: NostrClient2,
    blockedKeys: ValueSource<out Iterable<String>>,
    private val syncTimestamps: TimeoutTracker,
) : NoteRepository {
    // Current time in epoch seconds.
    private val clock: ValueSource<Long> = ValueSource { System.currentTimeMillis() / 1000L }
    private val blockedKeySource: ValueSource<out Iterable<String>> = blockedKeys
    /**
     * Read once at construction; requireNotNull throws IllegalArgumentException when relayClient
     * has no user, so the repository cannot exist without an owner key.
     */
    private val ownerPubkey: String =
        requireNotNull(relayClient.userPublicKey) { "feed needs a logged-in user" }
    /**
     * In-memory copy of per-key sync times from syncTimestamps, keyed by the hashed author-set key
     * built in fetchDeletions and filled lazily on first lookup.
     */
    private val lastSeenCache = ConcurrentHashMap<String, Long>()
    val throttler = TimedCache(relayClient.scope, 60L, clock::get)
    /**
     * An entry whose result is true stays here, so later runExclusive calls for that key return
     * true at once without another query.
     */
    private val inFlightRequests = ConcurrentHashMap<String, CompletableDeferred<Boolean>>()

    @Volatile
    private var latestEventTime: Long? = null

    /**
     * Single-entry cache for getTaggedKeys: the hex id of the last parsed event and the keys it
     * produced, replaced whenever a different event comes in.
     */
    @Volatile
    private var pTagCache: Pair2<String, List<String>>? = null

    /**
     * Any failure from fetchEvent is swallowed and reported as null, as is a converted note
     * without a payload, so callers cannot tell a missing note from a failed fetch.
     */
    override suspend fun loadNote(note: Note): Note? {
        val event = runCatching { relayClient.fetchEvents(Filter().id(EventId.parse(note.id)), relayClient.defaultTimeout).firstOrNull() }.getOrNull() ?: return null
        val loaded = NoteConverter.wrapAndFetch(relayClient, listOf(event)).firstOrNull()
        return if (loaded != null && (!loaded.isRepost() || loaded.repostedNote != null)) loaded else null
    }

    // Latest contact list (kind 3) of the logged-in user.
    override suspend fun fetchLatestOwnEvent(): Event? {
        val filter = Filter().kind(Kind(3u)).author(PublicKey.parse(ownerPubkey)).limit(1uL)
        return relayClient.fetchEvents(filter).firstOrNull()
    }

    /**
     * ALL takes the owner and the contacts from the owner's latest contact list; a FetchRequest keeps only
     * deduplicated entries matching hexKeyPattern. Every blocked key is then removed from either
     * list.
     */
    override suspend fun filterValidIds(filter: FeedFilterType): List<String> {
        val authors =
            when (filter) {
                FeedFilterType.ALL -> (fetchLatestEvent() + ownerPubkey).distinct()
                is FetchRequest -> filter.authors.filter { hexKeyPattern.matches(it) }.distinct()
            }
        return authors - blockedKeySource.get()
    }

    override suspend fun fetchDeletions(authors: List<String>) {
        var filter = buildFilter(authors, listOf(5)).limit(200uL)
        // Sorting before hashing makes the key independent of author order, so [b, a] and [a, b]
        // share one sync time; 12 digest bytes become 24 hex characters.
        val cacheKey =
            "deletions:" +
                MessageDigest
                    .getInstance("SHA-256")
                    .digest(authors.sorted().joinToString(",").toByteArray(Charsets.UTF_8))
                    .take(12)
                    .joinToString("") { b -> "%02x".format(b) }

        // The in-memory map is checked first; only a miss falls through to syncTimestamps, and a
        // value found there is copied in so later calls skip that lookup.
        var lastSync = lastSeenCache[cacheKey]
        if (lastSync == null) {
            lastSync = syncTimestamps.lastSyncedAt(cacheKey)
            if (lastSync != null) lastSeenCache[cacheKey] = lastSync
        }

        // Overlap the previous sync by ten minutes.
        if (lastSync != null) {
            // Example: lastSync 1000 gives since 400; lastSync 300 would go negative and is
            // clamped to 0 before the ULong conversion.
            filter = filter.since(Timestamp.fromSecs((lastSync - 600L).coerceAtLeast(0L).toULong()))
        }

        // now is taken before syncing, so the stored time never runs past what the sync covered.
        // If syncFromRelays throws, the exception leaves supervisorScope before either store is
        // updated, and the next call repeats the same window.
        val now = clock.get()
        supervisorScope {
            relayClient.fetchEvents(filter, relayClient.defaultTimeout)
            lastSeenCache[cacheKey] = now
            syncTimestamps.markSynced(cacheKey, now)
        }
    }

    /**
     * Ids go out in sequential batches of 100, each as a kind-5 filter by the owner with the batch
     * under "#e". For example, 250 ids make batches of 100, 100 and 50, and each batch is awaited
     * before the next.
     */
    override suspend fun fetchInChunks(ids: ArrayList<String>) {
        for (chunk in ids.chunked(100)) {
            supervisorScope {
                relayClient.fetchEvents(buildDeletionFilter(ownerPubkey, "#e", ArrayList(chunk)), relayClient.defaultTimeout)
            }
        }
    }

    suspend fun fetchEvents(
        authors: List<String>,
        limit: Int,
        untilSecs: Long? = null,
        kinds: List<Int> = defaultNoteKinds,
        background: Boolean = false,
    ) {
        // An empty author list returns before any network work; the owner split below happens only
        // when relayClient reports online.
        if (authors.isEmpty()) return
        val until = untilSecs?.let { Timestamp.fromSecs(it.toULong()) }
        val includesOwner =
            relayClient.connectedFlow.value &&
                authors.any { it.equals(ownerPubkey, ignoreCase = true) }
        // The owner's own notes are fetched separately in the background.
        if (includesOwner && !background) {
            // Launched in relayClient.scope and not awaited, so this call can return before the
            // owner's sync finishes, and failures here do not reach the caller.
            relayClient.scope.launch {
                var ownFilter = buildFilter(listOf(ownerPubkey), kinds).limit(limit.toULong())
                if (until != null) ownFilter = ownFilter.until(until)
                relayClient.fetchEvents(ownFilter, relayClient.defaultTimeout)
            }
        }
        // The owner comparison ignores case, so an upper-case copy of the owner key is also
        // removed from the awaited request. When background is true, the owner stays in this list
        // and nothing is launched.
        coroutineScope {
            val others =
                if (includesOwner && !background) {
                    authors.filterNot { it.equals(ownerPubkey, ignoreCase = true) }
                } else {
                    authors
                }
            if (others.isNotEmpty()) {
                var othersFilter = buildFilter(others, kinds).limit(limit.toULong())
                if (until != null) othersFilter = othersFilter.until(until)
                relayClient.fetchEvents(othersFilter, relayClient.defaultTimeout)
            }
        }
    }

    // Lowercased hex keys from the "p" tags, without the owner.
    override fun getTaggedKeys(lastEvent: Event?): List<String> {
        // With no event, only the owner key is returned, so a user without a contact list still
        // gets their own notes.
        if (lastEvent == null) return listOf(ownerPubkey)
        val eventId = lastEvent.id().toHex()
        // A repeated call with the same event id returns the cached list without parsing JSON
        // again.
        pTagCache
            ?.let { cached -> if (cached.first == eventId) return cached.second }
        // Only tags with at least a name and a value count; values are lowercased before the
        // hexKeyPattern check, so mixed-case keys are accepted.
        val tags =
            EventCodec
                .parse(lastEvent.asJson())
                .tags
                .filter { it.size >= 2 && it[0] == "p" }
                .map { (it[1] as String).lowercase() }
                .filter { hexKeyPattern.matches(it) }
        val latest = (tags - ownerPubkey).distinct()
        pTagCache = Pair2(eventId, latest)
        return latest
    }

    override suspend fun fetchLatestEvent(): List<String> {
        // The contact list is looked up in order: first what queryEvents already returns, then
        // after loadCached, then from relays when online. If the cached step found a list, the
        // relay refresh runs in the background and the cached contacts are returned. Otherwise the
        // relay sync is awaited and the query retried. If every step finds nothing,
        // getTaggedKeys(null) yields just the owner key.
        var event = fetchLatestOwnEvent()
        if (event != null) return getTaggedKeys(event)
        val filter = Filter().kind(Kind(3u)).author(PublicKey.parse(ownerPubkey)).limit(1uL)
        supervisorScope { relayClient.storedEvents(filter) }
        event = fetchLatestOwnEvent()
        if (relayClient.connectedFlow.value) {
            if (event != null) {
                relayClient.scope.launch { relayClient.fetchEvents(filter, relayClient.defaultTimeout) }
            } else {
                supervisorScope { relayClient.fetchEvents(filter, relayClient.defaultTimeout) }
                event = fetchLatestOwnEvent()
            }
        }
        if (event != null) latestEventTime = clock.get()
        return getTaggedKeys(event)
    }

    /**
     * Unlike fetchLatestEvent, this only reads the contact list that queryEvents already returns
     * and syncs nothing, so a missing list gives the owner key alone.
     */
    override suspend fun fetchLatestKeys(): List<String> {
        val event = fetchLatestOwnEvent()
        return getTaggedKeys(event)
    }

    override suspend fun loadPagedFeed(
        filter: FeedFilterType,
        until: Long,
        limit: Int,
    ): List<Note> {
        // Notes are read for the filtered authors only, while syncing uses the expanded list from
        // filterAuthors; the predicate accepts every note.
        val authors = filterValidIds(filter)
        val predicate: (Note) -> Boolean = { true }
        val expanded = filterAuthors(filter, authors)
        return fetchPagedNotes(authors, predicate, until, limit, expandedAuthors = expanded)
    }

    override suspend fun fetchFilteredNotes(
        authors: List<String>,
        predicate: (Note) -> Boolean,
        limit: Int,
        untilSecs: Long?,
        kinds: List<Int>,
    ): List<Note> {
        if (authors.isEmpty()) return emptyList()
        // The query and the conversion both run on Dispatchers.IO, and the predicate is applied
        // after conversion, so fewer than limit notes can come back.
        return withContext(Dispatchers.IO) {
            val events = relayClient.fetchEvents(buildLimitedFilter(authors, limit, untilSecs, kinds))
            NoteConverter.wrapAndFetch(relayClient, events).filter(predicate)
        }
    }

    override suspend fun fetchNotesFor(
        filter: FeedFilterType,
        limit: Int,
    ): List<Note> {
        val authors = filterValidIds(filter)
        return fetchFilteredNotes(authors, { true }, limit, null, defaultNoteKinds)
    }

    suspend fun fetchRecent(
        pubkey: String,
        limit: Int,
    ): List<Note> {
        val filter = buildFilter(listOf(pubkey), defaultNoteKinds).limit(limit.toULong())
        val events = relayClient.fetchEvents(filter)
        // Results are sorted newest first by createdAt. No sync happens here, so only events
        // queryEvents already returns are included.
        return NoteConverter.wrapAndFetch(relayClient, events).sortedByDescending { it.createdAt }
    }

    // Only one lookup per key runs at a time; concurrent callers await its result.
    override suspend fun runExclusive(key: String): Boolean {
        // putIfAbsent picks the single runner: the first caller installs pending and syncs, and
        // others await the same deferred. A false result removes the entry so the key can be tried
        // again. A thrown error removes it and cancels pending, and the runner rethrows the original
        // error, while a waiter that is still active tries the key again.
        val pending = CompletableDeferred<Boolean>()
        val existing = inFlightRequests.putIfAbsent(key, pending)
        if (existing != null) {
            return try {
                existing.await()
            } catch (e: CancellationException) {
                currentCoroutineContext().ensureActive()
                runExclusive(key)
            }
        }
        try {
            supervisorScope {
                relayClient.fetchEvents(buildFilter(listOf(key), defaultNoteKinds), relayClient.defaultTimeout)
            }
            val found =
                withContext(Dispatchers.IO) {
                    relayClient.fetchEvents(buildFilter(listOf(key), defaultNoteKinds).limit(1uL)).isNotEmpty()
                }
            if (!found) inFlightRequests.remove(key, pending)
            pending.complete(found)
        } catch (e: Throwable) {
            inFlightRequests.remove(key, pending)
            pending.cancel()
            throw e
        }
        return pending.await()
    }

    override suspend fun fetchArticles(
        pubkey: String,
        refresh: Boolean,
    ): List<Note> {
        // With refresh, the kind-30023 sync is awaited before reading; the read is capped at 100
        // articles.
        if (refresh) {
            coroutineScope {
                relayClient.fetchEvents(buildFilter(listOf(pubkey), listOf(30023)), relayClient.defaultTimeout)
            }
        }
        val filter = buildFilter(listOf(pubkey), listOf(30023)).limit(100uL)
        return withContext(Dispatchers.IO) {
            NoteConverter.wrapAndFetch(relayClient, relayClient.fetchEvents(filter))
        }
    }

    /**
     * POSTS is read without a predicate; every other category filters converted notes through its
     * keeps method, which can return fewer than limit.
     */
    override suspend fun loadFeedByType(
        pubkey: String,
        category: NoteCategory,
        limit: Int,
    ): List<Note> =
        if (category == NoteCategory.POSTS) {
            withContext(Dispatchers.IO) {
                val events =
                    relayClient.fetchEvents(
                        buildLimitedFilter(listOf(pubkey), limit, null, NoteCategory.POSTS.kinds),
                    )
                NoteConverter.wrapAndFetch(relayClient, events)
            }
        } else {
            fetchFilteredNotes(listOf(pubkey), category::keeps, limit, null, category.kinds)
        }

    override suspend fun syncFeed(filter: FeedFilterType, limit: Int) {
        val authors = filterValidIds(filter)
        val expanded = filterAuthors(filter, authors)
        // The limit grows with the expanded author list before syncing; for example, base 20 with
        // 3 authors expanded to 10 becomes 80.
        val scaled = scaledLimit(limit, authors, expanded)
        fetchEvents(expanded, scaled)
    }

    override suspend fun filterAuthors(filter: FeedFilterType, authors: List<String>): List<String> =
        when (filter) {
            // For a FetchRequest with authors, the owner's contacts minus blocked keys come first
            // and the requested authors are appended, then duplicates are dropped; an empty
            // request stays empty.
            FeedFilterType.ALL -> authors
            is FetchRequest -> {
                if (authors.isEmpty()) {
                    authors
                } else {
                    ((fetchLatestEvent() - blockedKeySource.get()) + authors).distinct()
                }
            }
        }

    // Walks back in time, at most three pages, until some notes match.
    suspend fun fetchPagedNotes(
        authors: List<String>,
        predicate: (Note) -> Boolean,
        until: Long,
        limit: Int,
        kinds: List<Int> = defaultNoteKinds,
        expandedAuthors: List<String> = authors,
        background: Boolean = false,
    ): List<Note> {
        // Each attempt syncs the expanded authors up to cursor, then reads matching notes for the
        // original authors only. When none match, raw events for the expanded set decide what
        // happens next.
        if (authors.isEmpty()) return emptyList()
        val scaled = scaledLimit(limit, authors, expandedAuthors)
        var cursor = until
        for (attempt in 0 until 3) {
            fetchEvents(expandedAuthors, scaled, cursor, kinds, background)
            val notes = fetchFilteredNotes(authors, predicate, limit, cursor, kinds)
            if (notes.isNotEmpty()) return notes
            val events =
                withContext(Dispatchers.IO) {
                    relayClient.fetchEvents(buildLimitedFilter(expandedAuthors, scaled, cursor, kinds))
                }
            if (events.isEmpty()) return notes
            // Paging continues from one second before the oldest event seen, so that event is not
            // read twice; oldest createdAt 5000 gives cursor 4999.
            cursor = events.minOf { it.createdAt().asSecs().toLong() } - 1L
        }
        return emptyList()
    }

    companion object {
        /**
         * Built from JSON so the tag argument is used verbatim as a key, such as "#e" in
         * fetchInChunks; only kind 5 and the single author are fixed.
         */
        fun buildDeletionFilter(
            author: String,
            tag: String,
            values: ArrayList<String>,
        ): Filter =
            Filter.fromJson(
                buildJsonObject {
                    put("kinds", JsonArray(listOf(JsonPrimitive(5))))
                    put("authors", JsonArray(listOf(JsonPrimitive(author))))
                    put(tag, JsonArray(values.map { JsonPrimitive(it) }))
                }.toString(),
            )

        fun buildFilter(
            authors: List<String>,
            kinds: List<Int>,
        ): Filter =
            try {
                // JSON parsing is tried first. If it throws, the filter is assembled directly, and
                // any author that PublicKey.parse rejects is dropped without notice.
                Filter.fromJson(filterJson(authors, kinds))
            } catch (e: Exception) {
                Filter()
                    .kinds(kinds.map { kind -> Kind(kind.toUShort()) })
                    .authors(authors.mapNotNull { author -> runCatching { PublicKey.parse(author) }.getOrNull() })
            }

        fun filterJson(
            authors: List<String>,
            kinds: List<Int>,
        ): String =
            buildJsonObject {
                put("kinds", JsonArray(kinds.map { JsonPrimitive(it) }))
                put("authors", JsonArray(authors.map { JsonPrimitive(it) }))
            }.toString()

        // Raises the limit in proportion to how many more authors are queried.
        fun scaledLimit(
            baseLimit: Int,
            authors: List<String>,
            taggedKeys: List<String>,
        ): Int =
            if (taggedKeys.size <= authors.size) {
                baseLimit
            } else {
                // This is the ceiling of expanded count over author count. With 10 tagged keys and
                // 3 authors, (10 + 3 - 1) / 3 = 4, so baseLimit 20 becomes 80, capped at 500. The
                // callers in this class pass an expanded list that is empty whenever authors is,
                // so the division never sees zero.
                val avg = (taggedKeys.size + authors.size - 1) / authors.size
                minOf(500, baseLimit * avg)
            }

        fun buildLimitedFilter(
            authors: List<String>,
            limit: Int,
            untilSecs: Long?,
            kinds: List<Int>,
        ): Filter {
            val filter = buildFilter(authors, kinds).limit(limit.toULong())
            // Without untilSecs, the filter has no upper time bound.
            return if (untilSecs != null) filter.until(Timestamp.fromSecs(untilSecs.toULong())) else filter
        }
    }
}
