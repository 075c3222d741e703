/*
 * Exercises SearchViewModel end to end. A separate writer client publishes notes and profiles to a
 * loopback relay. The view model searches through a RelayManager connected to the same relay, and
 * each test waits for a completed state. The run helper builds the relay, clients, settings store
 * and view model for each test and tears them down in finally. Pass-through filters return notes
 * unchanged, so results depend only on the relay and the search code. Saved searches are checked
 * in RecentSearches by polling, because the save runs in its own coroutine.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.melneno.nostr.model.Note
import com.melneno.stubs.relay.LoopbackRelay
import java.io.File
import java.nio.file.Files
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import rust.nostr.sdk.Client
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl
import rust.nostr.sdk.Tag
import rust.nostr.sdk.Timestamp

/**
 * Job 20: the search tab. SearchViewModel browses a hashtag on the loopback relay and finds people
 * in the local profile index, and each search lands in the account's recent searches.
 */
class SearchViewModelTest {
    /**
     * Implements all three filtering interfaces with identity or no-op members and an inactive
     * filter setting, so every note the search returns reaches the state unchanged.
     */
    private val passThrough = object : NoteFilter, NoteEnricher, FeedContentFilter {
        override fun register(notes: List<Note>) {}
        override fun withUpdatedFlags(holder: NoteHolder) = holder
        override fun enrich(holder: NoteHolder) = holder
        override fun applyCounts(holder: NoteHolder) = holder
        override fun onNewNotesReceived(notes: List<Note>) {}
        override fun setupOverflowListener(holder: NoteHolder) = holder
        override fun queueLike(note: Note, onDone: () -> Unit) {}
        override val filterSettings = MutableStateFlow(object : FeedFilterSettings {
            override fun isActive() = false
        })
        override fun filterItems(items: List<NoteHolder>, anchorId: String?, clearedIds: Set<String>) = items
    }

    /**
     * sendAllowed is true from the start and never changes.
     */
    private val online = object : NetworkState {
        override val sendAllowed = MutableStateFlow(true)
    }

    /**
     * created_at is set only when at is given, in seconds. The hex id is returned so tests can
     * match notes in the view state.
     */
    private suspend fun publish(client: Client, keys: Keys, kind: Int, content: String, tags: List<List<String>> = emptyList(),
        at: Long? = null): String {
        var builder = EventBuilder(Kind(kind.toUShort()), content).tags(tags.map { Tag.parse(it) })
        if (at != null) builder = builder.customCreatedAt(Timestamp.fromSecs(at.toULong()))
        val event = builder.sign(NostrSigner.keys(keys))
        client.sendEvent(event)
        return event.id().toHex()
    }

    private fun run(block: suspend (LoopbackRelay, SearchViewModel, RecentSearches, Keys, Client, RelayManager) -> Unit) = runBlocking {
        val relay = LoopbackRelay().start()
        // The writer has no signer; publish signs each event with the keys it is given and sends
        // it through this client.
        val writer = ClientBuilder().build()
        writer.addRelay(relay.url)
        writer.connect()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val viewer = Keys.generate()
        // The manager signs as viewer, whose public key also goes to ProfileLoader.
        val manager = RelayManager(ClientBuilder().build(), LocalSigner(viewer.secretKey().toHex()), scope, null,
            ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        val dir: File = Files.createTempDirectory("search").toFile()
        val settings = AccountSettingsStore(
            SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "default.preferences_pb") }),
            AccountFactory { id, _ -> SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$id.preferences_pb") }) },
        ) {}
        settings.setActiveAccount(null)
        val recent = RecentSearches(settings)
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            manager.ensureConnected(listOf(relay.url))
            val loader = ProfileLoader(viewer.publicKey().toHex(), TipFetcher(manager, MutedAuthors { emptySet() }),
                Clock { System.currentTimeMillis() / 1000 }, scope, null, online)
            val viewModel = SearchViewModel(
                NostrHashtagSearch(manager, object : RelayConfig2 {
                    // relayUrls emits nothing, while searchRelays below emits the loopback URL
                    // once.
                    override val relayUrls = emptyFlow<List<String>>()
                }, scope),
                loader, NoteStateApplier { it }, passThrough, passThrough,
                object : SearchRelaySource {
                    override val searchRelays = flowOf(listOf(relay.url))
                },
                scope, Any(), RelayList(emptyList<String>(), emptyList<String>()), passThrough, object : EventPublisher {},
                Any(), null, scope, SearchHistory(recent), online, null)
            // The relay, view model, recent searches, viewer keys, writer and manager are all
            // handed to the test. Finally shuts down both clients, cancels the shared scope and
            // stops the relay.
            block(relay, viewModel, recent, viewer, writer, manager)
        } finally {
            writer.shutdown()
            manager.close()
            scope.cancel()
            relay.stop()
        }
    }

    /**
     * The search is saved in a coroutine of its own; each look reads the list anew, since a read
     * that starts while the save is being written can miss it (seen with DataStore 1.1.1).
     */
    private suspend fun saved(recent: RecentSearches): Any? = withTimeout(10_000) {
        // Returns the first non-empty read, polling every 50 ms for up to 10 s.
        var list = recent.recentSearches.first() as List<*>
        while (list.isEmpty()) {
            delay(50)
            list = recent.recentSearches.first() as List<*>
        }
        list
    }

    @Test
    fun hashtagSearchShowsTheTaggedNotesFromTheRelay() = run { _, viewModel, recent, _, writer, _ ->
        val author = Keys.generate()
        val tagged = publish(writer, author, 1, "monero tips on #nostr", listOf(listOf("t", "nostr")))
        // This note mentions nostr only in its text, without a t tag, and must not appear in the
        // results.
        publish(writer, author, 1, "nostr without a tag")

        viewModel.search("#Nostr")
        val state = withTimeout(20_000) { viewModel.state.first { it.completed } }

        assertEquals(ContentType.HASHTAG, state.mode)
        // The hashtag is kept without the # and in the case typed, while recent searches keep the
        // query exactly as entered.
        assertEquals("Nostr", state.hashtag)
        assertEquals(listOf(tagged), state.notes.map { it.note.id })
        assertEquals(listOf("#Nostr"), saved(recent))
    }

    @Test
    fun peopleSearchFindsTheProfileInTheLocalIndex() = run { _, viewModel, recent, viewer, writer, manager ->
        val alice = Keys.generate()
        publish(writer, alice, 0, """{"name":"alice","about":"monero"}""")
        publish(writer, Keys.generate(), 0, """{"name":"bob"}""")
        // The profiles reach the local store as the app's profile loading leaves them there.
        manager.fetchEvents(Filter().kind(Kind(0u)), java.time.Duration.ofSeconds(5))

        viewModel.search("Ali")
        val state = withTimeout(20_000) { viewModel.state.first { it.completed } }

        assertEquals(ContentType.TEXT, state.mode)
        // "Ali" matches the name alice despite the case difference, and bob is left out.
        assertEquals(listOf(alice.publicKey().toHex()), state.profiles.map { it.pubkey })
        assertEquals(false, state.searchScopeEmpty)
        assertEquals(listOf("Ali"), saved(recent))
    }

    /**
     * The next page starts at the oldest note shown; the relay sends that note again (until is
     * inclusive) and it must not show twice.
     */
    @Test
    fun olderHashtagPageAppendsWithoutRepeatingTheCursorNote() = run { _, viewModel, _, _, writer, _ ->
        val author = Keys.generate()
        // Created at 1000 to 1054 seconds, so the last id is the newest note.
        val ids = (0 until 55).map { publish(writer, author, 1, "note $it #monero", listOf(listOf("t", "monero")), at = 1000L + it) }

        viewModel.search("#monero")
        val first = withTimeout(20_000) { viewModel.state.first { it.completed } }
        // The first page holds the 50 newest, notes 54 down to 5, so note 5 at 1005 is the cursor.
        assertEquals(ids.reversed().take(50), first.notes.map { it.note.id })

        viewModel.requestHashtagFeed()
        // Waits until the older page has finished loading and grown the list beyond the first 50.
        val state = withTimeout(20_000) { viewModel.state.first { !it.loadingMore && it.notes.size > 50 } }
        // All 55 distinct ids appear in newest-first order, so note 5 shows only once.
        assertEquals(ids.reversed(), state.notes.map { it.note.id })
    }
}
