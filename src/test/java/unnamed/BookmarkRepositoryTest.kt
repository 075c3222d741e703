/*
 * Exercises BookmarkRepository against a loopback relay. A separate writer client seeds kind 1
 * notes on the relay and shuts down. A RelayManager for the viewer connects to the same relay, and
 * a BookmarkResolver reads bookmark refs from a MutableStateFlow the test controls. The repository
 * gets an object that implements both NoteFilter and NoteEnricher, returning every holder
 * unchanged and recording handed-over ids. Each test calls syncUserDataFromOrchestrator with the
 * same ids as the resolver's list and reads the repository's state flow right after that call
 * returns.
 */
package unnamed

import com.melneno.nostr.model.Note
import com.melneno.stubs.relay.LoopbackRelay
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl
import rust.nostr.sdk.Tag
import rust.nostr.sdk.Timestamp

/**
 * Job 26: the bookmark feed. BookmarkRepository resolves the bookmark list through the relay engine
 * and the loopback relay: a note only the relay holds comes in on the second pass, in list order
 * with its author, and a bookmark whose note is nowhere, or whose author's deletion request the
 * local store holds while a relay still serves it, stays as a missing-note row.
 */
class BookmarkRepositoryTest {
    /**
     * A single object serves as both filter and enricher: every holder passes through unchanged,
     * queueLike calls onDone at once, and handedOver records each id given to onNewNotesReceived,
     * repeats included.
     */
    private val passThrough = object : NoteFilter, NoteEnricher {
        val handedOver = ArrayList<String>()
        override fun register(notes: List<Note>) {}
        override fun withUpdatedFlags(holder: NoteHolder) = holder
        override fun applyCounts(holder: NoteHolder) = holder
        override fun onNewNotesReceived(notes: List<Note>) { handedOver += notes.map { it.id } }
        override fun enrich(holder: NoteHolder) = holder
        override fun setupOverflowListener(holder: NoteHolder) = holder
        override fun queueLike(note: Note, onDone: () -> Unit) = onDone()
    }

    @Test
    fun bookmarksListTheirNotesWithAMissingNoteRow() = runBlocking {
        val relay = LoopbackRelay().start()
        val viewer = Keys.generate()
        val author = Keys.generate()
        val writer = ClientBuilder().build()
        writer.addRelay(relay.url)
        writer.connect()
        val event = EventBuilder(Kind(1u), "worth keeping").customCreatedAt(Timestamp.fromSecs(1000uL))
            .sign(NostrSigner.keys(author))
        writer.sendEvent(event)
        // A second note by the same author; its withdrawal is recorded only in the viewer's local
        // store below.
        val deletedNote = EventBuilder(Kind(1u), "taken back").sign(NostrSigner.keys(author))
        writer.sendEvent(deletedNote)
        // The writer is shut down before the repository runs, so only the relay holds both notes.
        writer.shutdown()
        val kept = event.id().toHex()
        // An id that no relay or local store holds, giving the missing-note case.
        val gone = "b".repeat(64)
        val withdrawn = deletedNote.id().toHex()

        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val client = ClientBuilder().build()
        // The kind 5 deletion request is saved to the local database only, not the relay. The
        // relay still serves the withdrawn note, so DeletionRequestFilter has to hide it based on
        // the local record.
        client.database().saveEvent(EventBuilder(Kind(5u), "").tags(listOf(Tag.parse(listOf("e", withdrawn))))
            .sign(NostrSigner.keys(author)))
        val manager = RelayManager(client, LocalSigner(viewer.secretKey().toHex()), scope, null,
            ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            manager.ensureConnected(listOf(relay.url))
            // The resolver's order (gone, kept, withdrawn) is the order the rows must keep.
            val resolver = BookmarkResolver(manager, MutableStateFlow(BookmarkRefs(listOf(gone, kept, withdrawn).map { BookmarkRef(it) })))
            val loader = ProfileLoader(viewer.publicKey().toHex(), TipFetcher(manager, MutedAuthors { emptySet() }),
                Clock { System.currentTimeMillis() / 1000 }, scope, null, object : NetworkState {
                    override val sendAllowed = MutableStateFlow(true)
                })
            val zaps = object : ZapStateSource {
                override val zapStates = MutableStateFlow(emptyMap<String, Any?>())
            }
            val repository = BookmarkRepository(resolver, passThrough, loader, object : EventPublisher {}, passThrough, zaps,
                Any(), Any(), RelayList(emptyList<String>(), emptyList<String>()), DeletionRequestFilter(manager),
                {}, Any(), null, scope, NoteStateApplier { it }, object : NetworkState {
                    override val sendAllowed = MutableStateFlow(true)
                })

            repository.syncUserDataFromOrchestrator(listOf(gone, kept, withdrawn))

            val state = repository.state.value
            assertFalse(state.isLoading)
            // Rows keep list order even though two of the three ids resolve to no note; only the
            // middle row carries a bookmark item.
            assertEquals(listOf(gone, kept, withdrawn), state.bookmarkItems.map { it.originalNoteId })
            assertNull(state.bookmarkItems[0].bookmarkItem)
            assertNull(state.bookmarkItems[2].bookmarkItem)
            assertEquals("worth keeping", state.bookmarkItems[1].bookmarkItem!!.note.content)
            // The author's profile is attached to the kept note, taken from the ProfileLoader
            // built over the same manager.
            assertEquals(author.publicKey().toHex(), state.bookmarkItems[1].bookmarkItem!!.profile!!.pubkey)
            // Only the kept note is handed over; distinct() ignores repeat handovers across
            // resolution passes.
            assertEquals(listOf(kept), passThrough.handedOver.distinct())
        } finally {
            manager.close()
            relay.stop()
        }
    }

    /**
     * A bookmark the user just added keeps its place while the list read back from the relays does
     * not hold it yet, and an id the relays confirm is not kept twice.
     */
    @Test
    fun pendingBookmarkKeepsItsPlaceUntilTheListHoldsIt() = runBlocking {
        val relay = LoopbackRelay().start()
        val viewer = Keys.generate()
        val author = Keys.generate()
        val writer = ClientBuilder().build()
        writer.addRelay(relay.url)
        writer.connect()
        // Three notes with created_at 1001, 1002 and 1003, each sent to the relay; their hex ids
        // become the bookmark list in this order.
        val ids = (1..3).map { n ->
            val event = EventBuilder(Kind(1u), "note $n").customCreatedAt(Timestamp.fromSecs((1000 + n).toULong()))
                .sign(NostrSigner.keys(author))
            writer.sendEvent(event)
            event.id().toHex()
        }
        writer.shutdown()

        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val manager = RelayManager(ClientBuilder().build(), LocalSigner(viewer.secretKey().toHex()), scope, null,
            ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            manager.ensureConnected(listOf(relay.url))
            val list = MutableStateFlow(BookmarkRefs(ids.map { BookmarkRef(it) }))
            // Delegates everything to passThrough except queueLike, which never calls onDone, so
            // the like on the middle note stays in flight for the rest of the test.
            val sending = object : NoteEnricher by passThrough {
                override fun queueLike(note: Note, onDone: () -> Unit) {}
            }
            val network = object : NetworkState {
                override val sendAllowed = MutableStateFlow(true)
            }
            val loader = ProfileLoader(viewer.publicKey().toHex(), TipFetcher(manager, MutedAuthors { emptySet() }),
                Clock { System.currentTimeMillis() / 1000 }, scope, null, network)
            val zaps = object : ZapStateSource {
                override val zapStates = MutableStateFlow(emptyMap<String, Any?>())
            }
            val repository = BookmarkRepository(BookmarkResolver(manager, list), sending, loader, object : EventPublisher {},
                passThrough, zaps, Any(), Any(), RelayList(emptyList<String>(), emptyList<String>()),
                DeletionRequestFilter(manager), {}, Any(), null, scope, NoteStateApplier { it }, network)
            repository.syncUserDataFromOrchestrator(ids)
            // The middle note resolved on the first sync.
            val middle = repository.state.value.bookmarkItems[1].bookmarkItem!!.note

            // The like starts on the middle note before the list below is changed to leave it out.
            repository.onLike(middle)
            // The list read back now lacks ids[1], yet the rows must still come out as all three
            // ids, with ids[1] kept in its middle place.
            list.value = BookmarkRefs(listOf(BookmarkRef(ids[0]), BookmarkRef(ids[2])))
            repository.syncUserDataFromOrchestrator(listOf(ids[0], ids[2]))
            assertEquals(ids, repository.state.value.bookmarkItems.map { it.originalNoteId })

            // Once the list holds ids[1] again, the rows equal ids exactly, so the confirmed id is
            // not shown twice.
            list.value = BookmarkRefs(ids.map { BookmarkRef(it) })
            repository.syncUserDataFromOrchestrator(ids)
            assertEquals(ids, repository.state.value.bookmarkItems.map { it.originalNoteId })
        } finally {
            manager.close()
            relay.stop()
        }
    }
}
