/*
 * Tests following through ProfileLoader against a loopback relay, then reading the follow graph
 * back through TipFetcher. engine builds a RelayManager that signs with the test keys and uses
 * only the loopback relay. loader wires a ProfileLoader for one profile pubkey, with TipFetcher
 * over mute-list authors from a kind 10000 ContactListSync for reads, FollowSync for the follow
 * publish, and a Gate that allows or blocks sends. earlier is a pubkey planted in an older contact
 * list, and target is the pubkey being followed.
 */
package unnamed

import com.melneno.app.R
import com.melneno.stubs.relay.LoopbackRelay
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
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
import rust.nostr.sdk.Tag
import rust.nostr.sdk.Timestamp

/**
 * Job 24: follow through ProfileLoader, which publishes a kind-3 contact list through FollowSync,
 * and the follow graph read back from kind-3 lists through TipFetcher against the loopback relay.
 */
class FollowListTest {
    private val earlier = Keys.generate().publicKey().toHex()
    private val target = Keys.generate().publicKey().toHex()

    /**
     * sendAllowed is fixed at construction; each test picks an open or closed gate.
     */
    private class Gate(allowed: Boolean) : NetworkState {
        override val sendAllowed: StateFlow<Boolean> = MutableStateFlow(allowed)
    }

    private suspend fun engine(keys: Keys, relay: LoopbackRelay): RelayManager {
        val client = ClientBuilder().signer(NostrSigner.keys(keys)).build()
        val manager = RelayManager(client, null, CoroutineScope(SupervisorJob() + Dispatchers.IO), null,
            ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        // The indexer relay stays out of the run, as a relay the user excluded.
        manager._excludedRelayUrls = setOf(RelayManager.normalizeRelayUrl(ProfileStore.defaultRelays.single()))
        manager.addRelays(listOf(RelayUrl.parse(relay.url)))
        manager.start()
        return manager
    }

    /**
     * Each call builds new scopes and a new ContactListSync. Both clocks give the current time in
     * whole seconds.
     */
    private fun loader(pubkey: String, manager: RelayManager, account: LocalSigner, gate: NetworkState) = ProfileLoader(
        pubkey, TipFetcher(manager, MuteListAuthors(ContactListSync(manager, account, 10000, "p", Clock { System.currentTimeMillis() / 1000 },
            { manager.publishEvent(it) }, Duration.ofSeconds(5), Duration.ofSeconds(8), CoroutineScope(SupervisorJob() + Dispatchers.IO),
            { }, android.app.Application()))), Clock { System.currentTimeMillis() / 1000 },
        CoroutineScope(SupervisorJob() + Dispatchers.IO), FollowSync(manager, account), gate)

    @Test
    fun followPublishesAContactListWithTheNewFollowKeepingTheOthers() = runBlocking {
        val relay = LoopbackRelay().start()
        val keys = Keys.generate()
        val account = LocalSigner(keys.secretKey().toBech32())
        val manager = engine(keys, relay)
        try {
            val now = System.currentTimeMillis() / 1000
            // A kind 3 contact list 100 seconds old that lists only earlier, signed by the
            // manager's client, which uses the account's keys. The follow must keep this entry.
            manager.publishEvent(EventBuilder(Kind(3u), "").tags(listOf(Tag.parse(listOf("p", earlier))))
                .customCreatedAt(Timestamp.fromSecs((now - 100).toULong())))

            val profile = loader(target, manager, account, Gate(true))
            val followed = CompletableDeferred<String>()
            // The callback receives the followed pubkey, completing the deferred the test waits
            // on.
            profile.follow(target) { followed.complete(it) }
            assertEquals(target, withTimeout(15_000) { followed.await() })

            // The newest kind 3 event by created_at must list earlier first and then target, so
            // the follow appended to the existing tags.
            val newest = relay.events().filter { it.kind().asU16().toInt() == 3 }.maxByOrNull { it.createdAt().asSecs() }!!
            assertEquals(listOf(listOf("p", earlier), listOf("p", target)), newest.tags().toVec().map { it.asVec() })

            // The target's followers now include the account; the account's follows include both.
            profile.fetchFollowers()
            assertEquals(listOf(account.pubkey),
                withTimeout(15_000) { profile.state.first { it.followers.pubkeys.isNotEmpty() } }.followers.pubkeys)
            // A loader on the account's own profile; its following list, read until exhausted, is
            // expected as target then earlier.
            val own = loader(account.pubkey, manager, account, Gate(true))
            own.fetchContacts()
            assertEquals(listOf(target, earlier),
                withTimeout(15_000) { own.state.first { it.following.exhausted } }.following.pubkeys)
        } finally {
            manager.close()
            relay.stop()
        }
    }

    @Test
    fun blockedSendsPublishNothingAndSayWhy() = runBlocking {
        val relay = LoopbackRelay().start()
        val keys = Keys.generate()
        val account = LocalSigner(keys.secretKey().toBech32())
        val manager = engine(keys, relay)
        try {
            // With the gate closed, follow must publish nothing: the loader's flow holds the
            // blocked-send message, the contact set stays empty, and the relay has no events at
            // all.
            val profile = loader(target, manager, account, Gate(false))
            profile.follow(target) { }
            assertEquals(StringResource(R.string.send_blocked_tor, emptyList<Any>()), profile.flow.value)
            assertTrue(profile.contactsSet.value.isEmpty())
            assertTrue(relay.events().isEmpty())
        } finally {
            manager.close()
            relay.stop()
        }
    }
}
