/*
 * The notes of one feed tab (FeedContent's controller, FeedList's source): loads the newest page of
 * the tab's [feedScope] through the account's note repository, pages back on [loadOlder], and runs
 * the note menu's actions FeedContent binds to it by name: [delete] publishes a NIP-09 deletion of
 * an own note, [mute] puts the author on the account's mute list (NIP-51, kind 10000; the first
 * commit's list sync where the account has one, its private part) and
 * [muteThread]/[unmuteThread] add or remove the thread's root note there. Muted authors (the
 * session's muted keys) and muted threads are left out of [notes]. Each failed send is reported on
 * [messages] as a string resource for the feed's snackbar. The home feed shows the last start's
 * notes (its offline snapshot, [snapshots]) until the relays answer with notes, and keeps its own
 * first notes there ([saveSnapshot]); notes that arrive above the top while the feed is open wait
 * in [Page.newer] until [showNewer] ([watchNewer]).
 */
package unnamed

import com.melneno.app.R
import com.melneno.app.data.`FeedSnapshot$Item`
import com.melneno.app.data.SnapshotReader
import com.melneno.app.data.SnapshotWriter
import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NoteController(
    /** Whose notes this feed shows. */
    @JvmField val feedScope: FeedScope,
    /** The account's pubkey (hex): only its own notes can be deleted. */
    @JvmField val ownPubkey: String,
    private val scope: CoroutineScope,
    /** The account's note repository; asked for only once a page is loaded (the relays are up by then). */
    private val repository: () -> NoteRepository,
    /** Publishes the account's events (here: deletions). */
    private val publisher: () -> NostrEventPublisher,
    /** The account's follow and mute lists. */
    private val muteList: () -> FollowSync,
    /** The session's muted authors; a mute here adds to it once the mute list went out. */
    private val mutedAuthors: MutableStateFlow<Set<String>>,
    /** The account's mute list as the first commit keeps it (MuteRepository.list); none for an external signer. */
    private val mutes: () -> ProfileCache? = { null },
    /** Where the feed's last notes are kept for the next start (the home feed's offline snapshot); none for other feeds. */
    private val snapshots: FileBackedStore? = null,
) {
    /**
     * One feed's load state: the notes newest first, and what is being loaded; [newer] the notes
     * that came in above the top since (shown on [showNewer]); [restored] the authors' profiles of
     * the last start's notes while the page shows those (the offline snapshot), else null.
     */
    data class Page(
        @JvmField val notes: List<Note> = emptyList(),
        @JvmField val loading: Boolean = false,
        @JvmField val refreshing: Boolean = false,
        @JvmField val loaded: Boolean = false,
        @JvmField val endReached: Boolean = false,
        @JvmField val newer: List<Note> = emptyList(),
        @JvmField val restored: Map<String, Profile>? = null,
    )

    private val page = MutableStateFlow(Page())

    init {
        // The last start's notes show until the relays answer (SnapshotReader reads the store).
        if (snapshots != null) scope.launch {
            val items = runCatching { withContext(snapshots.lock, SnapshotReader(snapshots, null) as suspend CoroutineScope.() -> Any?) }.getOrNull() as List<*>?
            val restored = items.orEmpty().filterIsInstance<`FeedSnapshot$Item`>()
            if (restored.isNotEmpty()) page.update {
                if (it.loaded) it
                else it.copy(
                    notes = restored.map { item -> item.note },
                    restored = restored.flatMap { item -> listOf(item.author, item.repostedAuthor) }.associateBy { profile -> profile.pubkey },
                )
            }
        }
    }

    /** Root note ids of the threads muted from this feed. */
    private val mutedThreads = MutableStateFlow<Set<String>>(emptySet())

    private val messageChannel = Channel<Int>(Channel.BUFFERED)

    /** String resources of the messages the feed shows (a failed send, a deleted note). */
    @JvmField val messages: Flow<Int> = messageChannel.receiveAsFlow()

    /** The page with muted authors and muted threads left out. */
    @JvmField val notes: StateFlow<Page> = combine(page, mutedAuthors, mutedThreads) { current, authors, threads ->
        current.copy(notes = current.notes.filter { it.pubkey !in authors && threadOf(it) !in threads })
    }.stateIn(scope, SharingStarted.Eagerly, Page())

    private var loadJob: Job? = null

    init {
        // The repository leaves muted authors out of what it loads: an author taken off the mute
        // list comes back at once, by loading the page again.
        scope.launch {
            var before = mutedAuthors.value
            mutedAuthors.collect { now ->
                if (!now.containsAll(before)) refresh()
                before = now
            }
        }
    }

    /** Loads the newest page again; a running load is replaced. */
    fun refresh() {
        loadJob?.cancel()
        page.update { it.copy(loading = true, refreshing = it.loaded) }
        loadJob = scope.launch {
            // The repository reads notes from the client's store: the newest page is synced from
            // the relays into it first.
            val fresh = load { syncFeed(feedScope, PAGE_SIZE); fetchNotesFor(feedScope, PAGE_SIZE) }
            page.update {
                // While the relays give nothing, the snapshot's notes stay.
                if (fresh == null || fresh.isEmpty() && it.restored != null) it.copy(loading = false, refreshing = false)
                else Page(fresh.sortedByDescending { n -> n.createdAt }.distinctBy { n -> n.id }, loaded = true)
            }
        }
    }

    /**
     * While the feed shows (FeedList runs it), asks the relays every [POLL_MILLIS] for the newest
     * notes; those newer than the top note that aren't shown wait in [Page.newer].
     */
    suspend fun watchNewer() {
        while (true) {
            delay(POLL_MILLIS)
            val current = page.value
            val top = current.notes.firstOrNull() ?: continue
            if (!current.loaded || current.loading) continue
            val fresh = load { syncFeed(feedScope, NEWER_SIZE); fetchNotesFor(feedScope, NEWER_SIZE) } ?: continue
            page.update {
                val shown = it.notes.mapTo(HashSet()) { n -> n.id }
                val arrived = fresh.filter { n -> n.createdAt > top.createdAt && n.id !in shown }
                if (arrived.isEmpty()) it
                else it.copy(newer = (arrived + it.newer).distinctBy { n -> n.id }.sortedByDescending { n -> n.createdAt })
            }
        }
    }

    /** Puts the notes waiting above the top into the feed (the new-notes pill's tap). */
    fun showNewer() = page.update {
        it.copy(notes = (it.newer + it.notes).distinctBy { n -> n.id }.sortedByDescending { n -> n.createdAt }, newer = emptyList())
    }

    /** Keeps the feed's first notes with their authors' [profiles] for the next start (not while it shows the last start's). */
    suspend fun saveSnapshot(profiles: Map<String, Profile>) {
        val store = snapshots ?: return
        val current = page.value
        if (!current.loaded || current.restored != null || current.notes.isEmpty()) return
        fun profileOf(pubkey: String) = profiles[pubkey] ?: Profile(pubkey, null, null, null, null, null, null, null)
        val items = ArrayList(current.notes.take(SNAPSHOT_SIZE).map { note ->
            val author = profileOf(note.pubkey)
            `FeedSnapshot$Item`(note, author, note.repostedNote?.let { profileOf(it.pubkey) } ?: author)
        })
        runCatching { withContext(store.lock, SnapshotWriter(store, items, null) as suspend CoroutineScope.() -> Any?) }
    }

    /** Loads the page before the oldest note shown; nothing while a load runs or after the last page. */
    fun loadOlder() {
        val current = page.value
        if (current.loading || current.endReached || !current.loaded) return
        val oldest = current.notes.lastOrNull() ?: return
        page.update { it.copy(loading = true) }
        loadJob = scope.launch {
            val older = load { loadPagedFeed(feedScope, oldest.createdAt - 1, PAGE_SIZE) }
            page.update {
                if (older == null) it.copy(loading = false)
                else {
                    val known = it.notes.mapTo(HashSet()) { n -> n.id }
                    val added = older.filter { n -> n.id !in known }.sortedByDescending { n -> n.createdAt }
                    it.copy(notes = it.notes + added, loading = false, endReached = added.isEmpty())
                }
            }
        }
    }

    /** Publishes a deletion of the account's own [note] and drops it from the feed once a relay took it. */
    fun delete(note: Note) {
        if (note.pubkey != ownPubkey) return
        scope.launch {
            val done = send { publisher().deleteNote(note)?.hasSuccessRelays() == true }
            if (done) page.update { it.copy(notes = it.notes.filter { n -> n.id != note.id }) }
            messageChannel.trySend(if (done) R.string.note_deleted else R.string.error_send_failed)
        }
    }

    /** Mutes the note's author on the account's mute list. */
    fun mute(note: Note) {
        scope.launch {
            val done = send {
                mutes()?.let { it.cache.submit(note.pubkey, true) == SubmitResult.SUCCESS } ?: muteList().updateMute("p", note.pubkey, true)
            }
            if (done) mutedAuthors.update { it + note.pubkey } else messageChannel.trySend(R.string.error_send_failed)
        }
    }

    /** Mutes the note's thread (its root note) on the account's mute list. */
    fun muteThread(note: Note) = changeThreadMute(threadOf(note), true)

    /** Takes the note's thread off the account's mute list. */
    fun unmuteThread(note: Note) = changeThreadMute(threadOf(note), false)

    private fun changeThreadMute(rootId: String, mute: Boolean) {
        scope.launch {
            val done = send { muteList().updateMute("e", rootId, mute) }
            if (done) mutedThreads.update { if (mute) it + rootId else it - rootId }
            else messageChannel.trySend(R.string.error_send_failed)
        }
    }

    private suspend fun load(block: suspend NoteRepository.() -> List<Note>): List<Note>? = try {
        repository().block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    private suspend fun send(block: suspend () -> Boolean): Boolean = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        false
    }

    private companion object {
        const val PAGE_SIZE = 40

        /** How often an open feed asks for newer notes, and how many. */
        const val POLL_MILLIS = 10_000L
        const val NEWER_SIZE = 20

        /** How many notes the snapshot keeps (SnapshotWriter keeps at most 30). */
        const val SNAPSHOT_SIZE = 30

        /** The thread a note belongs to: its root note, or the note itself when it starts one. */
        fun threadOf(note: Note): String = note.rootId ?: note.id
    }
}
