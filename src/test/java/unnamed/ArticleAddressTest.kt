/*
 * Each test publishes kind-30023 events to a LoopbackRelay through a separate writer client. It
 * then resolves an AddressRef through a RelayEventCache that reads through a RelayManager on the
 * same relay. withCache wraps one block with that setup and tears it down in finally. The last
 * test builds the same pieces inline so it can publish between lookups.
 */
package unnamed

import com.melneno.nostr.model.AddressRef
import com.melneno.stubs.relay.LoopbackRelay
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl
import rust.nostr.sdk.Tag
import rust.nostr.sdk.Timestamp

/**
 * Job 19: an naddr link to a long-form article (kind 30023) resolves through RelayEventCache to the
 * newest version on the relay; a deletion by the author turns it into AddressDeleted, one by
 * anybody else does not.
 */
class ArticleAddressTest {
    private val author = Keys.generate()
    /**
     * Current time in whole seconds; every event is dated relative to it.
     */
    private val now = System.currentTimeMillis() / 1000

    /**
     * Every article carries the same d tag, so all of them sit at one address and compete on
     * created_at.
     */
    private suspend fun article(content: String, at: Long): Event =
        EventBuilder(Kind(30023u), content).tags(listOf(Tag.parse(listOf("d", "my-article")), Tag.parse(listOf("title", "T"))))
            .customCreatedAt(Timestamp.fromSecs(at.toULong())).sign(NostrSigner.keys(author))

    private fun withCache(events: suspend () -> List<Event>, block: suspend (RelayEventCache, AddressRef) -> Unit) = runBlocking {
        val relay = LoopbackRelay().start()
        val writer = ClientBuilder().build()
        writer.addRelay(relay.url)
        writer.connect()
        // All events are sent and the writer shut down before the manager starts, so the lookup
        // meets a relay already holding them.
        events().forEach { writer.sendEvent(it) }
        writer.shutdown()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // The manager gets a fresh client and its own scope, both closed and cancelled in finally.
        val manager = RelayManager(ClientBuilder().build(), null, scope, null, ConcurrentHashMap.newKeySet(),
            Dispatchers.IO, null, false, null)
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            val naddr = AddressRef(30023, author.publicKey().toHex(), "my-article").toBech32()
            // The ref is encoded to naddr and parsed back with the nostr: prefix, so the link form
            // is exercised too.
            val ref = AddressRefParser.parse("nostr:$naddr")!!
            block(RelayEventCache({ false }, null, manager, { }), ref)
        } finally {
            manager.close()
            scope.cancel()
            relay.stop()
        }
    }

    @Test
    fun naddrResolvesToNewestArticle() = withCache({ listOf(article("old", now - 100), article("# Hello", now - 10)) }) { cache, ref ->
        val result = cache.resolve(ref, false)
        assertTrue(result is AddressFound)
        val event = (result as AddressFound).event
        assertEquals("# Hello", event.content)
        assertEquals("my-article", event.identifier)
        // getCached gives an equal result for the same ref and flag, so resolve stored what it
        // found.
        assertEquals(result, cache.getCached(ref, false))
    }

    @Test
    fun onlyTheAuthorsDeletionCounts() {
        val stranger = Keys.generate()
        val coordinate = "30023:${author.publicKey().toHex()}:my-article"
        // Builds a kind-5 event whose a tag names the article's coordinate, dated after the
        // article; the caller signs it with either key.
        val deletion = { by: Keys -> EventBuilder(Kind(5u), "").tags(listOf(Tag.parse(listOf("a", coordinate))))
            .customCreatedAt(Timestamp.fromSecs(now.toULong())) }
        withCache({ listOf(article("text", now - 10), deletion(stranger).sign(NostrSigner.keys(stranger))) }) { cache, ref ->
            assertTrue(cache.resolve(ref, false) is AddressFound)
        }
        withCache({ listOf(article("text", now - 10), deletion(author).sign(NostrSigner.keys(author))) }) { cache, ref ->
            assertEquals(AddressDeleted, cache.resolve(ref, false))
        }
    }

    @Test
    fun aMissWithoutHintsDoesNotAnswerARequestWithHints() = runBlocking {
        val relay = LoopbackRelay().start()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val manager = RelayManager(ClientBuilder().build(), null, scope, null, ConcurrentHashMap.newKeySet(),
            Dispatchers.IO, null, false, null)
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            val ref = AddressRef(30023, author.publicKey().toHex(), "my-article")
            val cache = RelayEventCache({ true }, null, manager, { })
            // Nothing is on the relay yet, so this first lookup misses.
            assertEquals(AddressNotFound, cache.resolve(ref, false))

            val writer = ClientBuilder().build()
            writer.addRelay(relay.url)
            writer.connect()
            // The article is published only after the miss, to see which later requests still
            // answer from the remembered miss.
            writer.sendEvent(article("late", now))
            writer.shutdown()
            // The miss is remembered for requests without hints ...
            assertEquals(AddressNotFound, cache.resolve(ref, false))
            // ... but one allowed to use hints looks again.
            assertTrue(cache.resolve(ref, true) is AddressFound)
        } finally {
            manager.close()
            scope.cancel()
            relay.stop()
        }
    }
}
