/*
 * Checks the engagement counts that SubscriptionManager keeps for a note. A plain client without a
 * signer publishes pre-signed events to a LoopbackRelay. A separate RelayManager then connects,
 * and processQueue counts the note ids added to immediateQueue, putting one EventCounts per id
 * into state. Relays that keep failing collect in failingRelays, and merge combines counts
 * reported by different relays.
 */
package unnamed

import com.melneno.stubs.relay.LoopbackRelay
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl
import rust.nostr.sdk.Tag

/**
 * Job 15: reaction, repost and reply counters of a note, counted with NIP-45 COUNT on the connected
 * relay by SubscriptionManager; replies cover kind 1 and kind 1111 comments.
 */
class EngagementCountsTest {
    @Test
    fun countsReactionsRepostsAndReplies() = runBlocking {
        val relay = LoopbackRelay().start()
        val author = Keys.generate()
        val other = Keys.generate()
        val writer = ClientBuilder().build()
        writer.addRelay(relay.url)
        writer.connect()
        val note = EventBuilder(Kind(1u), "hello").sign(NostrSigner.keys(author))
        val id = note.id().toHex()
        // Every engagement event tags the note with "e" and its author with "p".
        val ref = listOf(Tag.parse(listOf("e", id)), Tag.parse(listOf("p", author.publicKey().toHex())))
        writer.sendEvent(note)
        writer.sendEvent(EventBuilder(Kind(7u), "+").tags(ref).sign(NostrSigner.keys(other)))
        // The author's own reaction counts too, which makes two reactions below.
        writer.sendEvent(EventBuilder(Kind(7u), "🔥").tags(ref).sign(NostrSigner.keys(author)))
        writer.sendEvent(EventBuilder(Kind(6u), "").tags(ref).sign(NostrSigner.keys(other)))
        writer.sendEvent(EventBuilder(Kind(1u), "a reply").tags(ref).sign(NostrSigner.keys(other)))
        writer.sendEvent(EventBuilder(Kind(1111u), "a comment").tags(ref).sign(NostrSigner.keys(other)))
        writer.shutdown()

        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val manager = RelayManager(ClientBuilder().build(), null, scope, null, ConcurrentHashMap.newKeySet(),
            Dispatchers.IO, null, false, null)
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            // The relay supplier returns whatever the manager has connected, here the loopback
            // relay.
            val counts = SubscriptionManager(manager, scope, { manager.connectedRelays() }, SessionOptions())
            counts.immediateQueue.pending.add(id)
            // Called directly, processQueue has finished counting the queued ids when it returns,
            // so state can be read right after.
            counts.processQueue(counts.immediateQueue)

            // The fields are reactions, reposts and replies: 2 reactions, 1 repost, and 2 replies
            // made up of the kind 1 reply and the kind 1111 comment.
            assertEquals(EventCounts(2L, 1L, 2L), counts.state.value[id])
            assertEquals(emptySet<String>(), counts.failingRelays)
        } finally {
            manager.close()
            scope.cancel()
            relay.stop()
        }
    }

    /** A reaction its author deleted leaves the count when the note is counted again. */
    @Test
    fun aRecountShowsADeletedReactionGone() = runBlocking {
        val relay = LoopbackRelay().start()
        val author = Keys.generate()
        val other = Keys.generate()
        val writer = ClientBuilder().build()
        writer.addRelay(relay.url)
        writer.connect()
        val note = EventBuilder(Kind(1u), "hello").sign(NostrSigner.keys(author))
        val id = note.id().toHex()
        val ref = listOf(Tag.parse(listOf("e", id)), Tag.parse(listOf("p", author.publicKey().toHex())))
        writer.sendEvent(note)
        val reaction = EventBuilder(Kind(7u), "+").tags(ref).sign(NostrSigner.keys(other))
        writer.sendEvent(reaction)
        writer.sendEvent(EventBuilder(Kind(7u), "+").tags(ref).sign(NostrSigner.keys(author)))

        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val manager = RelayManager(ClientBuilder().build(), null, scope, null, ConcurrentHashMap.newKeySet(),
            Dispatchers.IO, null, false, null)
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            val counts = SubscriptionManager(manager, scope, { manager.connectedRelays() }, SessionOptions())
            counts.immediateQueue.pending.add(id)
            counts.processQueue(counts.immediateQueue)
            // Before the deletion both reactions count, and there is no repost or reply.
            assertEquals(EventCounts(2L, 0L, 0L), counts.state.value[id])

            // A kind 5 deletion signed by the reaction's author and pointing at the reaction's id.
            writer.sendEvent(EventBuilder(Kind(5u), "").tags(listOf(Tag.parse(listOf("e", reaction.id().toHex()))))
                .sign(NostrSigner.keys(other)))
            // Adding the id again queues the note for a fresh count.
            counts.immediateQueue.pending.add(id)
            counts.processQueue(counts.immediateQueue)
            assertEquals(EventCounts(1L, 0L, 0L), counts.state.value[id])
        } finally {
            // The writer stays open until here because the deletion is sent partway through the
            // test.
            writer.shutdown()
            manager.close()
            scope.cancel()
            relay.stop()
        }
    }

    @Test
    fun aRelayFailingTwiceInARowIsSkipped() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val manager = RelayManager(ClientBuilder().build(), null, scope, null, ConcurrentHashMap.newKeySet(),
            Dispatchers.IO, null, false, null)
        // Nothing listens on this address, so each count attempt against it fails.
        val gone = "ws://127.0.0.1:1"
        val id = "c".repeat(64)
        try {
            val counts = SubscriptionManager(manager, scope, { listOf(gone) }, SessionOptions())
            counts.countOnRelays(listOf(id), listOf(gone), true, false)
            // A single failure does not yet mark the relay.
            assertEquals(emptySet<String>(), counts.failingRelays)
            counts.countOnRelays(listOf(id), listOf(gone), true, false)
            assertEquals(setOf(gone), counts.failingRelays)
            // A failed count stores nothing for the id.
            assertEquals(null, counts.state.value[id])
        } finally {
            manager.close()
            scope.cancel()
        }
    }

    @Test
    fun aRelayReportingFewerNeverLowersACount() {
        // merge keeps the larger value per field and fills a null from the other side: max(5, 3) =
        // 5 reactions, 1 repost and 2 replies.
        assertEquals(EventCounts(5L, 1L, 2L), SubscriptionManager.merge(EventCounts(5L, null, 2L), EventCounts(3L, 1L, null)))
    }
}
