/*
 * Tests that feed tabs written through FeedTabsSync are published to a loopback relay and restored
 * on a second device with the same keys. Each device call builds its own client, RelayManager and
 * preference-backed FeedTabsStore in a fresh temp directory, so devices share only the relay and
 * the keys. It registers the engine and directory for stop to clean up. current reads the sync's
 * present snapshot without writing anything. publishPayload plants a tab event with any JSON and
 * any timestamp, which sets up the clock-skew and unknown-version cases.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.melneno.stubs.relay.LoopbackRelay
import java.io.File
import java.nio.file.Files
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl
import rust.nostr.sdk.Tag
import rust.nostr.sdk.Timestamp

/** Job 11: feed tabs synced to relays as kind 30078 "melneno/feed-tabs" through FeedTabsSync. */
class FeedTabsSyncTest {
    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own relay, keys and
     * cleanup lists.
     */
    private val relay = LoopbackRelay().start()
    private val keys = Keys.generate()
    /**
     * Built from the same keys as every device's client, so the tab events that devices publish
     * and the payloads the tests plant carry this account's pubkey.
     */
    private val account = LocalSigner(keys.secretKey().toBech32())
    private val dirs = ArrayList<File>()
    private val engines = ArrayList<RelayManager>()

    /**
     * Closes every engine before stopping the relay they point at, then deletes the temp
     * directories that device created.
     */
    @After
    fun stop() = runBlocking {
        engines.forEach { it.close() }
        relay.stop()
        dirs.forEach { it.deleteRecursively() }
    }

    /**
     * With withRelay false the engine is started with no relay added, so a publish has nowhere to
     * go; failedPublishRollsBack relies on this.
     */
    private fun device(withRelay: Boolean = true): Pair<FeedTabsSync, FeedTabsStore> = runBlocking {
        val client = ClientBuilder().signer(NostrSigner.keys(keys)).build()
        val engine = RelayManager(client, null, CoroutineScope(SupervisorJob() + Dispatchers.IO), null,
            ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        if (withRelay) engine.addRelays(listOf(RelayUrl.parse(relay.url)))
        engine.start()
        engines.add(engine)
        val dir = Files.createTempDirectory("tabs").toFile().also { dirs.add(it) }
        val store = FeedTabsStore(PreferenceDataStoreFactory.create { File(dir, "tabs.preferences_pb") })
        FeedTabsSync(engine, account, store, listOf(relay.url), CoroutineScope(Dispatchers.IO), DebugListWriteLog) to store
    }

    /**
     * Keeps only kind 30078 events, the kind the tab payload travels as, so other traffic on the
     * relay does not affect the counts.
     */
    private fun tabEvents() = relay.events().filter { it.kind().asU16().toInt() == 30078 }

    /**
     * writeTabs hands its callback the current snapshot; returning null asks for no change, which
     * the sync must answer with WriteSkipped. The assertion therefore also checks that a read
     * through this helper publishes nothing.
     */
    private fun FeedTabsSync.current(): TabsSnapshot = runBlocking {
        var seen: TabsSnapshot? = null
        assertSame(WriteSkipped, writeTabs { seen = it; null })
        seen!!
    }

    private fun publishPayload(json: String, createdAt: Long) = runBlocking {
        // Encrypts the JSON to the account's own pubkey and adds the same d tag the sync uses,
        // with a chosen created_at, so a planted event looks like one another device published.
        engines.first().publishEvent(EventBuilder(Kind(30078u), account.encryptNip44(account.pubkey, json))
            .tags(listOf(Tag.parse(listOf("d", "melneno/feed-tabs"))))
            .customCreatedAt(Timestamp.fromSecs(createdAt.toULong())))
    }

    @Test
    fun tabsPublishedOnOneDeviceAreRestoredOnAnother() = runBlocking {
        val (first, _) = device()
        // The callback returns the new tab list paired with the new order; here the order differs
        // from the list to prove both are carried.
        assertSame(WriteDone, first.writeTabs { listOf("follows", "list:abc") to listOf("list:abc", "follows") })

        val event = tabEvents().single()
        // The event carries only its d tag, and the tab id does not appear in the content, so the
        // payload is not in plain text.
        assertEquals(listOf(listOf("d", "melneno/feed-tabs")), event.tags().toVec().map { it.asVec() })
        assertFalse(event.content().contains("list:abc"))

        // A second device with an empty store of its own can get these tabs only from the relay
        // event.
        val (second, store) = device()
        second.refreshTabs()
        val restored = second.current()
        assertEquals(listOf("follows", "list:abc"), restored.tabs)
        assertEquals(listOf("list:abc", "follows"), restored.order)
        // The restored snapshot keeps the event's created_at, and the same snapshot is saved to
        // the device's store.
        assertEquals(event.createdAt().asSecs().toLong(), restored.createdAt)
        assertEquals(restored, store.loadTabs(account.pubkey))
    }

    /** A write is stamped after the newest relay event, even one dated ahead of the clock. */
    @Test
    fun writeOutranksNewestRelayEvent() = runBlocking {
        val device = device().first
        // A timestamp 1000 seconds past the current clock, so a stamp taken from the clock alone
        // would sort before it.
        val ahead = System.currentTimeMillis() / 1000 + 1000
        publishPayload(Refresher.encodeTabs(listOf("follows"), emptyList()), ahead)
        device.refreshTabs()
        assertEquals(listOf("follows"), device.current().tabs)

        assertSame(WriteDone, device.writeTabs { listOf("follows", "global") to emptyList() })
        val published = tabEvents().single()
        // The write is stamped ahead + 1, one second after the newest event seen, rather than at
        // the current time.
        assertEquals(ahead + 1, published.createdAt().asSecs().toLong())
        // Unchanged tabs publish nothing.
        assertSame(WriteDone, device.writeTabs { it.tabs to it.order })
        // The same single event id as before means the unchanged write did not publish a second
        // event.
        assertEquals(published.id().toHex(), tabEvents().single().id().toHex())
    }

    /** A payload of an unknown version stops publishing; later writes are kept on the device only. */
    @Test
    fun unknownVersionKeepsWritesLocal() = runBlocking {
        val (device, store) = device()
        // A payload claiming version 2, still encrypted by publishPayload, which the sync reads as
        // a version it does not know.
        val unknown = publishPayload("{\"v\":2,\"tabs\":[\"x\"]}", System.currentTimeMillis() / 1000).eventId
        device.refreshTabs()
        assertSame(WriteDone, device.writeTabs { listOf("follows") to emptyList() })
        // The relay still holds only the planted event while the store has the new tabs, so the
        // write stayed on the device.
        assertEquals(unknown, tabEvents().single().id().toHex())
        assertEquals(listOf("follows"), store.loadTabs(account.pubkey)!!.tabs)
    }

    /** With no relay to take it, the write fails and the tabs stay as they were. */
    @Test
    fun failedPublishRollsBack() = runBlocking {
        val (device, store) = device(withRelay = false)
        // With no relay connected the write reports WriteFailed. The snapshot is still empty and
        // nothing was saved for the account.
        assertSame(WriteFailed, device.writeTabs { listOf("follows") to emptyList() })
        assertEquals(emptyList<String>(), device.current().tabs)
        assertEquals(null, store.loadTabs(account.pubkey))
    }
}
