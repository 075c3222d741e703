/*
 * The reply-chain part of NoteReferenceResolver, moved here as its own class: it resolves the
 * ancestors of notes by loading parents from the local store and, when a fetcher is present, from
 * relays, and turns them into loaded, hinted or missing chain items. A chain resolver is built
 * over the store, the missing-note fetcher (or null) and the dispatcher that indexes results;
 * buildChain and resolveThreadChains call loadNotes, which calls queryLocal and fetchRemote, then
 * use a second instance, built over the same notes map and checked set, to collect hints that
 * fetchableHints filters.
 */
package unnamed

import com.melneno.nostr.model.AddressRef
import com.melneno.nostr.model.Note
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.withContext
import rust.nostr.sdk.Filter
import unnamed.ChainUi as CollapsedChain
import unnamed.FilterBuilder as NoteFilters
import unnamed.HexIds as EventIdFormat
import unnamed.LocalNoteStore as EventStore
import unnamed.MetadataEntry as FetchHint
import unnamed.RelayMetadataCache as NoteFetcher
import unnamed.RelayMetadataCache as RelayNoteFetcher

internal class NoteChainResolver {
    /**
     * Untyped slots: a chain resolver holds the store, the fetcher (or null) and the dispatcher; a
     * hint collector the notes map, the checked set and its hints. Each method casts what it needs.
     */
    @JvmField var primary: Any? = null
    @JvmField var tertiary: Any? = null
    @JvmField var secondary: Any? = null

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
                val filter: Filter = NoteFilters.idFilter(chunk)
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
        return (fetcher as RelayNoteFetcher).fetchProfiles(unique.map { it.hint })
    }

    /**
     * Takes the relay and pubkey from the note's root hint. When there is no pubkey, it falls back
     * to NoteAuthors.fallbackFor(note) as the author list.
     */
    fun addRootHint(note: Note, rootId: String) {
        val hint = note.rootHint
        val relay = hint?.relay
        val authors = listOfNotNull(hint?.author)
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
        val fetchable = (fetcher as RelayNoteFetcher).filterFreshKeys(ArrayList(ids)).toHashSet()
        val result = LinkedHashMap<String, FetchHint>()
        for ((key, value) in pending) {
            if (fetchable.contains(key.lowercase(Locale.ROOT))) {
                result[key] = value
            }
        }
        return result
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
                val collector = NoteChainResolver(notes, checkedIds)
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
                val collector = NoteChainResolver(loaded, checkedIds)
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
                            CollapsedChain(arrayListOf(rootItem, items.last()), true)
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
                    (existing.writers + uniqueAuthors).distinct(),
                    existing.key,
                )
            }
            pending[id] = hint
        }
    }

    suspend fun loadThreadChains(notes: List<Note>, attempted: HashSet<String>?): Map<String, CollapsedChain> =
        resolveThreadChains(notes, attempted)

    /** Fetches the given ids from relays in batches of 100. */
    suspend fun fetchRemote(ids: List<String>) {
        // coroutineScope waits for each batch's fetch to finish before the next batch starts.
        for (chunk in ids.chunked(100)) {
            coroutineScope {
                (primary as EventStore).fetch(NoteFilters.idFilter(chunk))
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
     * Without a fetcher this returns an empty flow, so collectors simply complete.
     */
    fun updates(): Flow<*> {
        val fetcher = secondary as NoteFetcher?
        if (fetcher != null) {
            return (fetcher as RelayNoteFetcher).refreshEvents
        }
        return emptyFlow<Any?>()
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
                return CollapsedChain(ArrayList(items), false)
            }
            // For example, five items become the first and last with the flag set, while three
            // items stay as they are.
            return CollapsedChain(arrayListOf(items.first(), items.last()), true)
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
