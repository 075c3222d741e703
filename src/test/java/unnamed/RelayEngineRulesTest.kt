/*
 * Drives NostrEngine against in-process loopback relays to check two behaviours. First, a new
 * relay list removes relays it no longer names. Second, reconnect backs off while no relay is
 * connected and resets once one is. Each test builds its engine from a fresh temp directory and a
 * newly generated key. In finally it always disconnects the engine and stops its relays, so a
 * failed assertion leaves nothing running.
 */
package unnamed

import android.app.Application
import com.melneno.nostr.NostrEngine
import com.melneno.stubs.relay.LoopbackRelay
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl

/** Jobs 50 and 51: the engine's reconnect backoff and relay-list changes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class RelayEngineRulesTest {
    private fun engine(): RelayManager {
        val client = ClientBuilder().signer(NostrSigner.keys(Keys.generate())).build()
        return RelayManager(client, null, CoroutineScope(SupervisorJob() + Dispatchers.IO), null,
            ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
    }

    /**
     * Returns a new directory on every call, so no engine reads state another test left behind.
     */
    private fun dir() = java.nio.file.Files.createTempDirectory("relay-rules").toString()

    private fun signer() = LocalSigner(Keys.generate().secretKey().toBech32())

    /**
     * Polls check every 20 ms; if it is still false after ms (10 s by default), withTimeout throws
     * and the test fails.
     */
    private suspend fun until(ms: Long = 10_000, check: () -> Boolean) =
        withTimeout(ms) { while (!check()) delay(20) }

    /**
     * The session's engine: connect, reconnect, publish to both relays, then a changed relay list
     * drops the relay no longer named from the pool, and later notes go to the one left.
     */
    @Test
    fun changedRelayListDropsTheStaleRelay() = runBlocking {
        val a = LoopbackRelay().start()
        val b = LoopbackRelay().start()
        val engine = NostrEngine(dir(), signer(), Dispatchers.IO, listOf(a.url, b.url))
        try {
            engine.connect()
            engine.reconnect()
            // The publish below expects both relays to answer, so the test first waits up to 10 s
            // for connectedFlow to turn true.
            withTimeout(10_000) { engine.relayManager.connectedFlow.first { it } }
            // Compared as sets, so the order in which the relays answered is not checked.
            assertEquals(setOf(a.url, b.url), engine.publish(EventBuilder(Kind(1u), "both")).successRelays.toSet())

            engine.apply(AccountUpdate(listOf(a.url)))
            assertEquals(listOf(a.url), engine.currentRelays())
            assertEquals(listOf(a.url), engine.publish(EventBuilder(Kind(1u), "one")).successRelays)
            // Relay a holds both notes and b only the first, so the second publish never reached
            // the dropped relay.
            assertEquals(2, a.events().size)
            assertEquals(1, b.events().size)
        } finally {
            engine.disconnect()
            a.stop()
            b.stop()
        }
    }

    /** With no relay connected, reconnect retries after 2 s, then 4 s, and stops once one connects. */
    @Test
    fun reconnectBacksOffUntilARelayConnects() = runBlocking {
        // An empty relay list, so nothing can connect and reconnect has to keep retrying.
        val engine = NostrEngine(dir(), signer(), Dispatchers.IO, emptyList())
        val relay = LoopbackRelay()
        try {
            engine.connect()
            val manager = engine.relayManager
            assertFalse(manager.connectedFlow.value)
            engine.reconnect()
            // An interval of 4 s is the second step, which is why two retries are expected next.
            until { manager.currentInterval == Duration.ofSeconds(4) }
            assertEquals(2, manager.retryCount.toInt())
            assertFalse(manager.connectedFlow.value)

            // The relay is started only now, after the backoff has run; joining it must reset the
            // count to 0 and clear the interval.
            relay.start()
            engine.addRelays(listOf(relay.url))
            withTimeout(10_000) { manager.connectedFlow.first { it } }
            assertEquals(0, manager.retryCount.toInt())
            assertNull(manager.currentInterval)
        } finally {
            engine.disconnect()
            relay.stop()
        }
    }
}
