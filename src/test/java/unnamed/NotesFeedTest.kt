/*
 * Tests NostrRepository over RelayManager: feed building, the resumed deletion sync, author list
 * filtering and background loading of repost targets. Most tests first publish events with fixed
 * timestamps straight to a LoopbackRelay through a separate bare client. They then build a manager
 * with a LocalSigner for the owner, connect it and read through the repository, so the repository
 * has to find everything on the relay. Checkpoint stores are either a map held in the test, so
 * written checkpoints can be read back, or one that remembers nothing.
 */
package unnamed

import com.melneno.stubs.relay.LoopbackRelay
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Supplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import rust.nostr.sdk.Client
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl
import rust.nostr.sdk.Tag
import rust.nostr.sdk.Timestamp

/**
 * Job 10: the home feed as NostrRepository builds it over the relay engine and the loopback relay:
 * the owner's contact list names the follows, their notes are synced and read back newest first,
 * and a stranger's note stays out.
 */
class NotesFeedTest {
    /**
     * Signs with the given keys at a fixed created_at so that expected orders follow from the at
     * values. It sends through the raw client and returns the hex id for comparison with
     * repository output.
     */
    private suspend fun publish(client: Client, keys: Keys, kind: Int, content: String, at: Long, tags: List<List<String>> = emptyList()): String {
        val event = EventBuilder(Kind(kind.toUShort()), content).tags(tags.map { Tag.parse(it) })
            .customCreatedAt(Timestamp.fromSecs(at.toULong())).sign(NostrSigner.keys(keys))
        client.sendEvent(event)
        return event.id().toHex()
    }

    @Test
    fun homeFeedHoldsTheFollowsNotesNewestFirst() = runBlocking {
        val relay = LoopbackRelay().start()
        val owner = Keys.generate()
        val alice = Keys.generate()
        val bob = Keys.generate()
        val stranger = Keys.generate()
        val writer = ClientBuilder().build()
        writer.addRelay(relay.url)
        writer.connect()
        // The owner's kind 3 contact list, dated 900, has one p tag each for alice and bob; this
        // is what makes them follows.
        publish(writer, owner, 3, "", 900, listOf(alice, bob).map { listOf("p", it.publicKey().toHex()) })
        val aliceOld = publish(writer, alice, 1, "first", 1000)
        val bobNote = publish(writer, bob, 1, "second", 2000)
        // Dated 2500, between bob's note and alice's newest. If the stranger leaked into the feed,
        // this note would appear second.
        publish(writer, stranger, 1, "not followed", 2500)
        val aliceNew = publish(writer, alice, 1, "third", 3000)
        // The writer is shut down before the manager exists, so every event is already on the
        // relay when the repository reads.
        writer.shutdown()

        // The client has no signer; the owner's identity reaches the manager only through
        // LocalSigner.
        val manager = RelayManager(ClientBuilder().build(), LocalSigner(owner.secretKey().toHex()),
            CoroutineScope(SupervisorJob() + Dispatchers.IO), null, ConcurrentHashMap.newKeySet(),
            Dispatchers.IO, null, false, null)
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            manager.ensureConnected(listOf(relay.url))
            val checkpoints = object : SyncCheckpointStore {
                val times = HashMap<String, Long>()
                override fun lastSyncedAt(key: String) = times[key]
                override fun markSynced(key: String, at: Long) { times[key] = at }
            }
            val repository = NostrRepository(manager, Supplier { emptySet<String>() }, checkpoints)

            // Every note here is dated between 1000 and 3000.
            val notes = repository.loadPagedFeed(FeedScope.ALL, 10_000L, 20)

            // Newest first: 3000, 2000, 1000. The stranger's note at 2500 and the contact list are
            // absent.
            assertEquals(listOf(aliceNew, bobNote, aliceOld), notes.map { it.id })
            assertEquals(listOf("third", "second", "first"), notes.map { it.content })
        } finally {
            manager.close()
            relay.stop()
        }
    }

    /**
     * The deletion sync of an author set resumes from its last sync with ten minutes of overlap:
     * a deletion dated before that window is not asked for again, one inside it is.
     */
    @Test
    fun deletionSyncResumesWithTenMinutesOverlap() = runBlocking {
        val relay = LoopbackRelay().start()
        val owner = Keys.generate()
        val alice = Keys.generate()
        val manager = RelayManager(ClientBuilder().build(), LocalSigner(owner.secretKey().toHex()),
            CoroutineScope(SupervisorJob() + Dispatchers.IO), null, ConcurrentHashMap.newKeySet(),
            Dispatchers.IO, null, false, null)
        val writer = ClientBuilder().build()
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            manager.ensureConnected(listOf(relay.url))
            val checkpoints = object : SyncCheckpointStore {
                val times = HashMap<String, Long>()
                override fun lastSyncedAt(key: String) = times[key]
                override fun markSynced(key: String, at: Long) { times[key] = at }
            }
            val repository = NostrRepository(manager, Supplier { emptySet<String>() }, checkpoints)
            val authors = listOf(alice.publicKey().toHex())
            // The first run has no checkpoint and writes one. single() asserts that exactly one
            // key was marked, and its time becomes the reference point for the dates below.
            repository.fetchDeletions(authors)
            val synced = checkpoints.times.values.single()

            writer.addRelay(relay.url)
            writer.connect()
            // Dated 700 seconds before the checkpoint, outside the 600-second overlap, so the
            // resumed run does not ask for it again.
            publish(writer, alice, 5, "", synced - 700, listOf(listOf("e", "a".repeat(64))))
            // Dated 500 seconds before the checkpoint, inside the window that starts at synced -
            // 600, so the resumed run fetches it.
            val inside = publish(writer, alice, 5, "", synced - 500, listOf(listOf("e", "b".repeat(64))))
            repository.fetchDeletions(authors)

            // Both deletions are on the relay, but only inside reaches the manager's store; the
            // missing one shows the window was kept.
            val stored = manager.fetchEvents(Filter().kind(Kind(5u))).map { it.id().toHex() }
            assertEquals(listOf(inside), stored)
        } finally {
            writer.shutdown()
            manager.close()
            relay.stop()
        }
    }

    /** A pinned author list keeps valid lower-case keys once each and leaves blocked ones out. */
    @Test
    fun authorListDropsMalformedDuplicateAndBlockedKeys() = runBlocking {
        val owner = Keys.generate()
        val manager = RelayManager(ClientBuilder().build(), LocalSigner(owner.secretKey().toHex()),
            CoroutineScope(SupervisorJob() + Dispatchers.IO), null, ConcurrentHashMap.newKeySet(),
            Dispatchers.IO, null, false, null)
        // Three fresh hex keys; the Supplier below returns blocked as the blocked set.
        val (a, b, blocked) = List(3) { Keys.generate().publicKey().toHex() }
        val repository = NostrRepository(manager, Supplier { setOf(blocked) }, object : SyncCheckpointStore {
            override fun lastSyncedAt(key: String): Long? = null
            override fun markSynced(key: String, at: Long) {}
        })

        // The input mixes a valid key, b in uppercase, the blocked key, a second a, the malformed
        // npub1x and b again. Only a and b remain, once each, in the order they first appear.
        val authors = repository.filterValidIds(AuthorsScope(listOf(a, b.uppercase(), blocked, a, "npub1x", b)))

        assertEquals(listOf(a, b), authors)
        manager.close()
    }

    /**
     * A followed account's repost of a note the store lacks comes out without the reposted note,
     * while NoteFetcher loads that note in the background; read again, the repost carries it.
     */
    @Test
    fun repostTargetIsLoadedInTheBackground() = runBlocking {
        val relay = LoopbackRelay().start()
        val owner = Keys.generate()
        val alice = Keys.generate()
        val bob = Keys.generate()
        val writer = ClientBuilder().build()
        writer.addRelay(relay.url)
        writer.connect()
        // The owner follows only bob, so alice's original is not in the feed by itself; it is
        // reachable only through bob's repost.
        publish(writer, owner, 3, "", 900, listOf(listOf("p", bob.publicKey().toHex())))
        val original = publish(writer, alice, 1, "worth sharing", 1000)
        // Kind 6 repost by bob, naming original in an e tag and alice in a p tag.
        val repost = publish(writer, bob, 6, "", 2000, listOf(listOf("e", original), listOf("p", alice.publicKey().toHex())))
        writer.shutdown()

        val manager = RelayManager(ClientBuilder().build(), LocalSigner(owner.secretKey().toHex()),
            CoroutineScope(SupervisorJob() + Dispatchers.IO), null, ConcurrentHashMap.newKeySet(),
            Dispatchers.IO, null, false, null)
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            manager.ensureConnected(listOf(relay.url))
            val repository = NostrRepository(manager, Supplier { emptySet<String>() }, object : SyncCheckpointStore {
                override fun lastSyncedAt(key: String): Long? = null
                override fun markSynced(key: String, at: Long) {}
            })

            // The first read returns the repost with repostedId set but repostedNote null, since
            // the original is not yet in the manager's store.
            val first = repository.loadPagedFeed(FeedScope.ALL, 10_000L, 20).single()
            assertEquals(repost, first.id)
            assertEquals(original, first.repostedId)
            assertEquals(null, first.repostedNote)

            // Polls the manager's store every 50 ms until the background load has stored the
            // original; withTimeout fails the test after 5 s.
            withTimeout(5_000) {
                while (manager.fetchEvents(Filter().id(EventId.parse(original))).isEmpty()) delay(50)
            }
            // Read again, now through fetchNotesFor, the repost carries the original's content.
            val again = repository.fetchNotesFor(FeedScope.ALL, 20).single()
            assertEquals("worth sharing", again.repostedNote?.content)
        } finally {
            manager.close()
            relay.stop()
        }
    }
}
