/*
 * Tests resolving names and profiles for the keys that notes and lists refer to. withStore starts
 * a relay, publishes kind-0 metadata for two keys through throwaway clients, and syncs both into a
 * ProfileStore before running the body. The third key has no metadata anywhere. The first test
 * collects referenced keys from notes and resolves names through MetadataLoader. The second checks
 * how ProfileBatchLoader rebuilds a batch state from a requested key set.
 */
package unnamed

import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile
import com.melneno.stubs.relay.LoopbackRelay
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl

/**
 * Jobs 23/24: names and profiles of the keys notes and lists refer to, read through ProfileStore
 * from the loopback relay (MetadataLoader, ProfileNameResolver, ProfileBatchLoader).
 */
class ProfileNamesTest {
    private val alice = Keys.generate()
    private val bob = Keys.generate()
    /**
     * Only a hex public key with no metadata published, so it is the case the store knows nothing
     * about.
     */
    private val carol = Keys.generate().publicKey().toHex()

    private fun withStore(block: suspend (ProfileStore) -> Unit) = runBlocking {
        val relay = LoopbackRelay().start()
        val manager = RelayManager(ClientBuilder().signer(NostrSigner.keys(Keys.generate())).build(), null,
            CoroutineScope(SupervisorJob() + Dispatchers.IO), null, ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            // The second profile's display_name is a single space, which exercises the fallback to
            // the name expected below.
            for ((keys, json) in listOf(alice to "{\"name\":\"alice\",\"display_name\":\"Alice A\"}", bob to "{\"name\":\"bob\",\"display_name\":\" \"}")) {
                val other = ClientBuilder().signer(NostrSigner.keys(keys)).build()
                other.addRelay(relay.url)
                other.connect()
                other.sendEvent(EventBuilder(Kind(0u), json).sign(NostrSigner.keys(keys)))
                other.shutdown()
            }
            val store = ProfileStore(manager, emptyList())
            // Synced before the body runs, so both published profiles are already in the store
            // when the tests read it.
            store.syncProfiles(listOf(alice.publicKey().toHex(), bob.publicKey().toHex()))
            block(store)
        } finally {
            manager.close()
            relay.stop()
        }
    }

    /**
     * Ids come from content length, so two notes whose contents have the same length would share
     * an id. A note that reposts another gets kind 6, otherwise kind 1.
     */
    private fun note(content: String, mentions: List<String>, reposted: Note? = null) =
        Note("id" + content.length, carol, content, 1L, if (reposted == null) 1 else 6, null, null, reposted, mentions)

    @Test
    fun namesOfReferencedKeysComeThroughTheLoader() = withStore { store ->
        val a = alice.publicKey().toHex()
        val b = bob.publicKey().toHex()
        // Keys come from three places: a nostr: bech32 mention in the outer content, the reposted
        // note's mention list, and the notes' author carol. The bech32 mention must come out as
        // hex.
        val notes = listOf(note("hi nostr:" + alice.publicKey().toBech32(), emptyList(), note("x", listOf(b, carol))))
        val keys = ProfileNameResolver.collectReferencedKeys(notes)
        assertEquals(setOf(a, b, carol), keys)

        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val loader = MetadataLoader(store, scope, Dispatchers.IO)
        // The flow emits the key list once.
        loader.enqueue(flowOf(keys.toList()))
        // The display name wins, a blank one falls back to the name, a key with neither is left out.
        val names = withTimeout(10_000) { loader.metadata.first { it.isNotEmpty() } }
        assertEquals(mapOf(a to "Alice A", b to "bob"), names)
        // Seen ids are not asked again: the batch succeeds and the map stays as it is.
        assertTrue(loader.fetchNewMetadata(listOf(a, carol)))
        assertEquals(names, loader.metadata.value)
        // Cancels the loader's coroutines so they do not outlive the test. It runs only if the
        // assertions above pass.
        scope.cancel()
    }

    @Test
    fun batchShowsExactlyTheRequestedKeysAndKeepsShownProfiles() = withStore { store ->
        val a = alice.publicKey().toHex()
        val shown = Profile(carol, "shown", null, null, null, null, null, null)
        // The starting state shows carol with a known profile and an extra key "dd" that is not
        // requested again.
        val state = MutableStateFlow(ProfileBatchState(listOf(ProfileBatchEntry(carol, shown), ProfileBatchEntry("dd", Profile.Companion.fromPubkey("dd")))))
        // The assertion below shows the Triple's second and third parts coming back as onResume
        // true and hasResume false.
        ProfileBatchLoader(store, state).load(Triple(setOf(a, carol), true, false))
        val result = state.value
        // The result follows the requested set's order, and "dd" is dropped because it was not
        // requested.
        assertEquals(listOf(a, carol), result.entries.map { it.pubkey })
        assertEquals("alice", result.entries[0].profile.name)
        // The store knows nothing of carol, so its placeholder does not replace the shown profile.
        assertEquals(shown, result.entries[1].profile)
        assertTrue(result.onResume && !result.hasResume)
    }
}
