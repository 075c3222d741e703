/*
 * The notes of one feed tab (FeedContent's controller, FeedList's source): loads the newest page of
 * the tab's [feedScope] through the account's note repository, pages back on [loadOlder], and runs
 * the note menu's actions FeedContent binds to it by name: [delete] publishes a NIP-09 deletion of
 * an own note, [mute] puts the author on the account's mute list (NIP-51, kind 10000; the first
 * commit's list sync where the account has one, its private part) and
 * [muteThread]/[unmuteThread] add or remove the thread's root note there. Muted authors (the
 * session's muted keys) and muted threads are left out of [notes]. Each failed send is reported on
 * [messages] as a string resource for the feed's snackbar.
 */
package unnamed

import com.melneno.app.R
import com.melneno.nostr.model.Note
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
import kotlinx.coroutines.launch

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
) {
    /** One feed's load state: the notes newest first, and what is being loaded. */
    data class Page(
        @JvmField val notes: List<Note> = emptyList(),
        @JvmField val loading: Boolean = false,
        @JvmField val refreshing: Boolean = false,
        @JvmField val loaded: Boolean = false,
        @JvmField val endReached: Boolean = false,
    )

    private val page = MutableStateFlow(Page())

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
                if (fresh == null) it.copy(loading = false, refreshing = false)
                else Page(fresh.sortedByDescending { n -> n.createdAt }.distinctBy { n -> n.id }, loaded = true)
            }
        }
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

        /** The thread a note belongs to: its root note, or the note itself when it starts one. */
        fun threadOf(note: Note): String = note.rootId ?: note.id
    }
}
