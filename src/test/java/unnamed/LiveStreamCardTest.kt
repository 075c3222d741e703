/*
 * Publishes a kind 30311 event to a LoopbackRelay, reads it back through RelayManager and
 * RelayEventCache, and checks the fields that LiveStream.Companion.parse produces. The other tests
 * build AddressEvent values through the event helper and check the parser's rules for status,
 * image URLs, host, participant count and content warning.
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
import org.junit.Assert.assertNull
import org.junit.Test
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl
import rust.nostr.sdk.Tag

/**
 * Job 19: a live activity (kind 30311) resolved through RelayEventCache from the relay is parsed
 * by EventParser into the LiveStream a live card shows; then the parser's rules.
 */
class LiveStreamCardTest {
    /**
     * 64 uppercase hex characters; the parser must give the host back in lowercase.
     */
    private val hostKey = "AB".repeat(32)

    /**
     * Each vararg is one tag as a list of strings; the author is the literal author and kind
     * defaults to 30311, so tests vary only the tags or the kind.
     */
    private fun event(vararg tags: List<String>, kind: Int = 30311) =
        AddressEvent("id", kind, "author", "d", 50L, tags.toList(), "")

    @Test
    fun liveEventFromRelayBecomesLiveCardState() = runBlocking {
        val relay = LoopbackRelay().start()
        val author = Keys.generate()
        val tags = listOf(listOf("d", "show"), listOf("title", "Morning show"), listOf("status", "LIVE"),
            listOf("image", "https://cdn.example.org/a.jpg"), listOf("thumb", "https://192.168.1.5/t.jpg"),
            listOf("p", hostKey, "", "Host"), listOf("current_participants", "42"))
        val writer = ClientBuilder().build()
        writer.addRelay(relay.url)
        writer.connect()
        writer.sendEvent(EventBuilder(Kind(30311u), "").tags(tags.map { Tag.parse(it) }).sign(NostrSigner.keys(author)))
        // The writer is shut down before reading, so the event has to come back from the relay
        // itself.
        writer.shutdown()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // A separate client and scope read the event back; finally closes the manager, cancels the
        // scope and stops the relay even when an assertion fails.
        val manager = RelayManager(ClientBuilder().build(), null, scope, null, ConcurrentHashMap.newKeySet(),
            Dispatchers.IO, null, false, null)
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            val ref = AddressRef(30311, author.publicKey().toHex(), "show")
            // resolve looks the event up by kind, author and d tag; the cast fails the test unless
            // it returns AddressFound.
            val found = RelayEventCache({ false }, null, manager, { }).resolve(ref, false) as AddressFound
            val live = LiveStream.Companion.parse(found.event)!!
            assertEquals("Morning show", live.title)
            // Status LIVE in uppercase still parses, so the status match ignores case.
            assertEquals(SessionState4.LIVE, live.status)
            assertEquals("https://cdn.example.org/a.jpg", live.image)
            assertNull(live.thumb)
            assertEquals(hostKey.lowercase(), live.host)
            assertEquals(42, live.currentParticipants)
            assertEquals(found.event.createdAt, live.createdAt)
        } finally {
            manager.close()
            scope.cancel()
            relay.stop()
        }
    }

    @Test
    fun statusOtherThanPlannedOrLiveIsEnded() {
        val parser = LiveStream.Companion
        assertEquals(SessionState4.PLANNED, parser.parse(event(listOf("status", "Planned")))!!.status)
        assertEquals(SessionState4.ENDED, parser.parse(event(listOf("status", "paused")))!!.status)
        // Planned in any case maps to PLANNED, while paused or a missing status tag maps to ENDED;
        // a kind other than 30311 gives null.
        assertEquals(SessionState4.ENDED, parser.parse(event())!!.status)
        assertNull(parser.parse(event(listOf("status", "live"), kind = 30023)))
    }

    @Test
    fun imagesOnlyHttpsOnPublicHosts() {
        val parser = LiveStream.Companion
        for (url in listOf("https://localhost/a.png", "https://10.0.0.7/a.png", "https://printer.local/a.png",
                "https://router/a.png", "http://cdn.example.org/a.png", "not a url")) {
            // Refused: localhost, private addresses, .local names, single-label hosts, plain http
            // and non-URLs.
            assertNull(url, parser.parse(event(listOf("image", url)))!!.image)
        }
        // Surrounding whitespace is trimmed before the URL is checked.
        assertEquals("https://cdn.example.org/a.png", parser.parse(event(listOf("image", " https://cdn.example.org/a.png ")))!!.image)
    }

    @Test
    fun hostCountAndWarningRules() {
        val parser = LiveStream.Companion
        val s = parser.parse(event(listOf("p", "abc", "", "host"), listOf("current_participants", "10000001"),
            listOf("content-warning")))!!
        // The p tag with key abc is not taken, so the host falls back to the event's author.
        assertEquals("author", s.host)
        // 10000001 and -1 both give null, so counts outside the allowed range are dropped rather
        // than clamped.
        assertNull(s.currentParticipants)
        // A content-warning tag without a value gives an empty warning, a value is kept as it is,
        // and no tag gives null.
        assertEquals("", s.contentWarning)
        val t = parser.parse(event(listOf("current_participants", "-1"), listOf("content-warning", "flashing")))!!
        assertNull(t.currentParticipants)
        assertEquals("flashing", t.contentWarning)
        assertNull(parser.parse(event())!!.contentWarning)
    }
}
