package unnamed

import com.melneno.stubs.relay.LoopbackRelay
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl

/**
 * Job 17: the missing-note fetcher (RelayMetadataCache) for quoted notes. A quoted note the local
 * store got from the relay counts as found whatever the case of its id; one only hinted at a
 * non-public relay (the loopback ws:// one) is not fetched, and since no relay was asked it is not
 * backed off either.
 */
class MissingNoteFetchTest {
    @Test
    fun storedQuotesAreFoundAndUnreachableOnesStayFresh() = runBlocking {
        val relay = LoopbackRelay().start()
        val author = Keys.generate()
        val writer = ClientBuilder().build()
        writer.addRelay(relay.url)
        writer.connect()
        val stored = EventBuilder(Kind(1u), "quoted").sign(NostrSigner.keys(author))
        val elsewhere = EventBuilder(Kind(1u), "not here yet").sign(NostrSigner.keys(author))
        writer.sendEvent(stored)
        writer.sendEvent(elsewhere)
        writer.shutdown()

        val manager = RelayManager(ClientBuilder().build(), null, CoroutineScope(SupervisorJob() + Dispatchers.IO),
            null, ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            manager.ensureConnected(listOf(relay.url))
            manager.fetchEvents(Filter().id(EventId.parse(stored.id().toHex())), Duration.ofSeconds(5))
            // No call may reach the author-relay store: there are no writers to look up.
            val noStore = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventSource::class.java)) { _, m, _ ->
                throw AssertionError("unexpected ${m.name}")
            } as EventSource
            val cache = RelayMetadataCache(manager, noStore, RelaySubscriptionCache(manager)) { true }

            val found = cache.fetchProfiles(listOf(
                MetadataEntry(listOf(relay.url), emptyList(), stored.id().toHex().uppercase()),
                MetadataEntry(listOf(relay.url), emptyList(), elsewhere.id().toHex()),
            ))

            assertEquals(setOf(stored.id().toHex()), found)
            assertEquals(setOf(elsewhere.id().toHex()), cache.filterFreshKeys(arrayListOf(elsewhere.id().toHex())))
        } finally {
            manager.close()
            relay.stop()
        }
    }

    /** A note hinted only at a relay that does not connect stays fresh: no relay answered for it. */
    @Test
    fun aNoteHintedAtAnUnreachableRelayIsNotBackedOff() = runBlocking {
        val manager = RelayManager(ClientBuilder().build(), null, CoroutineScope(SupervisorJob() + Dispatchers.IO),
            null, ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        try {
            manager.start()
            val id = EventBuilder(Kind(1u), "far away").sign(NostrSigner.keys(Keys.generate())).id().toHex()
            val noStore = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventSource::class.java)) { _, m, _ ->
                throw AssertionError("unexpected ${m.name}")
            } as EventSource
            val cache = RelayMetadataCache(manager, noStore, RelaySubscriptionCache(manager)) { true }

            assertEquals(emptySet<String>(), cache.fetchProfiles(listOf(MetadataEntry(listOf("wss://relay.example.invalid"), emptyList(), id))))
            assertEquals(setOf(id), cache.filterFreshKeys(arrayListOf(id)))
        } finally {
            manager.close()
        }
    }
}
