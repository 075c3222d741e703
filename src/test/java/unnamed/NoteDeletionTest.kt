/*
 * Simulates two devices of one owner, each a RelayManager signing with the owner's keys and added
 * to the same LoopbackRelay. The phone publishes a note and deletes it through
 * NostrEventPublisher. The tablet must pull the note into its own store before the deletion
 * exists. After the deletion, the tablet runs the repository's chunked fetch by note id, and must
 * then hold the kind 5 event and stop returning the note.
 */
package unnamed

import com.melneno.stubs.relay.LoopbackRelay
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Supplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl

/**
 * Job 16: deleting an own note. The kind-5 deletion NostrEventPublisher sends reaches the relay,
 * and on another device NostrRepository's deletion sync (fetchInChunks by note id) brings it into
 * the local store, after which the note no longer comes out of the repository.
 */
class NoteDeletionTest {
    /**
     * This checkpoint store remembers nothing, so every sync in this test starts with no previous
     * time.
     */
    private val noCheckpoints = object : SyncCheckpointStore {
        override fun lastSyncedAt(key: String): Long? = null
        override fun markSynced(key: String, at: Long) {}
    }

    /**
     * Each device gets its own client, scope and key set but the same owner keys, so both treat
     * the note as the owner's own.
     */
    private suspend fun device(owner: Keys, relay: LoopbackRelay): RelayManager {
        val manager = RelayManager(ClientBuilder().signer(NostrSigner.keys(owner)).build(), LocalSigner(owner.secretKey().toHex()),
            CoroutineScope(SupervisorJob() + Dispatchers.IO), NostrSigner.keys(owner), ConcurrentHashMap.newKeySet(),
            Dispatchers.IO, null, false, null)
        manager.addRelays(listOf(RelayUrl.parse(relay.url)))
        manager.start()
        manager.ensureConnected(listOf(relay.url))
        return manager
    }

    @Test
    fun deletionReachesTheRelayAndSyncsToAnotherDevice() = runBlocking {
        val relay = LoopbackRelay().start()
        val owner = Keys.generate()
        val phone = device(owner, relay)
        val tablet = device(owner, relay)
        try {
            val publisher = NostrEventPublisher(phone, listOf(relay.url), { false }, { 0 })
            publisher.publishNote("posted by mistake", emptyList(), false, false)
            // Reads back the note just published on the phone; single() fails the test if it is
            // missing or appears twice.
            val note = NostrRepository(phone, Supplier { emptySet<String>() }, noCheckpoints)
                .fetchRecent(owner.publicKey().toHex(), 10).single()

            // The tablet gets the note before it is deleted, and its repository shows it.
            tablet.fetchEvents(Filter().author(owner.publicKey()).kind(Kind(1u)), Duration.ofSeconds(5))
            val onTablet = NostrRepository(tablet, Supplier { emptySet<String>() }, noCheckpoints)
            assertEquals(listOf(note.id), onTablet.fetchRecent(owner.publicKey().toHex(), 10).map { it.id })

            val result = publisher.deleteNote(note)!!

            assertEquals(listOf(relay.url), result.successRelays)
            val deletion = relay.events().single { it.kind().asU16().toInt() == 5 }
            // The deletion carries exactly two tags: an e tag naming the note and a k tag naming
            // its kind, 1.
            assertEquals(listOf(listOf("e", note.id), listOf("k", "1")), deletion.tags().toVec().map { it.asVec() })

            // The tablet's sync asks the relay for deletions by note id. The deletion then appears
            // in the tablet's store, and fetchRecent leaves the note out.
            onTablet.fetchInChunks(arrayListOf(note.id))
            assertEquals(listOf(deletion.id().toHex()), tablet.fetchEvents(Filter().kind(Kind(5u))).map { it.id().toHex() })
            assertEquals(emptyList<String>(), onTablet.fetchRecent(owner.publicKey().toHex(), 10).map { it.id })
        } finally {
            phone.close()
            tablet.close()
            relay.stop()
        }
    }
}
