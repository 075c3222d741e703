/*
 * Tests NewTipCollector.collectNewTips(source, cursor, now, seen ids), which returns the new tips,
 * the cursor for the next run (latestAt) and the ids to remember. The first test gives it
 * SessionEvents over a NostrEngine that reads kind 9739 receipts from a loopback relay; the others
 * give it Receipts, an in-memory account that also records the times it was asked to refresh from.
 * The cursor is inclusive: a tip at exactly the cursor time counts as new.
 */
package unnamed

import android.app.Application
import com.melneno.nostr.NostrEngine
import com.melneno.stubs.relay.LoopbackRelay
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl
import rust.nostr.sdk.Tag
import rust.nostr.sdk.Timestamp

/** Job 33: which received tips are new since the last notification, and what is remembered for the next run. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class NewTipCollectorTest {
    /**
     * The session's events (what the tip check hands the collector) read the watcher's receipts
     * for the account from the relay: the new ones since the cursor, newest first, each with its
     * intent's note, amount and sender (none for an anonymous tip).
     */
    @Test
    fun sessionEventsReadTheWatchersReceiptsFromTheRelay() = runBlocking {
        val relay = LoopbackRelay().start()
        val me = Keys.generate()
        val engine = NostrEngine(Files.createTempDirectory("tips").toString(), LocalSigner(me.secretKey().toBech32()),
            Dispatchers.IO, listOf(relay.url))
        try {
            val watcher = Keys.generate()
            val tipper = Keys.generate()
            val client = ClientBuilder().signer(NostrSigner.keys(watcher)).build()
            client.addRelay(RelayUrl.parse(relay.url))
            client.connect()
            val mine = me.publicKey().toHex()
            // 64 hex characters, the length of an event id.
            val note = "ab".repeat(32)
            // Builds a kind 9738 intent signed by the tipper, with p and type tags plus the extra
            // tags, and wraps it as the description tag of a kind 9739 receipt signed by the
            // watcher at the given time.
            suspend fun receipt(at: Long, vararg tags: List<String>) {
                val intent = EventBuilder(Kind(9738u), "").tags((listOf(listOf("p", mine), listOf("type", "tip")) + tags)
                    .map { Tag.parse(it) }).sign(NostrSigner.keys(tipper))
                client.sendEvent(EventBuilder(Kind(9739u), "").tags(listOf(listOf("e", intent.id().toHex()), listOf("p", mine),
                    listOf("description", intent.asJson())).map { Tag.parse(it) }).customCreatedAt(Timestamp.fromSecs(at.toULong()))
                    .sign(NostrSigner.keys(watcher)))
            }
            // At 900 it is before the cursor of 1000 and must not appear in the batch.
            receipt(900, listOf("amount", "1"))
            receipt(1000, listOf("e", note), listOf("amount", "5000"))
            // An anonymous intent gives a tip with no sender, amount or note.
            receipt(2000, listOf("anon"))
            // Connects only once all three receipts are on the relay.
            engine.connect()

            val events = SessionEvents(engine, SessionLifecycle(CoroutineScope(Dispatchers.IO)))
            val batch = NewTipCollector.collectNewTips(events, 1000, 3000, emptySet())
            assertEquals(listOf(2000L, 1000L), batch.tips.map { it.createdAt })
            assertEquals(listOf(null, tipper.publicKey().toHex()), batch.tips.map { it.senderPubkey })
            assertEquals(listOf(null, 5000L), batch.tips.map { it.amount })
            assertEquals(listOf(null, note), batch.tips.map { it.noteId })
            assertEquals(watcher.publicKey().toHex(), batch.tips[0].watcherPubkey)
            // latestAt is the oldest new tip's time, 1000, not the newest, 2000.
            assertEquals(1000L, batch.latestAt)
        } finally {
            engine.disconnect()
            relay.stop()
        }
    }

    /**
     * Returns held unchanged from loadTips and records each refresh time.
     */
    private class Receipts(val held: List<TipReceipt>) : AccountKey {
        val refreshedFrom = ArrayList<Long>()
        override suspend fun refresh(since: Long) { refreshedFrom += since }
        override suspend fun loadTips() = held
    }

    /**
     * A null type makes a receipt that the collector leaves out.
     */
    private fun receipt(id: String, at: Long, type: TipType? = TipType.TIP) =
        TipReceipt(id, "watcher", null, "me", "sender", 5L, "intent-$id", type, at)

    @Test
    fun newTipsAreTheUnseenOnesSinceTheCursorNewestFirst() = runBlocking {
        val account = Receipts(listOf(receipt("old", 99), receipt("a", 100), receipt("seen", 150),
            receipt("untyped", 160, null), receipt("b", 200)))
        val batch = NewTipCollector.collectNewTips(account, 100, 300, setOf("seen"))
        // Refreshes from one second before the cursor: 100 gives 99.
        assertEquals(listOf(99L), account.refreshedFrom)
        // old is before the cursor, seen is already known and untyped has no type, so only b (200)
        // and a (100) remain, newest first.
        assertEquals(listOf("b", "a"), batch.tips.map { it.id })
        // The next run starts at the oldest new tip; its id is remembered so it is not told twice.
        assertEquals(100L, batch.latestAt)
        // The ids seen before come first, followed by the new ones, newest first.
        assertEquals(listOf("seen", "b", "a"), batch.ids.toList())

        // Without new tips the cursor stays where it was.
        assertEquals(100L, NewTipCollector.collectNewTips(account, 100, 300, batch.ids).latestAt)
    }

    @Test
    fun firstRunStartsAtNowAndAtMost200IdsAreKept() = runBlocking {
        val account = Receipts((1..5).map { receipt("n$it", 1000L + it) })
        // A cursor of 0 means the first run: nothing is reported, nothing is refreshed and the
        // cursor jumps to now (300).
        val first = NewTipCollector.collectNewTips(account, 0, 300, emptySet())
        assertEquals(listOf<TipReceipt>(), first.tips)
        assertEquals(300L, first.latestAt)
        assertEquals(listOf<Long>(), account.refreshedFrom)

        // 198 seen ids plus 5 new ones make 203, so the three oldest (s1 to s3) are dropped to
        // keep 200: s4 to s198 fill indices 0 to 194, then n5 down to n1 fill 195 to 199.
        val seen = (1..198).map { "s$it" }.toSet()
        val ids = NewTipCollector.collectNewTips(account, 1000, 2000, seen).ids.toList()
        assertEquals(200, ids.size)
        assertEquals(listOf("s4", "n5"), listOf(ids.first(), ids[195]))
        assertEquals("n1", ids.last())
    }
}
