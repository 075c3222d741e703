package unnamed

import com.melneno.stubs.relay.LoopbackRelay
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.ClientOptions
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl
import rust.nostr.sdk.Timestamp

/**
 * Job 51: the relay engine against the loopback relay, as NostrClientLauncher sets it up (a
 * client with a signer, a RelayManager on an IO scope, no proxy), then start, publish and read back.
 */
class RelayManagerTest {
    private fun engine(): RelayManager {
        val client = ClientBuilder().signer(NostrSigner.keys(Keys.generate())).build()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        return RelayManager(client, null, scope, null, ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
    }

    @Test
    fun publishedNoteComesBackThroughSubscriptionAndFetch() = runBlocking {
        val relay = LoopbackRelay().start()
        val manager = engine()
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            val received = async(start = CoroutineStart.UNDISPATCHED) { manager.receivedEvents.first() }
            val subscriptionId = manager.subscribe(Filter().kind(Kind(1u)))

            val result = manager.publishEvent(EventBuilder(Kind(1u), "hello loopback"))
            assertEquals(listOf(relay.url), result.successRelays)
            assertEquals(1, relay.events().size)

            // The relay sends the note to the standing subscription; the engine decodes and hands it on.
            val event = withTimeout(10_000) { received.await() }
            assertEquals(result.eventId, event.event.id().toHex())
            assertEquals("hello loopback", event.parsed.content)
            assertEquals(subscriptionId, event.subscriptionId)
            assertEquals(relay.url, event.relayUrl)

            // A fetch reads the connected relays until their EOSE.
            val fetched = manager.fetchEvents(Filter().kind(Kind(1u)), Duration.ofSeconds(5))
            assertEquals(listOf(result.eventId), fetched.map { it.id().toHex() })
        } finally {
            manager.close()
            relay.stop()
        }
    }

    /**
     * A collector of observeEvents (the tips' live totals) and the engine's own delivery into
     * receivedEvents both see every note the relay sends.
     */
    @Test
    fun observedEventsAreAlsoReceived() = runBlocking {
        val relay = LoopbackRelay().start()
        val manager = engine()
        val observer = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            val observed = ConcurrentHashMap.newKeySet<String>()
            observer.launch { manager.observeEvents().collect { observed.add(it.id().toHex()) } }
            val received = async(start = CoroutineStart.UNDISPATCHED) { manager.receivedEvents.take(3).toList() }
            manager.subscribe(Filter().kind(Kind(1u)))
            delay(500)

            val sent = (1..3).map { manager.publishEvent(EventBuilder(Kind(1u), "note $it")).eventId }
            assertEquals(sent.toSet(), withTimeout(10_000) { received.await() }.map { it.event.id().toHex() }.toSet())
            withTimeout(10_000) { while (observed.size < 3) delay(50) }
            assertEquals(sent.toSet(), observed.toSet())
        } finally {
            observer.cancel()
            manager.close()
            relay.stop()
        }
    }

    /**
     * OK tracking: fetchRelayStatuses waits for each connected relay's OK, which RelayEventHandler
     * files under the event id; a refusing relay is reported with the relay's own reason.
     */
    @Test
    fun publishStatusesFollowTheRelaysOkAnswers() = runBlocking {
        val open = LoopbackRelay().start()
        val closed = LoopbackRelay(requireAuth = true).start()
        val client = ClientBuilder().signer(NostrSigner.keys(Keys.generate()))
            .opts(ClientOptions().automaticAuthentication(false)).build()
        val manager = RelayManager(client, null, CoroutineScope(SupervisorJob() + Dispatchers.IO), null,
            ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        try {
            manager.addRelays(listOf(RelayUrl.parse(open.url), RelayUrl.parse(closed.url)))
            manager.start()
            val result = manager.fetchRelayStatuses(EventBuilder(Kind(1u), "tracked"), Duration.ofSeconds(5))
            assertEquals(listOf(open.url), result.successRelays)
            assertEquals(mapOf(closed.url to "auth-required: authenticate first"), result.failedRelays)
            assertEquals(result, manager.publishResults[result.eventId])
            assertTrue(manager.pendingRequests.isEmpty())
        } finally {
            manager.close()
            open.stop()
            closed.stop()
        }
    }

    /**
     * NIP-42 through NostrClientLauncher's wiring: the signer answers AUTH only for the account's
     * own relays (RelayManager.isOwnListRelay), so a note reaches the own relay and not another
     * relay that demands auth.
     */
    @Test
    fun launcherEngineAuthenticatesOnlyToOwnRelays() = runBlocking {
        val own = LoopbackRelay(requireAuth = true).start()
        val other = LoopbackRelay(requireAuth = true).start()
        val account = LocalSigner(Keys.generate().secretKey().toBech32())
        val dir = java.nio.file.Files.createTempDirectory("relay-engine").toString()
        val manager = NostrClientLauncher(dir, account, null, Dispatchers.IO, true, listOf(account.pubkey)).run()
        try {
            manager.updateRelays(listOf(own.url))
            val otherUrl = RelayUrl.parse(other.url)
            manager.addRelays(listOf(otherUrl))
            assertEquals(setOf(other.url), manager.connectRelays(listOf(otherUrl)))

            val result = manager.publishEvent(EventBuilder(Kind(1u), "own relays only"))
            assertEquals(listOf(own.url), result.successRelays)
            assertEquals(mapOf(other.url to "no answer"), result.failedRelays)
            // The relay's OK to the AUTH event is filed for the own relay alone.
            assertEquals(setOf(own.url), manager.relayAuth.keys)
            assertEquals(listOf(result.eventId), own.events().map { it.id().toHex() })
            assertTrue(other.events().isEmpty())
        } finally {
            manager.close()
            own.stop()
            other.stop()
        }
    }

    /**
     * A replaceable event no relay accepted is rolled back: the local copy goes and the version it
     * replaced is stored again.
     */
    @Test
    fun refusedProfileUpdateRestoresThePreviousVersion() = runBlocking {
        val relay = LoopbackRelay(requireAuth = true).start()
        val keys = Keys.generate()
        val client = ClientBuilder().signer(NostrSigner.keys(keys))
            .opts(ClientOptions().automaticAuthentication(false)).build()
        val manager = RelayManager(client, null, CoroutineScope(SupervisorJob() + Dispatchers.IO), null,
            ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        try {
            val previous = EventBuilder(Kind(0u), "{\"name\":\"old\"}")
                .customCreatedAt(Timestamp.fromSecs((System.currentTimeMillis() / 1000 - 60).toULong()))
                .sign(NostrSigner.keys(keys))
            client.database().saveEvent(previous)
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()

            val result = manager.publishEvent(EventBuilder(Kind(0u), "{\"name\":\"new\"}"))
            assertTrue(result.successRelays.isEmpty())
            assertEquals(listOf(previous.id().toHex()), manager.fetchEvents(Filter().kind(Kind(0u))).map { it.id().toHex() })
        } finally {
            manager.close()
            relay.stop()
        }
    }

    /**
     * A stored note sent to a relay outside the pool: the relay is connected for this send only,
     * gets the note, and leaves the pool again afterwards.
     */
    @Test
    fun noteSentToAnOutsideRelayLeavesThePoolAfterwards() = runBlocking {
        val home = LoopbackRelay().start()
        val outside = LoopbackRelay().start()
        val manager = engine()
        try {
            manager.addRelays(listOf(RelayUrl.parse(home.url)))
            manager.start()
            val note = manager.publishEvent(EventBuilder(Kind(1u), "carried over"))
            assertEquals(listOf(home.url), note.successRelays)

            val result = manager.sendNoteToRelays(listOf(outside.url), note.eventId, Duration.ofSeconds(5))
            assertEquals(listOf(outside.url), result.successRelays)
            assertEquals(listOf(note.eventId), outside.events().map { it.id().toHex() })
            assertEquals(listOf(home.url), manager.currentRelayUrls())
        } finally {
            manager.close()
            home.stop()
            outside.stop()
        }
    }
}
