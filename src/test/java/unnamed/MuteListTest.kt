/*
 * Tests ContactListSync set up as a mute list, publishing and reading kind 10000 events whose
 * entries are "p" tags, on top of RelayManager. engine() builds a manager that signs with the
 * given keys and is started against the loopback relay, and muteList() wraps a manager with a
 * clock in seconds, publishing through manager.publishEvent, two timeouts and its own scope. One
 * test has no relay and expects nothing to be published; the other publishes from one manager and
 * reads and changes the list from a second manager with the same keys.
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl

/**
 * Job 27: the mute list (kind 10000) through ContactListSync against the loopback relay; a muted
 * account goes into the encrypted private part.
 */
class MuteListTest {
    /**
     * A random public key in hex, shared by both tests as the account to mute.
     */
    private val muted = Keys.generate().publicKey().toHex()

    /**
     * The relay is added before start(), so the manager connects to it when it starts.
     */
    private suspend fun engine(keys: Keys, relay: LoopbackRelay): RelayManager {
        val client = ClientBuilder().signer(NostrSigner.keys(keys)).build()
        val manager = RelayManager(client, null, CoroutineScope(SupervisorJob() + Dispatchers.IO), null,
            ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        manager.addRelays(listOf(RelayUrl.parse(relay.url)))
        manager.start()
        return manager
    }

    /**
     * 10000 is the event kind and "p" the tag name for each entry; the clock is Unix seconds.
     */
    private fun muteList(manager: RelayManager, account: LocalSigner) = ContactListSync(
        manager, account, 10000, "p", Clock { System.currentTimeMillis() / 1000 },
        { builder -> manager.publishEvent(builder) }, Duration.ofSeconds(5), Duration.ofSeconds(8),
        CoroutineScope(SupervisorJob() + Dispatchers.IO), { }, android.app.Application())

    /** With no relay known, the list counts as not loaded, and no mute may overwrite it. */
    @Test
    fun withoutRelaysNothingIsPublished() = runBlocking {
        // The client and LocalSigner share one key, so the events the relay stores are authored by
        // the account that encrypts the list.
        val keys = Keys.generate()
        val account = LocalSigner(keys.secretKey().toBech32())
        val client = ClientBuilder().signer(NostrSigner.keys(keys)).build()
        val manager = RelayManager(client, null, CoroutineScope(SupervisorJob() + Dispatchers.IO), null,
            ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        try {
            manager.start()
            val list = muteList(manager, account)
            assertEquals(SubmitResult.NOT_LOADED, list.submit(muted, true))
            // The list stays empty and both flags stay false, because nothing was loaded.
            assertEquals(Snapshot(emptyList(), false, false), list.state.value)
            // An empty filter would match any event, so an empty result means the manager holds
            // none.
            assertTrue(manager.fetchEvents(rust.nostr.sdk.Filter()).isEmpty())
        } finally {
            manager.close()
        }
    }

    @Test
    fun mutedAccountGoesIntoTheEncryptedPartAndLoadsElsewhere() = runBlocking {
        val relay = LoopbackRelay().start()
        val keys = Keys.generate()
        val account = LocalSigner(keys.secretKey().toBech32())
        val first = engine(keys, relay)
        val second = engine(keys, relay)
        try {
            assertEquals(SubmitResult.SUCCESS, muteList(first, account).submit(muted, true))

            // single() fails unless the relay holds exactly one event.
            val stored = relay.events().single()
            assertEquals(10000, stored.kind().asU16().toInt())
            assertTrue(stored.tags().toVec().isEmpty())
            assertFalse(stored.content().contains(muted))
            // Decrypting with the account's own public key shows the private part is encrypted to
            // itself; the plaintext is a JSON array of tags.
            assertEquals("[[\"p\",\"$muted\"]]", account.decryptLocal(account.pubkey, stored.content()))

            val elsewhere = muteList(second, account)
            // Loading through the second manager proves the list comes from the relay and not from
            // local state; both flags then read true.
            elsewhere.refresh(true)
            assertEquals(Snapshot(listOf(muted), true, true), elsewhere.state.value)

            // Unmuting publishes a newer list without the account.
            assertEquals(SubmitResult.SUCCESS, elsewhere.submit(muted, false))
            assertEquals(emptyList<String>(), elsewhere.state.value.synced)
            // Picks the event with the latest created_at, since the relay may still hold the first
            // list as well.
            val newest = relay.events().maxByOrNull { it.createdAt().asSecs() }!!
            assertEquals("[]", account.decryptLocal(account.pubkey, newest.content()))
        } finally {
            first.close()
            second.close()
            relay.stop()
        }
    }
}
