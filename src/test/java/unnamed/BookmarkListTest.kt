/*
 * Drives the encrypted bookmark sync against an in-process loopback relay. A RelayManager
 * connected to that relay first publishes an older kind 10003 list holding one public "e" tag. The
 * client's local store is then wiped, so the ContactListSync built over kind 10003 with prefix "e"
 * can only learn that list from the relay. Each submit is checked twice: against the sync's own
 * state flow, and against the newest event the relay stores, reading its public tags and its
 * content decrypted with the same account's key. The manager and relay are closed in a finally
 * block so a failed assertion does not leave them running.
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
import org.junit.Test
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl
import rust.nostr.sdk.Tag
import rust.nostr.sdk.Timestamp

/**
 * Job 26: the bookmark list (kind 10003, "e" tags) through the same list sync, which NoteResolver
 * sets up with kind 10003 and prefix "e": a public bookmark made elsewhere stays public, a new one
 * goes into the encrypted part, and removing the public one drops its tag.
 */
class BookmarkListTest {
    /**
     * Two 64-character values shaped like hex event ids, used only as bookmark entries in tags and
     * encrypted content.
     */
    private val note1 = "a".repeat(64)
    private val note2 = "b".repeat(64)

    @Test
    fun bookmarkAddAndRemoveOnKind10003() = runBlocking {
        val relay = LoopbackRelay().start()
        val keys = Keys.generate()
        val account = LocalSigner(keys.secretKey().toBech32())
        val client = ClientBuilder().signer(NostrSigner.keys(keys)).build()
        val manager = RelayManager(client, null, CoroutineScope(SupervisorJob() + Dispatchers.IO), null,
            ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            // An older list made by another client, with one public bookmark.
            val now = System.currentTimeMillis() / 1000
            // The list is backdated 60 seconds, so every list the sync later publishes with the
            // clock's now has a larger created_at, which the maxByOrNull lookups below rely on to
            // find the latest one.
            manager.publishEvent(EventBuilder(Kind(10003u), "").tags(listOf(Tag.parse(listOf("e", note1))))
                .customCreatedAt(Timestamp.fromSecs((now - 60).toULong())))
            // An empty filter deletes everything the client cached, including the list just sent,
            // so the sync has to read it back from the relay.
            client.database().delete(rust.nostr.sdk.Filter())

            // The clock is pinned to the same now used for the backdated list, and each submit
            // publishes through the same manager that reaches the loopback relay.
            val bookmarks = ContactListSync(manager, account, 10003, "e", Clock { now },
                { builder -> manager.publishEvent(builder) }, Duration.ofSeconds(5), Duration.ofSeconds(3),
                CoroutineScope(SupervisorJob() + Dispatchers.IO), { }, android.app.Application())

            assertEquals(SubmitResult.SUCCESS, bookmarks.submit(note2, true))
            // The new bookmark is listed ahead of the one that was already public, giving [note2,
            // note1].
            assertEquals(listOf(note2, note1), bookmarks.state.value.synced)
            var newest = relay.events().maxByOrNull { it.createdAt().asSecs() }!!
            // The public tag made elsewhere is carried over unchanged, while note2 appears only in
            // the content, which decrypts to a JSON array of tag arrays.
            assertEquals(listOf(listOf("e", note1)), newest.tags().toVec().map { it.asVec() })
            assertEquals("[[\"e\",\"$note2\"]]", account.decryptLocal(account.pubkey, newest.content()))

            // Passing false removes note1, the bookmark that lives in the public tags rather than
            // the encrypted part.
            assertEquals(SubmitResult.SUCCESS, bookmarks.submit(note1, false))
            assertEquals(listOf(note2), bookmarks.state.value.synced)
            newest = relay.events().maxByOrNull { it.createdAt().asSecs() }!!
            assertEquals(10003, newest.kind().asU16().toInt())
            // No tags remain, so the public entry was dropped; note2 stays in the synced state
            // above.
            assertEquals(emptyList<List<String>>(), newest.tags().toVec().map { it.asVec() })
        } finally {
            manager.close()
            relay.stop()
        }
    }
}
