/*
 * Tests reading kind-0 metadata through ProfileStore from a loopback relay. The first test
 * publishes the account's own metadata with an extra lud16 field and clears the client's local
 * database, so the next read must come from the relay. It then merges edits into the fetched JSON
 * and republishes. The second reads another key's metadata published by a separate client and gets
 * a placeholder for a key with no metadata.
 */
package unnamed

import com.melneno.stubs.relay.LoopbackRelay
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl

/**
 * Job 22: a profile's kind-0 metadata read through ProfileStore from the loopback relay; a key with
 * no metadata anywhere gets the placeholder built from the key alone.
 */
class ProfileStoreTest {
    /**
     * Job 23: editing the own profile starts from the metadata JSON on the relays, merges the
     * edited fields in (other keys stay), and the published version is what the store then reads.
     */
    @Test
    fun editedOwnProfileKeepsUnknownFields() = runBlocking {
        val relay = LoopbackRelay().start()
        val keys = Keys.generate()
        val client = ClientBuilder().signer(NostrSigner.keys(keys)).build()
        val manager = RelayManager(client, null, CoroutineScope(SupervisorJob() + Dispatchers.IO), null,
            ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            val now = System.currentTimeMillis() / 1000
            // Backdated by 60 seconds, so the edited version published afterwards has a later
            // created_at and replaces it as the current kind-0 event.
            manager.publishEvent(EventBuilder(Kind(0u), "{\"name\":\"old\",\"lud16\":\"me@pay.example\"}")
                .customCreatedAt(rust.nostr.sdk.Timestamp.fromSecs((now - 60).toULong())))
            // An empty filter matches all events, so the local copy is gone and the following
            // fetch has to go to the relay.
            client.database().delete(rust.nostr.sdk.Filter())

            val store = ProfileStore(manager, emptyList())
            val pubkey = keys.publicKey().toHex()
            val current = store.fetchMetadataJson(pubkey, Duration.ofSeconds(5))!!
            // The expected JSON shows the merge trimming " new ", keeping lud16 in its place, and
            // appending "about" at the end.
            val edited = ProfileParser.mergeProfileJson(current, mapOf("name" to " new ", "about" to "edited"))
            manager.publishEvent(EventBuilder(Kind(0u), edited))

            // Compared as an exact string, so both key order and trimming matter.
            assertEquals("{\"name\":\"new\",\"lud16\":\"me@pay.example\",\"about\":\"edited\"}",
                store.fetchMetadataJson(pubkey, Duration.ofSeconds(5)))
            assertEquals("new", store.getProfile(pubkey).name)
        } finally {
            manager.close()
            relay.stop()
        }
    }

    @Test
    fun profileComesFromTheRelaysAndUnknownKeysGetThePlaceholder() = runBlocking {
        val relay = LoopbackRelay().start()
        val author = Keys.generate()
        val client = ClientBuilder().signer(NostrSigner.keys(Keys.generate())).build()
        val manager = RelayManager(client, null, CoroutineScope(SupervisorJob() + Dispatchers.IO), null,
            ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            // Another client publishes the author's metadata to the relay.
            val other = ClientBuilder().signer(NostrSigner.keys(author)).build()
            other.addRelay(relay.url)
            other.connect()
            other.sendEvent(EventBuilder(Kind(0u), "{\"name\":\"alice\",\"about\":\"hi\"}").sign(NostrSigner.keys(author)))
            other.shutdown()

            val store = ProfileStore(manager, emptyList())
            val profile = store.refreshProfile(author.publicKey().toHex(), Duration.ofSeconds(10))
            assertEquals("alice", profile.name)
            assertEquals("hi", profile.about)

            val unknown = Keys.generate().publicKey().toHex()
            // A key nothing was published for gets a profile holding only the key, with no name.
            val placeholder = store.getProfile(unknown)
            assertEquals(unknown, placeholder.pubkey)
            assertNull(placeholder.name)
        } finally {
            manager.close()
            relay.stop()
        }
    }
}
