/*
 * Tests NostrRepository.fetchPagedNotes against a loopback relay. withFeed starts the relay, lets
 * the test publish signed notes through a writer client, and shuts that client down. It then
 * connects a RelayManager signing as owner and hands the block a repository and alice's pubkey.
 * The repository gets an empty Supplier set and a checkpoint store that never records a sync, so
 * each fetch starts fresh. The manager and relay are closed even if the block throws.
 */
package unnamed

import com.melneno.stubs.relay.LoopbackRelay
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Supplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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

/** Job 10: the follows timeline paged to older notes, as NostrRepository does it over the loopback relay. */
class HomeFeedPagingTest {
    /**
     * Signs with the given keys and sets created_at to at seconds, so the notes have a fixed order
     * in time.
     */
    private suspend fun publish(client: Client, keys: Keys, kind: Int, content: String, at: Long, tags: List<List<String>> = emptyList()) {
        client.sendEvent(EventBuilder(Kind(kind.toUShort()), content).tags(tags.map { Tag.parse(it) })
            .customCreatedAt(Timestamp.fromSecs(at.toULong())).sign(NostrSigner.keys(keys)))
    }

    private fun <T> withFeed(notes: suspend (Client, Keys, Keys) -> Unit, block: suspend (NostrRepository, String) -> T): T = runBlocking {
        val relay = LoopbackRelay().start()
        val owner = Keys.generate()
        val alice = Keys.generate()
        val writer = ClientBuilder().build()
        writer.addRelay(relay.url)
        writer.connect()
        notes(writer, owner, alice)
        writer.shutdown()
        // The manager signs as owner, from the hex form of the owner's secret key.
        val manager = RelayManager(ClientBuilder().build(), LocalSigner(owner.secretKey().toHex()),
            CoroutineScope(SupervisorJob() + Dispatchers.IO), null, ConcurrentHashMap.newKeySet(),
            Dispatchers.IO, null, false, null)
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            // Connects to the loopback relay before the block runs its first fetch.
            manager.ensureConnected(listOf(relay.url))
            block(NostrRepository(manager, Supplier { emptySet<String>() }, object : SyncCheckpointStore {
                override fun lastSyncedAt(key: String): Long? = null
                override fun markSynced(key: String, at: Long) {}
            }), alice.publicKey().toHex())
        } finally {
            manager.close()
            relay.stop()
        }
    }

    /** When no note of a page passes the predicate, paging walks back, three pages at most. */
    @Test
    fun pagingWalksBackAtMostThreePagesForAMatch() {
        // Seven notes by alice, n1 to n7, at 1000 to 7000 seconds, so n7 is the newest and n1 the
        // oldest.
        val (third, fourth) = withFeed({ writer, _, alice ->
            for (at in 1..7) publish(writer, alice, 1, "n$at", at * 1000L)
        }) { repository, alice ->
            val third = repository.fetchPagedNotes(listOf(alice), { it.content == "n3" }, 10_000L, 2)
            // The same query looking for the oldest note, n1, which is expected to be out of
            // reach, while the n3 search above finds its note.
            val fourth = repository.fetchPagedNotes(listOf(alice), { it.content == "n1" }, 10_000L, 2)
            third.map { it.content } to fourth.map { it.content }
        }
        assertEquals(listOf("n3"), third)
        assertEquals(emptyList<String>(), fourth)
    }
}
