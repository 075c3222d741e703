/*
 * Tests ProfileFeedViewModel against loopback relays, using a real RelayManager and
 * NostrRepository and small local implementations of the other collaborators. publish signs events
 * with chosen keys and timestamps through a separate writer client. engine returns a connected
 * manager that the caller must close. viewModel wires everything together for one profile key and
 * one viewing account. Each test publishes first, then builds the engine and the view model, and
 * always closes the manager and stops every relay it started in finally.
 */
package unnamed

import com.melneno.stubs.relay.LoopbackRelay
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Supplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import rust.nostr.sdk.Client
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl
import rust.nostr.sdk.Tag
import rust.nostr.sdk.Timestamp

/**
 * Job 22: a profile's tabs. ProfileFeedViewModel syncs the profile's latest notes from the loopback
 * relay through NostrRepository and fills its notes tab newest first and its replies tab with the
 * replies alone.
 */
class ProfileFeedViewModelTest {
    /**
     * Returns the event's hex id so tests can compare tab contents by id. The kind is narrowed to
     * an unsigned 16-bit value, and the timestamp is in seconds.
     */
    private suspend fun publish(client: Client, keys: Keys, kind: Int, content: String, at: Long, tags: List<List<String>> = emptyList()): String {
        val event = EventBuilder(Kind(kind.toUShort()), content).tags(tags.map { Tag.parse(it) })
            .customCreatedAt(Timestamp.fromSecs(at.toULong())).sign(NostrSigner.keys(keys))
        client.sendEvent(event)
        return event.id().toHex()
    }

    /**
     * With no remembered sync point, every sync runs as if the profile had never been synced, and
     * marks are discarded.
     */
    private val noCheckpoints = object : SyncCheckpointStore {
        override fun lastSyncedAt(key: String): Long? = null
        override fun markSynced(key: String, at: Long) {}
    }

    /**
     * One object acts as both NoteFilter and NoteEnricher. Each transform hands the holder back
     * unchanged, so tab contents depend only on the repository and the view model. register
     * records note ids for the check that every fetched note passed through it.
     */
    private val passThrough = object : NoteFilter, NoteEnricher {
        val registered = ArrayList<String>()
        override fun register(notes: List<com.melneno.nostr.model.Note>) { registered += notes.map { it.id } }
        override fun withUpdatedFlags(holder: NoteHolder) = holder
        override fun enrich(holder: NoteHolder) = holder
        override fun applyCounts(holder: NoteHolder) = holder
        override fun onNewNotesReceived(notes: List<com.melneno.nostr.model.Note>) {}
        override fun setupOverflowListener(holder: NoteHolder) = holder
        override fun queueLike(note: com.melneno.nostr.model.Note, onDone: () -> Unit) {}
    }

    /**
     * Every member throws. A test built on this source therefore fails loudly if the view model
     * touches outbox relays.
     */
    private val noOutbox = object : ProfileRelays {
        override val relayPool: RelayConnections get() = error("no outbox relays in this test")
        override suspend fun relaysFor(pubkey: String) = error("no outbox relays in this test")
        override suspend fun fetchNotes(limit: Int, pubkey: String, relays: List<String>) = error("no outbox relays in this test")
        override suspend fun fetchNoteIds(limit: Int, pubkey: String, relays: List<String>) = error("no outbox relays in this test")
    }

    /**
     * The viewer's public key marks the viewing account and pubkey marks the profile shown. The
     * follow toggle signs with the viewer's secret key.
     */
    private fun viewModel(manager: RelayManager, scope: CoroutineScope, pubkey: String, viewer: Keys,
        outbox: ProfileRelays = noOutbox): ProfileFeedViewModel {
        // The loader sees no muted authors, reads the clock in seconds since the epoch, and is
        // always allowed to send.
        val loader = ProfileLoader(pubkey, TipFetcher(manager, MutedAuthors { emptySet() }),
            Clock { System.currentTimeMillis() / 1000 }, scope, null, object : NetworkState {
                override val sendAllowed = MutableStateFlow(true)
            })
        // An empty state map, so no trust data affects what the tabs show.
        val wot = object : WotStateSource {
            override val stateAccess = WotStates(MutableStateFlow(emptyMap()))
        }
        return ProfileFeedViewModel(pubkey, viewer.publicKey().toHex(),
            NostrRepository(manager, Supplier { emptySet<String>() }, noCheckpoints), loader, Any(),
            passThrough, passThrough, wot, outbox, { outbox !== noOutbox }, Any(), null, RelayList(emptyList<String>(), emptyList<String>()),
            ProfileFollowToggle(FollowSync(manager, LocalSigner(viewer.secretKey().toHex()))), Any(), null, Any(), Any(), RelayStatus.Unresolved, NoteStateApplier { it },
            object : NetworkState {
                override val sendAllowed = MutableStateFlow(true)
            })
    }

    /**
     * Relays are added, the manager is started and the connection is awaited in that order, so the
     * returned manager can fetch at once. The caller owns closing it.
     */
    private suspend fun engine(viewer: Keys, relay: LoopbackRelay, scope: CoroutineScope): RelayManager {
        val manager = RelayManager(ClientBuilder().build(), LocalSigner(viewer.secretKey().toHex()), scope, null,
            ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        manager.addRelays(listOf(RelayUrl.parse(relay.url)))
        manager.start()
        manager.ensureConnected(listOf(relay.url))
        return manager
    }

    @Test
    fun repliesTabHoldsOnlyTheReplies() = runBlocking {
        val relay = LoopbackRelay().start()
        val viewer = Keys.generate()
        val author = Keys.generate()
        val writer = ClientBuilder().build()
        writer.addRelay(relay.url)
        writer.connect()
        // Timestamps 1000, 3000 and 2000 make the newest-first post order second then first. The
        // reply's 2000 falls between them.
        val first = publish(writer, author, 1, "first post", 1000)
        val second = publish(writer, author, 1, "second post", 3000)
        // The root e tag points at an id of 64 'a' characters that no stored event has. Only the
        // tag marks the note as a reply.
        val reply = publish(writer, author, 1, "a reply", 2000, listOf(listOf("e", "a".repeat(64), "", "root")))
        writer.shutdown()

        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val manager = engine(viewer, relay, scope)
        try {
            val viewModel = viewModel(manager, scope, author.publicKey().toHex(), viewer)

            // The initial load fills the notes tab. The replies tab is loaded separately
            // afterwards.
            viewModel.loadInitialNotes()
            viewModel.loadTab(FeedFilterType.REPLIES)

            val state = viewModel.uiState.value
            // The reply is filtered out before comparing, so this check holds whether or not the
            // notes tab also lists replies.
            assertEquals(listOf(second, first), state.getItemsForTab(FeedFilterType.POSTS)!!.map { it.note.id }.filter { it != reply })
            assertEquals(listOf(reply), state.getItemsForTab(FeedFilterType.REPLIES)!!.map { it.note.id })
            assertFalse(state.refreshing)
            // Each of the three fetched notes went through the filter's register.
            assertEquals(setOf(first, second, reply), passThrough.registered.toSet())
        } finally {
            manager.close()
            relay.stop()
        }
    }

    /**
     * The profile check runs the repository's exclusive sync under the view model's lock; a second
     * check (the screen shown again) must not wait for a lock the first never gave back.
     */
    @Test
    fun profileCheckRunsAgainAfterTheFirst() = runBlocking {
        val relay = LoopbackRelay().start()
        val viewer = Keys.generate()
        val author = Keys.generate()
        val writer = ClientBuilder().build()
        writer.addRelay(relay.url)
        writer.connect()
        publish(writer, author, 1, "hello", 1000)
        writer.shutdown()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val manager = engine(viewer, relay, scope)
        try {
            val viewModel = viewModel(manager, scope, author.publicKey().toHex(), viewer)

            // Both calls run under one 20-second timeout. If the second waits on a lock the first
            // kept, TimeoutCancellationException fails the test instead of letting it hang.
            withTimeout(20_000) {
                viewModel.loadProfile()
                viewModel.loadProfile()
            }

            assertTrue(viewModel.uiState.value.hasArticles)
        } finally {
            manager.close()
            relay.stop()
        }
    }

    /**
     * The profile's own relays: auto-refresh joins them to the pool, finds a note only they hold
     * and reloads the tabs with it, and lets them go again when the screen closes.
     */
    @Test
    fun autoRefreshBringsNotesFromTheProfilesRelays() = runBlocking {
        val relay = LoopbackRelay().start()
        // The engine connects only to relay, while the note is published only to outboxRelay.
        // Seeing the note therefore shows it came through the profile's own relays.
        val outboxRelay = LoopbackRelay().start()
        val viewer = Keys.generate()
        val author = Keys.generate()
        val writer = ClientBuilder().build()
        writer.addRelay(outboxRelay.url)
        writer.connect()
        val onlyThere = publish(writer, author, 1, "only on my relay", 1000)
        writer.shutdown()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val manager = engine(viewer, relay, scope)
        try {
            val pubkey = author.publicKey().toHex()
            // The cache answers every key with the outbox relay's URL.
            val outbox = ProfileRelaySource(manager, object : CacheStore {
                override suspend fun loadRelays(pubkey: String) = listOf(outboxRelay.url)
            })
            val viewModel = viewModel(manager, scope, pubkey, viewer, outbox)

            // autoRefresh runs in its own job because the test must watch uiState while it works
            // and cancel it later.
            val refreshing = scope.launch { viewModel.autoRefresh() }
            withTimeout(20_000) {
                // Suspends until some emitted state lists the note held only on the outbox relay.
                viewModel.uiState.first { state -> state.notes.any { (it as NoteHolder).note.id == onlyThere } }
            }
            assertEquals(listOf(outboxRelay.url), viewModel.uiState.value.extraRelays)
            // Connected URLs are matched by prefix, not compared for equality.
            assertTrue(manager.connectedUrls().any { it.startsWith(outboxRelay.url) })
            // cancelAndJoin waits for autoRefresh to finish its cleanup, so the next check sees
            // the outbox relay already released.
            refreshing.cancelAndJoin()

            assertTrue(manager.connectedUrls().none { it.startsWith(outboxRelay.url) })
        } finally {
            manager.close()
            relay.stop()
            outboxRelay.stop()
        }
    }

    /** The follow action sendNote runs: the viewer's follow list with the profile goes out, and the button is freed. */
    @Test
    fun followActionPublishesTheFollowList() = runBlocking {
        val relay = LoopbackRelay().start()
        val viewer = Keys.generate()
        val author = Keys.generate().publicKey().toHex()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val manager = engine(viewer, relay, scope)
        try {
            val viewModel = viewModel(manager, scope, author, viewer)
            // The state is set directly to a pressed button: not following yet and marked busy.
            viewModel.uiState.value = viewModel.uiState.value.copy(follow = FollowState.NotFollowing, followBusy = true)

            // A separate toggle built on the same manager and signer. Executing it should publish
            // the follow list and update this view model.
            ProfileFollowToggle(FollowSync(manager, LocalSigner(viewer.secretKey().toHex()))).execute(Any(), viewModel)

            // Exactly one kind-3 event authored by the viewer must be on the relay.
            val list = relay.events().single { it.kind().asU16().toInt() == 3 && it.author().toHex() == viewer.publicKey().toHex() }
            // The list holds a single p tag for the profile, since the viewer followed no one
            // before.
            assertEquals(listOf(listOf("p", author)), list.tags().toVec().map { it.asVec() })
            assertEquals(FollowState.Following, viewModel.uiState.value.follow)
            assertFalse(viewModel.uiState.value.followBusy)
        } finally {
            manager.close()
            relay.stop()
        }
    }
}
