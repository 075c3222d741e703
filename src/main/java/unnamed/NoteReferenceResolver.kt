/*
 * Resolves the reply chains of notes by loading parents from a local event store and, when a
 * fetcher is present, from relays, then turns them into loaded, hinted or missing chain items. The
 * class also fills several unrelated roles, chosen by which constructor set its three untyped
 * slots. Every method casts the slots to the types its role stored, so a method must only be
 * called on an instance built for that role. For chains, buildChain and resolveThreadChains call
 * loadNotes, which calls queryLocal and fetchRemote. They then use a second instance, built over
 * the same notes map and checked set, to collect hints that fetchableHints filters.
 */
package unnamed

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import com.melneno.app.R
import com.melneno.nostr.model.AddressRef
import com.melneno.nostr.model.Note
import java.io.IOException
import java.util.Collections
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.withContext
import rust.nostr.sdk.Filter

/**
 * Resolves reply chains of notes and serves several small helper roles; which of the three
 * slots hold what depends on the constructor that was used.
 */
class NoteReferenceResolver : TimedCues, SectionPayloadConsumer, ResultCallback, HttpCallback, ListenerHandle {
    /**
     * Untyped slot. Its content depends on the constructor, or on init for the sample-reader role,
     * and each method casts it to what it needs.
     */
    @JvmField var primary: Any? = null
    @JvmField var tertiary: Any? = null
    @JvmField var secondary: Any? = null

    /**
     * Leaves all three slots null. Methods that read a slot, such as layoutInfo on secondary, need
     * it to be set first.
     */
    constructor()

    /**
     * Picks slot contents by kind. Kind 12 provides the empty per-thread map reference and the
     * lock object that setForCurrentThread and getForCurrentThread use. Kind 13 leaves everything
     * null. Any kind not listed gets a HashSet and two HashMaps.
     */
    constructor(kind: Byte) {
        when (kind.toInt()) {
            7 -> primary = KeyedLists()
            12 -> {
                primary = AtomicReference(ThreadMaps.EMPTY)
                secondary = Any()
            }
            13 -> primary = null
            16 -> {
                primary = WeakHashMap<Any?, Any?>()
                secondary = WeakHashMap<Any?, Any?>()
                tertiary = WeakHashMap<Any?, Any?>()
            }
            else -> {
                primary = HashSet<Any?>()
                tertiary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Builds the track format used by the sample-reader role. init sends it to the sink, and
     * consume replaces it when the subsample offset changes.
     */
    constructor(mimeType: String?) {
        val builder = TrackFormatBuilder()
        builder.containerMimeType = MimeTypeUtil.normalize("video/mp2t")
        builder.sampleMimeType = MimeTypeUtil.normalize(mimeType)
        primary = TrackFormat(builder)
    }

    /**
     * Hint collector. It shares the caller's notes map and checked set, so addHint skips ids that
     * are already loaded or checked. Hints are gathered in a new map held in tertiary.
     */
    constructor(notes: HashMap<String, Note?>, checked: Set<String>) {
        primary = notes
        secondary = checked
        tertiary = HashMap<String, FetchHint>()
    }

    constructor(first: Any?, second: Any?, third: Any?) {
        primary = first
        secondary = second
        tertiary = third
    }

    constructor(key: String, value: String, payload: EntryPayload?) {
        primary = key
        secondary = value
        tertiary = payload
    }

    /**
     * Change tracker. It captures state.value now so that hasChanged can later compare the current
     * value against it by identity.
     */
    constructor(state: DerivedValue, parent: NoteReferenceResolver?) {
        primary = state
        secondary = parent
        tertiary = state.value
    }

    /**
     * Runs the previously posted task directly before replacing it, so the earlier update is
     * applied before the new one is queued. The new task goes to the front of the handler's queue.
     */
    fun postUpdate(update: ViewUpdate) {
        val pending = tertiary as ViewUpdateTask?
        if (pending != null) (secondary as Handler).removeCallbacks(pending)
        pending?.run()
        val task = ViewUpdateTask(primary as ViewUpdateTarget, update)
        tertiary = task
        (secondary as Handler).postAtFrontOfQueue(task)
    }

    /** Queries the local store in batches of 100 ids; a failing batch is skipped. */
    suspend fun queryLocal(ids: List<String>): LookupResult {
        // An empty input returns without touching the store or switching dispatcher.
        if (ids.isEmpty()) {
            return LookupResult(emptyMap(), emptySet())
        }
        val found = ArrayList<Note>()
        // Ids are queried in sequential batches. For example, 250 ids give batches of 100, 100 and
        // 50.
        for (chunk in ids.chunked(100)) {
            try {
                val store = primary as EventStore
                val filter: Filter = NoteFilters.byIds(chunk)
                found.addAll(store.query(filter))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The batch is skipped; the remaining batches are still queried.
            }
        }
        // Indexing runs on the dispatcher held in tertiary. Keys are lowercased with Locale.ROOT
        // so callers can look notes up by lowercased id. With duplicate ids, the note that comes
        // later wins.
        return withContext(tertiary as CoroutineDispatcher) {
            val byId = found.associateBy { it.id.lowercase(Locale.ROOT) }
            LookupResult(byId, byId.keys)
        }
    }

    /**
     * Returns an empty set without a fetcher or without items. distinctBy keeps the first item for
     * each id, so each id's hint is passed only once.
     */
    suspend fun fetchByHints(items: List<HintedChainItem>): Any? {
        val fetcher = secondary as NoteFetcher?
        if (fetcher == null || items.isEmpty()) {
            return emptySet<Any?>()
        }
        val unique = items.distinctBy { it.id }
        return (fetcher as RelayNoteFetcher).fetchHinted(unique.map { it.hint })
    }

    /**
     * Takes the relay and pubkey from the note's root hint. When there is no pubkey, it falls back
     * to NoteAuthors.fallbackFor(note) as the author list.
     */
    fun addRootHint(note: Note, rootId: String) {
        val hint = note.rootHint
        val relay = hint?.relay
        val authors = listOfNotNull(hint?.pubkey)
        addHint(rootId, relay, if (authors.isEmpty()) NoteAuthors.fallbackFor(note) else authors)
    }

    /** Keeps only the pending hints whose ids the fetcher accepts. */
    suspend fun fetchableHints(fetcher: NoteFetcher): Map<String, FetchHint> {
        // Pending hints are keyed by the id's original spelling, so both sides are lowercased
        // before the comparison.
        val pending = tertiary as HashMap<String, FetchHint>
        if (pending.isEmpty()) {
            return emptyMap()
        }
        val ids = pending.keys.map { it.lowercase(Locale.ROOT) }
        // A hash set gives constant-time lookups in the loop. The result keeps the iteration order
        // of the pending map.
        val fetchable = (fetcher as RelayNoteFetcher).fetchableIds(ids).toHashSet()
        val result = LinkedHashMap<String, FetchHint>()
        for ((key, value) in pending) {
            if (fetchable.contains(key.lowercase(Locale.ROOT))) {
                result[key] = value
            }
        }
        return result
    }

    /**
     * The main thread's value is kept in tertiary without locking. Other threads write under the
     * lock held in secondary.
     */
    fun setForCurrentThread(value: Any?) {
        val threadId = ThreadIds.current()
        if (threadId == MainThread.ID) {
            tertiary = value
            return
        }
        // Under the lock, an existing thread entry is overwritten in place. A new thread gets a
        // new map from map.with, which is published through the atomic reference so that
        // getForCurrentThread can read it without locking.
        synchronized(secondary!!) {
            val map = (primary as AtomicReference<ThreadValueMap>).get()
            val index = map.indexOf(threadId)
            if (index >= 0) {
                map.values[index] = value
                return
            }
            (primary as AtomicReference<ThreadValueMap>).set(map.with(threadId, value))
        }
    }

    /**
     * Removes the listener held in tertiary from the list stored under the key in secondary. The
     * list is stored back only while it still has entries.
     */
    fun unregister() {
        val registry = primary as KeyedLists
        val key = secondary as String
        val listeners = registry.get(key) as MutableList<KeyListener?>?
        listeners?.remove(tertiary as KeyListener?)
        if (listeners != null && !listeners.isEmpty()) {
            registry.put(key, listeners)
        }
    }

    /**
     * Walks the reply chain of [note] up to 50 parents, then adds the root if it is not
     * already part of the chain. The result starts at the top of the chain.
     */
    suspend fun buildChain(
        note: Note,
        notes: HashMap<String, Note?>,
        fetchMissing: Boolean,
        checked: MutableSet<String>? = null,
        attempted: MutableSet<String>? = null,
    ): List<ChainItem> {
        // This uses the caller's checked set when one is given. Otherwise a new set is created,
        // but only when fetching is possible. Without the set, no hints are collected further
        // down.
        val fetcher = secondary as NoteFetcher?
        val checkedIds: MutableSet<String>? =
            checked ?: if (fetchMissing && fetcher != null) HashSet() else null
        val chain = ArrayList<String>()
        // A note that carries an address reference gets no reply walk, because nextId starts out
        // null.
        var address: AddressRef? = note.addressRef
        var nextId: String? = if (address != null) null else note.replyToId
        // The walk stops on a repeated id, at 50 parents, or when a parent is missing. For
        // example, X replies to B, B to A and A to B: the chain is [B, A] and stops when B comes
        // up again.
        while (nextId != null && !chain.contains(nextId) && chain.size < 50) {
            // Parents load one at a time. loadNotes stores null for an id it cannot find, which
            // ends the walk on the next line.
            loadNotes(setOf(nextId), notes, fetchMissing, checkedIds, attempted)
            chain.add(nextId)
            val parent = notes[nextId]
            address = parent?.addressRef
            // A parent with an address ends the walk, and that address is kept as the head of the
            // result.
            nextId = if (address != null || parent == null) null else parent.replyToId
        }
        var rootId: String? = note.rootId
        // The root is dropped when it is absent, when the walk ended at an address, when there are
        // no parents, when the note is itself the root, when the topmost parent has no parent, or
        // when the root is already in the chain.
        if (rootId == null || address != null || chain.isEmpty() || rootId == note.id ||
            reachesRoot(chain, notes) || chain.contains(rootId)
        ) {
            rootId = null
        }
        if (rootId != null) {
            loadNotes(setOf(rootId), notes, fetchMissing, checkedIds, attempted)
        }
        // Hints are collected only when fetching with a fetcher and a checked set. A separate
        // instance collects them, so this instance's slots stay untouched.
        val hints: Map<String, FetchHint> =
            if (!fetchMissing || fetcher == null || checkedIds == null) {
                emptyMap()
            } else {
                val collector = NoteReferenceResolver(notes, checkedIds)
                collector.addChainHints(note, chain)
                if (rootId != null) {
                    collector.addRootHint(note, rootId)
                }
                collector.fetchableHints(fetcher)
            }
        // The chain runs from child to parent, so reversing it puts the top first. For example,
        // chain [P1, P2] with root R gives [R, P2, P1].
        var items: List<ChainItem> = chain.asReversed().map { chainItem(it, notes, hints) }
        if (rootId != null) {
            items = listOf(chainItem(rootId, notes, hints)) + items
        }
        val finalAddress = address
        if (finalAddress != null) {
            // The address item comes before everything else. rootId is always null on this path,
            // because a non-null address drops it above.
            return listOf<ChainItem>(AddressChainItem(finalAddress)) + items
        }
        return items
    }

    /**
     * Resolves the reply chains of several notes at once, following parents for up to three
     * rounds, and returns a (possibly collapsed) chain per note id.
     */
    suspend fun resolveThreadChains(
        notes: List<Note>,
        attempted: MutableSet<String>?,
    ): Map<String, CollapsedChain> {
        val fetcher = secondary as NoteFetcher?
        val targets = ArrayList<Pair<String, Note>>()
        for (note in notes) {
            // A repost is resolved through the note it reposts, but the result is keyed by the
            // repost's own id.
            val subject = note.repostedNote ?: note
            // Only replies and addressed notes get an entry. Other notes are absent from the
            // returned map.
            if (subject.isReply() || subject.addressRef != null) {
                targets.add(Pair(note.id, subject))
            }
        }
        if (targets.isEmpty()) {
            return emptyMap()
        }
        val loaded = HashMap<String, Note?>()
        // The checked set exists only when there is a fetcher. The hint step below relies on the
        // same condition when it uses checked!!.
        val checked: HashSet<String>? = if (fetcher != null) HashSet() else null
        val chains: Map<String, ArrayList<String>> = targets.associate { it.first to ArrayList<String>() }
        val subjects: Map<String, Note> = targets.toMap()
        val addresses = HashMap<String, AddressRef>()
        for ((id, subject) in targets) {
            val address = subject.addressRef
            if (address != null) {
                addresses[id] = address
            }
        }
        // Non-addressed targets start from their reply id. This relies on every such target being
        // a reply with a non-null replyToId.
        var frontier: Map<String, String> =
            targets.filter { !addresses.containsKey(it.first) }.associate { it.first to it.second.replyToId!! }
        // There are at most three rounds, and each loads all frontier parents in one batch. For
        // example, a note with five ancestors ends up with a chain of three, and the root step
        // then decides whether the root is added.
        repeat(3) {
            if (frontier.isNotEmpty()) {
                loadNotes(frontier.values.toSet(), loaded, true, checked, attempted)
                frontier = buildMap<String, String> {
                    for ((id, parentId) in frontier) {
                        val chain = chains.getValue(id)
                        // Repeated ids and parents equal to the subject end that note's walk,
                        // because no new frontier entry is put for it.
                        if (!chain.contains(parentId) && parentId != subjects.getValue(id).id) {
                            chain.add(parentId)
                            val parent = loaded[parentId]
                            // A parent that stays unloaded is still kept in the chain as an entry,
                            // but the walk ends there.
                            if (parent != null) {
                                val address = parent.addressRef
                                if (address != null) {
                                    addresses[id] = address
                                } else {
                                    val next = parent.replyToId
                                    if (next != null) {
                                        put(id, next)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The root rules mirror buildChain, but the roots of all notes are loaded in a single
        // batch. An empty set makes loadNotes return at once.
        val unaddressed = targets.filter { !addresses.containsKey(it.first) }
        val roots = ArrayList<String>()
        for ((id, subject) in unaddressed) {
            var rootId = subject.rootId
            if (rootId != null) {
                val chain = chains.getValue(id)
                if (chain.isEmpty() || reachesRoot(chain, loaded) || chain.contains(rootId)) {
                    rootId = null
                }
            }
            if (rootId != null) {
                roots.add(rootId)
            }
        }
        loadNotes(roots.toSet(), loaded, true, checked, attempted)

        val hints: Map<String, FetchHint> =
            if (fetcher == null) {
                emptyMap()
            } else {
                // This is non-null here because the checked set was created whenever a fetcher
                // exists.
                val checkedIds = checked!!
                val addressed = addresses.keys
                val collector = NoteReferenceResolver(loaded, checkedIds)
                for ((id, subject) in targets) {
                    val chain = chains.getValue(id)
                    collector.addChainHints(subject, chain)
                    // Addressed chains get hints for their parents but never for a root.
                    if (!addressed.contains(id)) {
                        val rootId = subject.rootId
                        if (rootId == null || chain.isEmpty() || reachesRoot(chain, loaded) || chain.contains(rootId)) {
                            continue
                        }
                        collector.addRootHint(subject, rootId)
                    }
                }
                collector.fetchableHints(fetcher)
            }

        return targets.associate { (id, subject) ->
            val address = addresses[id]
            val collapsed =
                if (address != null) {
                    val items = chains.getValue(id).asReversed().map { chainItem(it, loaded, hints) }
                    collapse(listOf<ChainItem>(AddressChainItem(address)) + items)
                } else {
                    val chain = chains.getValue(id)
                    val rootId = subject.rootId
                    val items = chain.asReversed().map { chainItem(it, loaded, hints) }
                    // The root is prepended only when the chain has entries, does not end at a
                    // parentless note, and does not already contain the root.
                    if (chain.isNotEmpty() && !reachesRoot(chain, loaded) && rootId != null && !chain.contains(rootId)) {
                        val top = loaded[chain.last()]
                        // The topmost parent points elsewhere, so only the root and the nearest parent are shown.
                        val detached = top != null && top.replyToId != rootId
                        val rootItem = chainItem(rootId, loaded, hints)
                        // For example, chain [P1] whose P1 replies to Q instead of root R gives
                        // [R, P1], flagged as collapsed.
                        if (detached) {
                            CollapsedChain(listOf(rootItem, items.last()), true)
                        } else {
                            // For example, [R, P3, P2, P1] has four items, so collapse reduces it
                            // to [R, P1].
                            collapse(listOf(rootItem) + items)
                        }
                    } else {
                        collapse(items)
                    }
                }
            id to collapsed
        }
    }

    /** Records a fetch hint for [id] unless the note is known, already checked or not a valid id. */
    fun addHint(id: String, relay: String?, authors: List<String>) {
        // The known-note check uses the id as given. The checked-set test and the validity test
        // use the lowercased form.
        val lookupId = id.lowercase(Locale.ROOT)
        if ((primary as Map<String, Note?>)[id] == null &&
            !(secondary as Set<String>).contains(lookupId) &&
            EventIdFormat.isValid(lookupId)
        ) {
            val relays = listOfNotNull(relay)
            val uniqueAuthors = authors.distinct()
            // The hint stores the lowercased id. The relay list is empty when relay is null.
            var hint = FetchHint(relays, uniqueAuthors, lookupId)
            val pending = tertiary as HashMap<String, FetchHint>
            val existing = pending[id]
            // Merging takes the distinct union and keeps the id that was already stored. For
            // example, relays [r1] plus [r2] become [r1, r2].
            if (existing != null) {
                hint = FetchHint(
                    (existing.relays + relays).distinct(),
                    (existing.authors + uniqueAuthors).distinct(),
                    existing.id,
                )
            }
            pending[id] = hint
        }
    }

    /**
     * tertiary holds the event times. The index from SortedArrays.ceilIndex is returned when it
     * lies inside the array, and -1 means no event remains.
     */
    override fun nextEventTimeIndex(timeUs: Long): Int {
        val times = tertiary as LongArray
        val index = SortedArrays.ceilIndex(times, timeUs, false)
        if (index < times.size) {
            return index
        }
        return -1
    }

    override fun consume(data: ParsedBytes) {
        val adjuster = secondary as SampleTimestampAdjuster
        // The sample time is computed under the adjuster's lock. It is the last unadjusted
        // timestamp plus the offset, or the first sample timestamp when the last unadjusted
        // timestamp equals the marker constant.
        val timeUs = synchronized(adjuster) {
            val lastUnadjusted = adjuster.lastUnadjustedTimestampUs
            if (lastUnadjusted != -9223372036854775807L) {
                lastUnadjusted + adjuster.timestampOffsetUs
            } else {
                adjuster.firstSampleTimestampUs()
            }
        }
        val current = secondary as SampleTimestampAdjuster
        val offsetUs = synchronized(current) { current.timestampOffsetUs }
        // Nothing is written until both the time and the offset differ from that same marker
        // constant.
        if (timeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            val format = primary as TrackFormat
            // A changed offset produces a new format that is sent to the sink before the sample,
            // so the sample is written under the updated offset.
            if (offsetUs != format.subsampleOffsetUs) {
                val builder = format.buildUpon()
                builder.subsampleOffsetUs = offsetUs
                val updated = TrackFormat(builder)
                primary = updated
                (tertiary as SampleSink).format(updated)
            }
            // Each call writes all remaining bytes as one sample, with flags 1, at the computed
            // time.
            val size = data.bytesLeft()
            (tertiary as SampleSink).sampleData(size, data)
            (tertiary as SampleSink).sampleMetadata(timeUs, 1, size, 0, null)
        }
    }

    /**
     * This must run before consume: it stores the adjuster and the sink that consume uses. The id
     * is generated before checkInitialized is called, and the stored format is sent to the new
     * track immediately.
     */
    override fun init(adjuster: SampleTimestampAdjuster, output: ExtractorSink, ids: TrackIdSource) {
        secondary = adjuster
        ids.generateNewId()
        ids.checkInitialized()
        val sink = output.track(ids.trackId, 5)
        tertiary = sink
        sink.format(primary as TrackFormat)
    }

    /**
     * The index must lie in [0, size), otherwise Checks.argument rejects it.
     */
    override fun eventTime(index: Int): Long {
        val times = tertiary as LongArray
        Checks.argument(index >= 0)
        Checks.argument(index < times.size)
        return times[index]
    }

    /**
     * Swaps the placeholder for the button at the same child index, giving the button the
     * placeholder's layout params and id. A placeholder without layout params makes error() throw
     * IllegalStateException.
     */
    override fun onSuccess(result: Any?) {
        val button = result as View
        val parent = secondary as ViewGroup
        val placeholder = primary as View
        val layoutParams = placeholder.layoutParams
        if (layoutParams != null) {
            button.id = R.id.exo_media_route_button_placeholder
            button.layoutParams = layoutParams
            val index = parent.indexOfChild(placeholder)
            parent.removeView(placeholder)
            parent.addView(button, index)
            button.visibility = View.VISIBLE
            (tertiary as RouteButtonHost).controller.attach(button, true)
            return
        }
        error("The media route button placeholder missing layout params.")
    }

    /**
     * Entry i is active when its bounds pair (2i, 2i + 1) holds timeUs, with the end excluded. For
     * example, bounds [0, 1000, 500, 2000] at 1000 select only entry 1.
     */
    override fun cuesAt(timeUs: Long): List<CueText> {
        val timedCues = primary as List<TimedCue>
        val cues = ArrayList<CueText>()
        val unpositioned = ArrayList<TimedCue>()
        for (i in 0 until timedCues.size) {
            val bounds = secondary as LongArray
            val start = i * 2
            if (bounds[start] <= timeUs && timeUs < bounds[start + 1]) {
                val timed = timedCues[i]
                val cue = timed.cue
                // Cues whose line equals this marker value get their position assigned further
                // down. The others keep their own position.
                if (cue.line == -3.4028235E38f) {
                    unpositioned.add(timed)
                } else {
                    cues.add(cue)
                }
            }
        }
        // Collections.sort is stable, so cues that share a start time keep their original relative
        // order.
        Collections.sort(unpositioned) { a, b -> a.startTimeUs.compareTo(b.startTimeUs) }
        // Cues without a line are stacked upwards from the bottom in start-time order.
        for (i in 0 until unpositioned.size) {
            val builder = unpositioned[i].cue.buildUpon()
            // The earliest cue gets line -1 and the next gets -2. For example, three such cues get
            // -1, -2 and -3.
            builder.line = (-1 - i).toFloat()
            builder.lineType = 1
            cues.add(builder.build())
        }
        return cues
    }

    override fun eventTimeCount(): Int = (tertiary as LongArray).size

    /**
     * use closes the response even if parsing throws. The parser is told how many requests were in
     * the batch.
     */
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val continuation = primary as CancellableContinuation<Any?>
        val parser = secondary as BatchResponseParser
        val requests = tertiary as List<*>
        val result = response.use { parser.parse(it, requests.size) }
        continuation.resumeWith(Result.success(result))
    }

    suspend fun loadThreadChains(notes: List<Note>, attempted: HashSet<String>?): Map<String, CollapsedChain> =
        resolveThreadChains(notes, attempted)

    /**
     * When the error callback fires, the view held in primary is hidden.
     */
    override fun onError(t: Throwable) {
        (primary as View).visibility = View.GONE
    }

    /**
     * IO failures do not resume the continuation with an exception. It resumes successfully with
     * BatchFailure, so the caller must check the value it receives.
     */
    override fun onFailure(call: HttpCall, e: IOException) {
        (primary as CancellableContinuation<Any?>).resumeWith(Result.success(BatchFailure))
    }

    /** Fetches the given ids from relays in batches of 100. */
    suspend fun fetchRemote(ids: List<String>) {
        // coroutineScope waits for each batch's fetch to finish before the next batch starts.
        for (chunk in ids.chunked(100)) {
            coroutineScope {
                (primary as EventStore).fetch(NoteFilters.byIds(chunk))
            }
        }
    }

    /** Returns true if some of the valid ids were missing locally and had to be fetched. */
    suspend fun ensureLoaded(ids: LinkedHashSet<String>): Boolean {
        // Ids are lowercased, validated and deduplicated. For example, two spellings of the same
        // id differing only in case become one. Only ids not found locally are fetched.
        val wanted = ids.map { it.lowercase(Locale.ROOT) }.filter { EventIdFormat.isValid(it) }.distinct()
        val missing = wanted - queryLocal(wanted).foundIds
        if (missing.isEmpty()) {
            return false
        }
        fetchRemote(missing)
        return true
    }

    /**
     * This read takes no lock: it uses the current snapshot of the map. It returns null for
     * threads that never set a value.
     */
    fun getForCurrentThread(): Any? {
        val threadId = ThreadIds.current()
        if (threadId == MainThread.ID) {
            return tertiary
        }
        val map = (primary as AtomicReference<ThreadValueMap>).get()
        val index = map.indexOf(threadId)
        if (index >= 0) {
            return map.values[index]
        }
        return null
    }

    fun firstIndexInRange(): Int {
        if (layoutInfo().visibleItems.isEmpty()) {
            return -1
        }
        // The first visible index minus the extra item count, clamped at 0. For example, a first
        // index of 2 with 5 extra items gives 0.
        val index = layoutInfo().visibleItems.first().index.toLong() - layoutInfo().extraItemCount
        return (if (index < 0L) 0L else index).toInt()
    }

    fun hasVisibleItems(): Boolean = !layoutInfo().visibleItems.isEmpty()

    fun lastIndexInRange(): Int {
        if (layoutInfo().visibleItems.isEmpty()) {
            return -1
        }
        // The sum is computed in Long so it cannot overflow Int, then clamped to the last item.
        // For example, a last index of 8 with 5 extra items and 10 items gives 9.
        val index = layoutInfo().visibleItems.last().index.toLong() + layoutInfo().extraItemCount
        val lastIndex = itemCount() - 1L
        return (if (index > lastIndex) lastIndex else index).toInt()
    }

    /**
     * Throws UninitializedPropertyAccessException until secondary holds the layout info.
     */
    fun layoutInfo(): ScrollLayoutInfo {
        val info = secondary as ScrollLayoutInfo?
        if (info == null) {
            throw UninitializedPropertyAccessException("lateinit property layoutInfo has not been initialized")
        }
        return info
    }

    /**
     * Returns the absolute gap between the viewport end and the end of the last visible item plus
     * item spacing, or 0 when nothing is visible.
     */
    fun trailingDistance(): Int {
        if (layoutInfo().visibleItems.isEmpty()) {
            return 0
        }
        return abs(
            layoutInfo().visibleItems.last().offset + layoutInfo().lastItemSize +
                layoutInfo().itemSpacing - layoutInfo().viewportEnd,
        )
    }

    fun leadingDistance(): Int {
        if (layoutInfo().visibleItems.isEmpty()) {
            return 0
        }
        // For example, an offset of -30 with viewportStart 0 gives an overflow of -30 and returns
        // 30. An offset of 10 returns 0.
        val overflow = layoutInfo().visibleItems.first().offset + -layoutInfo().viewportStart
        return abs(if (overflow <= 0) overflow else 0)
    }

    /**
     * Without a fetcher this returns an empty flow, so collectors simply complete.
     */
    fun updates(): Flow<*> {
        val fetcher = secondary as NoteFetcher?
        if (fetcher != null) {
            return (fetcher as RelayNoteFetcher).updates
        }
        return emptyFlow<Any?>()
    }

    /**
     * primary holds a function that is called on every use, so the count is always current.
     */
    fun itemCount(): Int = (primary as () -> Int)()

    /** True once the observed value differs from the captured one, here or in a parent. */
    fun hasChanged(): Boolean {
        // The comparison is by identity, so an equal but new instance counts as a change. The
        // parent is consulted only when this value is unchanged.
        if ((primary as ObservableValue).value === tertiary) {
            val parent = secondary as NoteReferenceResolver?
            if (parent == null || !parent.hasChanged()) {
                return false
            }
        }
        return true
    }

    /**
     * Loads the given ids into [notes], first from the local store and, if [fetchMissing] is set,
     * from relays for ids not attempted before. Ids that stay unknown are stored as null.
     */
    suspend fun loadNotes(
        ids: Set<String>,
        notes: MutableMap<String, Note?>,
        fetchMissing: Boolean,
        checked: MutableSet<String>?,
        attempted: MutableSet<String>?,
    ) {
        // Ids already present in notes are skipped, including those stored as null. An id that was
        // missed once is therefore not retried while the same map is used.
        val pending = ids.filter { !notes.containsKey(it) }
        if (pending.isEmpty()) {
            return
        }
        // Invalid ids are never queried, but they are still stored as null at the end.
        val lookupIds = pending.map { it.lowercase(Locale.ROOT) }.filter { EventIdFormat.isValid(it) }.distinct()
        var result = queryLocal(lookupIds)
        // Ids in attempted are not fetched again. When the set is shared across calls, each id
        // reaches the relays at most once.
        val missing = (lookupIds - result.foundIds).filterNot { attempted != null && attempted.contains(it) }
        if (fetchMissing && missing.isNotEmpty()) {
            fetchRemote(missing)
            attempted?.addAll(missing)
            // Fetched notes are read back through queryLocal. On equal keys, the fetched entries
            // replace the earlier ones in the merge.
            val fetched = queryLocal(missing)
            result = LookupResult(result.notes + fetched.notes, result.foundIds + fetched.foundIds)
        }
        // The checked set receives only ids that were found, in lowercase.
        checked?.addAll(result.foundIds)
        for (id in pending) {
            // Entries are stored under the caller's original spelling but looked up in lowercase.
            notes[id] = result.notes[id.lowercase(Locale.ROOT)]
        }
    }

    /** Returns the chain when every missing id was already checked, otherwise the unchecked ids. */
    suspend fun findMissingInChain(note: Note): ChainLookup {
        // Builds the chain without fetching, while collecting found ids in a fresh checked set.
        val checked = HashSet<String>()
        val items = buildChain(note, HashMap(), false, checked)
        val missing = items.filterIsInstance<MissingChainItem>().map { it.id.lowercase(Locale.ROOT) }
        if (missing.isEmpty()) {
            return ChainLookup(items, emptySet())
        }
        val unresolved = missing.filter { !checked.contains(it) }.toSet()
        if (unresolved.isEmpty()) {
            return ChainLookup(items, emptySet())
        }
        // A null chain tells the caller that the unresolved lowercase ids still need loading.
        return ChainLookup(null, unresolved)
    }

    /** Adds a hint for each chain entry, taken from the note that refers to it. */
    fun addChainHints(note: Note, chain: List<String>) {
        // The first entry gets its hint from the note itself, and each later entry from the note
        // of the entry before it. Entries whose referring note is not loaded are skipped.
        chain.forEachIndexed { index, id ->
            val source =
                if (index == 0) note else (primary as Map<String, Note?>)[chain[index - 1]] ?: return@forEachIndexed
            addHint(id, source.replyHint?.relay, NoteAuthors.fallbackFor(source))
        }
    }

    /**
     * Stateless helpers shared by buildChain and resolveThreadChains.
     */
    companion object {
        /** True if the last entry of [chain] is loaded and has no parent. */
        @JvmStatic
        fun reachesRoot(chain: List<String>, notes: Map<String, Note?>): Boolean {
            if (!chain.isEmpty()) {
                val note = notes[chain.last()]
                if (note != null && note.replyToId == null) {
                    return true
                }
            }
            return false
        }

        /** Chains longer than three entries are reduced to their first and last entry. */
        @JvmStatic
        fun collapse(items: List<ChainItem>): CollapsedChain {
            if (items.size <= 3) {
                return CollapsedChain(items, false)
            }
            // For example, five items become the first and last with the flag set, while three
            // items stay as they are.
            return CollapsedChain(listOf(items.first(), items.last()), true)
        }

        /**
         * Prefers a loaded note, then a fetch hint, and otherwise reports the id as missing. Both
         * lookups use the id exactly as given.
         */
        @JvmStatic
        fun chainItem(id: String, notes: HashMap<String, Note?>, hints: Map<String, FetchHint>): ChainItem {
            val note = notes[id]
            if (note != null) {
                return LoadedChainItem(note)
            }
            val hint = hints[id]
            if (hint != null) {
                return HintedChainItem(id, hint)
            }
            return MissingChainItem(id)
        }
    }
}
