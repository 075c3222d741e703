/*
 * Writes reactions and a repost to a loopback relay with a separate client. It then runs
 * OwnReactionsFetcher through a RelayManager signed in as the same account and checks the reaction
 * map, the set of found note ids and the sync mark written to a JSON file.
 */
package unnamed

import com.melneno.stubs.relay.LoopbackRelay
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl
import rust.nostr.sdk.Tag

/**
 * Job 15: the user's own likes and reposts (OwnReactionsFetcher), read from the relay so the action
 * row shows which notes they reacted to, with what, and which they reposted; a completed refresh
 * records a sync checkpoint for the relay set.
 */
class OwnReactionsTest {
    @Test
    fun ownReactionAndRepostAreFound() = runBlocking {
        val relay = LoopbackRelay().start()
        val me = Keys.generate()
        val other = Keys.generate()
        // Any 64-character hex strings serve as target note ids; the notes themselves never have
        // to exist on the relay.
        val liked = "a".repeat(64)
        val reposted = "b".repeat(64)
        val writer = ClientBuilder().build()
        writer.addRelay(relay.url)
        writer.connect()
        writer.sendEvent(EventBuilder(Kind(7u), "🤙").tags(listOf(Tag.parse(listOf("e", liked)))).sign(NostrSigner.keys(me)))
        writer.sendEvent(EventBuilder(Kind(6u), "").tags(listOf(Tag.parse(listOf("e", reposted)))).sign(NostrSigner.keys(me)))
        // The other key's "+" reaction targets the reposted note but must not show up, so that
        // note's entry has no reaction, only the repost flag.
        writer.sendEvent(EventBuilder(Kind(7u), "+").tags(listOf(Tag.parse(listOf("e", reposted)))).sign(NostrSigner.keys(other)))
        writer.shutdown()

        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // The signer holds the same account that wrote the like and the repost above.
        val manager = RelayManager(ClientBuilder().build(), LocalSigner(me.secretKey().toBech32()), scope, null,
            ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        val marks = JsonMarkFile(File.createTempFile("sync-marks", ".json"))
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            val fetcher = OwnReactionsFetcher(manager, scope, RelayReadiness(manager), marks)
            fetcher.fetchOwnReactions(true)

            assertEquals(mapOf(liked to OwnReaction("🤙", false), reposted to OwnReaction(null, true)), fetcher.entries.value)
            assertEquals(setOf(liked, reposted), fetcher.foundIds.value)
            // The mark is looked up under the key cacheKey derives from the manager's active
            // relays, the relay set the refresh read from.
            assertNotNull(marks.lastSyncedAt(OwnReactionsFetcher.cacheKey(manager.getActiveRelays())))
        } finally {
            manager.close()
            scope.cancel()
            relay.stop()
        }
    }
}
