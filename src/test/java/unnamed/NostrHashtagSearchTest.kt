/*
 * Checks NostrHashtagSearch against a LoopbackRelay. Three kind 1 notes are published through
 * RelayManager, only one with a t tag, then a full-text search and a hashtag filter must each pick
 * out the right subset. The scope is shared by the manager and the search, and is cancelled in
 * finally after the manager closes.
 */
package unnamed

import com.melneno.nostr.model.Note
import com.melneno.stubs.relay.LoopbackRelay
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.emptyFlow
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
 * Job 20: NIP-50 note search and hashtag browsing through NostrHashtagSearch and the relay engine
 * against the loopback relay.
 */
class NostrHashtagSearchTest {

    @Test
    fun searchAndHashtagReturnMatchingNotes() = runBlocking {
        val relay = LoopbackRelay().start()
        val author = Keys.generate()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val manager = RelayManager(ClientBuilder().signer(NostrSigner.keys(author)).build(), null, scope, null,
            ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            val tagged = manager.publishEvent(EventBuilder(Kind(1u), "monero tips on #nostr")
                .tags(listOf(Tag.parse(listOf("t", "nostr")))))
            val plain = manager.publishEvent(EventBuilder(Kind(1u), "monero without tags"))
            manager.publishEvent(EventBuilder(Kind(1u), "something else"))

            // This RelayConfig2 yields no URLs; the relay to search is passed straight to
            // searchNotes instead.
            val search = NostrHashtagSearch(manager, object : RelayConfig2 {
                override val relayUrls = emptyFlow<List<String>>()
            }, scope)
            // The query has surrounding spaces and a capital M, yet both notes containing monero
            // are expected back. The expected result thus requires trimming and case-insensitive
            // matching, while something else matches neither.
            val found = search.searchNotes(10, " Monero ", listOf(relay.url))
            assertNull(found.error)
            assertEquals(setOf(tagged.eventId, plain.eventId), found.notes.map { (it as Note).id }.toSet())

            // Hashtag browsing matches the lowercased tag only.
            val byTag = manager.fetchEvents(NostrHashtagSearch.hashtagFilter("Nostr", null))
            // Only tagged carries the t tag nostr. hashtagFilter is given the capitalized Nostr
            // and still finds it, and plain stays out because it has no t tag.
            assertEquals(listOf(tagged.eventId), byTag.map { it.id().toHex() })
        } finally {
            manager.close()
            scope.cancel()
            relay.stop()
        }
    }
}
