/*
 * Drives the screen for one selected note and its reply thread. selectNote resolves the target,
 * checks blocked keys, loads thread info through the shared ThreadCache, publishes threadState,
 * and then launches the reply load and collectors on scope. loadThread fills notes and
 * threadNotes. Every later change funnels either into rebuildThreadState, which filters and groups
 * those notes into the rows of threadDataState, or into updateNoteState and updateThreadState,
 * which patch existing holders.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import com.melneno.nostr.model.AddressRef
import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineScope as ViewModelScope
import kotlin.Any
import kotlin.Any as CacheEntry3
import unnamed.FeedContentFilter as NoteFilter
import unnamed.InteractionHandler as ContactList
import unnamed.NetworkState as ContactFeed
import unnamed.NoteStates as TagList
import unnamed.NotificationText as NoteUpdateAction
import unnamed.MuteRepository as SuspendTask2
import unnamed.ProfileStore as ProfileLoader
import unnamed.RelayEventCache as CacheHost
import unnamed.NoteActionTypes.RelayList as SessionHandle
import unnamed.NoteEnrichment.NoteEnricher
import unnamed.SubscriptionManager as DefaultNostrClient
import unnamed.SubscriptionManager as NostrClient
import unnamed.ThreadRow.MoreRow
import unnamed.ThreadRow.NoteRow
import unnamed.ThreadRow.ReplyRow

class ThreadViewModel3(
    @JvmField
    val rootRef: AddressRef,
    val noteRepository: CacheHost,
    val profileSource: ProfileLoader,
    eventBus: EventPublisher,
    val timelineStore: TipSyncRepository,
    @JvmField
    val accountStore: NostrClient,
    @JvmField
    val scope: ViewModelScope,
    val metadataLoader: MetadataLoader,
    tagsSource: TagList,
    val blockedKeys: StateFlow<Set<String>>,
    val enabled: Boolean,
    val cache: CacheEntry3,
    session: SessionHandle,
    val noteFilter: NoteFilter,
    referenceResolver: (Any?, Any?) -> Any?,
    val profileEnricher: NoteEnricher?,
    prefetcher: SuspendTask2?,
    appScope: ApplicationScope,
    val nodeLoader: ContactList?,
    zapLoader: ContactFeed,
) {
    @JvmField
    var started = false
    val context: CoroutineContext = Dispatchers.IO
    /**
     * One cache is shared by all instances, and every access below locks on it.
     */
    val threadCache: ThreadCache = ThreadCache.shared
    val clock: Clock2 = Clock2 { System.currentTimeMillis() }

    @JvmField
    val threadState = MutableStateFlow<ThreadState>(ThreadState.Loading)
    val readOnlyThreadState: StateFlow<ThreadState> = threadState.asStateFlow()

    val selectedNoteState = MutableStateFlow<SnackbarMessage?>(null)
    val readOnlySelectedNote: StateFlow<SnackbarMessage?> = selectedNoteState.asStateFlow()

    /** The message flow under the names the screen's callbacks read it by (ComposeLambda2, ActionHandler). */
    @JvmField
    val s: MutableStateFlow<SnackbarMessage?> = selectedNoteState

    @JvmField
    val stateFlow: MutableStateFlow<SnackbarMessage?> = selectedNoteState

    @JvmField
    val noteActions = NoteActions(eventBus, scope, accountStore, session, referenceResolver, tagsSource, zapLoader)

    val profileLoader: ProfileSource2? =
        if (prefetcher != null) {
            ProfileSource2(prefetcher, scope, profileSource, appScope, zapLoader)
        } else {
            null
        }

    /** The mute actions under the names the screen's callbacks read them by (SuspendAction, SwitchLambda). */
    @JvmField
    val v: ProfileSource2? = profileLoader

    @JvmField
    val profileService: ProfileSource2? = profileLoader

    @JvmField
    val threadDataState = MutableStateFlow(ThreadData(emptyList(), emptyList(), false, emptyMap()))
    val readOnlyThreadData: StateFlow<ThreadData> = threadDataState.asStateFlow()

    /**
     * Both lists are written only by loadThread and read by rebuildThreadState; until loadThread
     * runs, a rebuild yields empty data.
     */
    var notes: List<NoteHolder> = emptyList()
    var threadNotes: List<ThreadEntry> = emptyList()

    suspend fun loadThread(root: Note, authorNotes: List<Note>) {
        val mappedThread = ThreadMapper.build(root, authorNotes)
        threadNotes = mappedThread

        val orderedNotes = mappedThread
            .flatMap { entry -> listOfNotNull(entry.note, entry.reply) }
            .distinctBy { it.id }

        val profiles = profileSource.fetch(orderedNotes.map { it.pubkey })
        notes = orderedNotes.map { note ->
            NoteHolder(note, profiles.getValue(note.pubkey), profiles.getValue(note.pubkey))
        }

        timelineStore.accept(orderedNotes)
        // forceScroll is true only here, after a fresh thread load; the collectors pass false.
        rebuildThreadState(forceScroll = true)
    }

    /**
     * Loading, Empty and Blocked states are left untouched; only a Ready state's selected note is
     * transformed.
     */
    fun updateNoteState(transform: (NoteHolder) -> NoteHolder) {
        threadState.update { state ->
            if (state is ThreadState.Ready) state.copy(selected = transform(state.selected)) else state
        }
    }

    fun updateThreadState(transform: (NoteHolder) -> NoteHolder) {
        threadDataState.update { data ->
            data.copy(
                items = data.items.map { transform(it) },
                lookup = data.lookup.mapValues { transform(it.value) },
            )
        }
    }

    fun refreshNote(qb: NoteUpdateAction) {
        threadState.update { state ->
            if (state is ThreadState.Ready) state.copy(selected = noteActions.refresh(state.selected)) else state
        }
        selectedNoteState.value = SnackbarMessage.from(qb)
    }

    fun rebuildThreadState(forceScroll: Boolean) {
        // Each holder is enriched from the timeline store, then by profileEnricher if present,
        // then refreshed by noteActions and given current metadata counts.
        val processedNotes = notes.map { holder ->
            val enricher = profileEnricher
            var enriched = timelineStore.enrich(holder)
            if (enricher != null) {
                enriched = enricher.enrich(enriched)
            }
            applyMetadata(noteActions.refresh(enriched))
        }

        val filtered = noteFilter.filterNotes(processedNotes, null, emptySet())
        val filteredIds = filtered.mapTo(HashSet<String>()) { it.note.id }
        val indexMap = noteFilter
            .group(null, processedNotes)
            .associateBy { it.note.id }

        val replyMap = HashMap<String, NoteHolder>()
        val rows = buildList<Any> {
            for (entry in threadNotes) {
                val root = entry.note.id
                var reply = entry.reply
                // A reply is shown only if it survived the filter.
                if (reply == null || reply.id !in filteredIds) {
                    reply = null
                }
                // A hidden root still gets a row, built from its grouped holder, when it has a
                // visible reply; otherwise the whole entry is dropped. Example: root A filtered
                // out, reply B kept and A present in indexMap gives NoteRow(A, true, true, false),
                // then ReplyRow(B).
                if (root !in filteredIds) {
                    val grouped = indexMap[root]
                    if (grouped == null || reply == null) continue
                    replyMap[root] = grouped
                }
                add(NoteRow(root, reply != null, replyMap.containsKey(root), false))
                if (reply != null) {
                    add(ReplyRow(reply.id))
                }
                if (entry.moreCount > 0) {
                    // The key is prefixed with "more-" so it does not equal the root id itself.
                    add(MoreRow("more-$root", root))
                }
            }
        }

        threadDataState.value = ThreadData(filtered, rows, forceScroll, replyMap)
    }

    suspend fun selectNote(target: NoteTarget) {
        val resolved = ResolvedNote.from(target.pointer) ?: run {
            threadState.value = ThreadState.Empty
            return
        }

        if (blockedKeys.value.contains(resolved.event.pubkey)) {
            threadState.value = ThreadState.Blocked
            return
        }

        // The lookup and the store each hold the lock only briefly; the repository load itself
        // runs on Dispatchers.IO without it.
        var cached = synchronized(threadCache) { threadCache.entries[resolved.event.id] }
        if (cached == null) {
            clock.now()
            val loaded = withContext(context) { noteRepository.load(resolved) }
            synchronized(threadCache) {
                threadCache.entries[resolved.event.id] = loaded
            }
            clock.now()
            cached = loaded
        }

        val note = resolved.toNote()
        val profile = Profile.fromPubkey(note.pubkey)
        val displayProfile = Profile.fromPubkey(note.pubkey)
        val counts = (accountStore as DefaultNostrClient).metadataStore.counts.value[note.id]
        val holder = timelineStore.enrich(NoteHolder(note, profile, displayProfile, counts = counts))
        val enricher = profileEnricher
        val selectedNote = if (enricher != null) {
            enricher.enrichSelected(holder, resolved.relayUrl())
        } else {
            holder.copy(highlighted = false)
        }

        // The author comes first, then the cached pubkeys in order, with duplicates dropped by the
        // LinkedHashSet.
        val participants = LinkedHashSet<String>()
        resolved.authorPubkey?.let { participants.add(it) }
        participants.addAll(cached.pubkeys)
        threadState.value = ThreadState.Ready(
            resolved,
            cached.pubkeys,
            cached.replyCount,
            selectedNote,
            participants.toList(),
        )
        clock.now()

        val loader = nodeLoader
        if (loader != null) {
            val pubkeys = cached.pubkeys
            // The loader is started only when its current is unset, so a selection made while it
            // already holds one leaves it as is.
            if (loader.current == null) {
                loader.current = resolved
                loader.pubkeys = pubkeys
                loader.scope.launch(loader.context) {
                    loader.load(resolved, pubkeys)
                }
            }
        }

        val client = accountStore as DefaultNostrClient
        client.relayHints[note.id] = resolved.relayUrl()
        client.refreshMetadata(listOf(note.id), true, true)
        noteActions.reactions.request(listOf(note.id))
        // The lambda reads threadDataState when invoked, so it also covers replies loaded after
        // registration.
        metadataLoader.register { listOf(note.id) + threadDataState.value.items.map { it.note.id } }
        timelineStore.markSeenAsync()
        timelineStore.accept(listOf(note))

        // Replies load in the background: the selected note is already Ready, and the thread rows
        // fill in when loadThread finishes.
        scope.launch { loadThread(note, noteRepository.fetchReplies(note)) }
        scope.launch { noteActions.observe(note) }
        // Each of these collectors rebuilds or patches state whenever its source emits, for as
        // long as scope is active.
        scope.launch { blockedKeys.collect { rebuildThreadState(forceScroll = false) } }
        scope.launch {
            client.metadataStore.counts.collect {
                updateNoteState(::applyMetadata)
                updateThreadState(::applyMetadata)
            }
        }
        if (enricher != null) {
            scope.launch { enricher.load(resolved) }
        }
        scope.launch { profileLoader?.fetch(note) }
        if (enricher != null) {
            enricher.invalidate()
        }
        scope.launch { noteRepository.markRead(resolved) }
        scope.launch { noteActions.changes.collect { updateThreadState(noteActions::refresh) } }
        scope.launch { timelineStore.updates.collect { rebuildThreadState(forceScroll = false) } }
        scope.launch { profileLoader?.updates?.collect { rebuildThreadState(forceScroll = false) } }
        if (enricher != null) {
            scope.launch { enricher.updates.collect { updateThreadState(enricher::enrich) } }
        }
        scope.launch { noteFilter.changes.collect { rebuildThreadState(forceScroll = false) } }
    }

    fun applyMetadata(holder: NoteHolder): NoteHolder {
        val metadata = (accountStore as DefaultNostrClient).metadataStore.counts.value
        val note = holder.note
        val repost = note.repostedNote
        // Counts are looked up by the reposted note's id when there is one, so a repost shows the
        // original's counts.
        val counts = metadata[(repost ?: note).id]
        // Returning the same holder when the counts are equal avoids a copy.
        return if (counts == holder.counts) holder else holder.copy(counts = counts)
    }
}
