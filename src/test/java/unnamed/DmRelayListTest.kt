package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.Tag

/**
 * Job 29: a peer's DM relays (kind 10050) as the sender reads them: the peer's secure relays, at
 * most three, then the default relay, kept for ten minutes.
 */
class DmRelayListTest {
    @Test
    fun publishedDmRelaysAreReadTrimmedAndCached() = runBlocking {
        val client = ClientBuilder().signer(NostrSigner.keys(Keys.generate())).build()
        val engine = RelayManager(
            client, null, CoroutineScope(SupervisorJob() + Dispatchers.IO), null, ConcurrentHashMap.newKeySet(),
            Dispatchers.IO, null, false, null,
        )
        val peer = Keys.generate()
        val relays = listOf("wss://dm.one.example/", "ws://plain.example", "wss://dm.one.example", "wss://dm.two.example", "wss://dm.three.example", "wss://dm.four.example")
        // The peer's list as an earlier sync left it in the client's database.
        val list = EventBuilder(Kind(10050u), "").tags(relays.map { Tag.parse(listOf("relay", it)) }).sign(NostrSigner.keys(peer))
        client.database().saveEvent(list)
        val fetcher = RelayListFetcher(engine, object : CacheStore {
            override suspend fun loadRelays(pubkey: String): List<String> = listOf("wss://fallback.example")
        })
        val expected = listOf("wss://dm.one.example", "wss://dm.two.example", "wss://dm.three.example", "wss://default.example")
        try {
            assertEquals(expected, fetcher.fetchRelays(peer.publicKey().toHex()))
            // Served from the cache once the list is gone from the database.
            client.database().delete(Filter().kind(Kind(10050u)))
            assertEquals(expected, fetcher.fetchRelays(peer.publicKey().toHex()))
        } finally {
            engine.close()
        }
    }
}
