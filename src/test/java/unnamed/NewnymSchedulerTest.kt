package unnamed

import android.app.Application
import com.melneno.stubs.tor.ControlPortStandIn
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URI
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job 52: the app-side Tor manager, its control session, NEWNYM pacing and the switch's holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class NewnymSchedulerTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun tearDown() = scope.cancel()

    private suspend fun NewnymScheduler.awaitState(expected: TorState) =
        withTimeout(10_000) { state.first { it == expected } }

    @Test
    fun bootstrapEventsMakeTheManagerReadyAndNewnymIsPaced() = runBlocking {
        ControlPortStandIn(InetSocketAddress("127.0.0.1", 9050), progress = 10).use { tor ->
            val settings = ConnectionSettings()
            val config = LoopbackNetworkConfig(RuntimeEnvironment.getApplication(), tor.port)
            val manager = NewnymScheduler(config, scope, ControlConnection(settings))
            manager.submitRequest("test")
            tor.awaitSubscribed()
            // The phase read at subscription, then each STATUS_CLIENT event.
            manager.awaitState(TorState.Connecting(10))
            tor.bootstrap(50)
            manager.awaitState(TorState.Connecting(50))
            assertFalse(manager.canRequestNewnym())
            tor.bootstrap(100)
            manager.awaitState(TorState.Ready)
            assertEquals(InetSocketAddress("127.0.0.1", 9050), settings.socksAddress)
            assertTrue(manager.canRequestNewnym())

            var offset = 0L
            val clock = { System.currentTimeMillis() + offset }
            assertTrue(manager.performNewnym(clock))
            assertEquals(1, tor.newnymCount())
            assertEquals(NewnymWait.None, manager.waitState.value)
            // 9.6 s of the 10.5 s cooldown have passed: the next NEWNYM waits out the rest,
            // showing the second left.
            offset = 9_600L
            val shown = mutableListOf<Any>()
            // Unconfined: each value is taken in the thread that sets it, so none is missed while a pool thread waits its turn.
            val watcher = launch(Dispatchers.Unconfined) { manager.waitState.collect { shown.add(it) } }
            val startedAt = System.nanoTime()
            assertTrue(manager.performNewnym(clock))
            val waitedMs = (System.nanoTime() - startedAt) / 1_000_000
            watcher.cancel()
            assertTrue("waited $waitedMs ms", waitedMs >= 700)
            assertTrue(shown.toString(), NewnymWait.Seconds(1) in shown)
            assertEquals(2, tor.newnymCount())

            // Tor closing the control connection ends the session: Failed, binding released.
            tor.close()
            manager.awaitState(TorState.Failed)
            withTimeout(5_000) { while (config.unbinds < 1) kotlinx.coroutines.delay(20) }
            assertEquals(1, config.binds)
            assertEquals(null, settings.socksAddress)
            assertFalse(manager.performNewnym(clock))
            assertEquals(NewnymWait.Failed, manager.waitState.value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun switchHoldsTorWhileOnAndForegroundAndNothingGoesAroundIt() = runBlocking {
        val settings = ConnectionSettings()
        // A tor that never opens its control port keeps the session connecting.
        val config = LoopbackNetworkConfig(RuntimeEnvironment.getApplication(), null)
        val manager = NewnymScheduler(config, scope, ControlConnection(settings))
        val lazyManager = dagger.Lazy { manager }
        val enabledFile = java.io.File(RuntimeEnvironment.getApplication().noBackupFilesDir, "tor-enabled")
        val switch = TorSwitch(settings, TorEnabledStore(enabledFile),
            TaskActionHandler(lazyManager, 1) as (String) -> Unit,
            TaskActionHandler(lazyManager, 2) as (String) -> Unit,
            TaskActionHandler(lazyManager, 3) as (String) -> Unit)

        switch.onForeground()
        assertFalse("Tor is off: no hold", switch.foregroundHold)
        assertEquals(TorState.Idle, manager.state.value)

        switch.setEnabled(true)
        assertTrue(enabledFile.exists())
        assertTrue(switch.foregroundHold)
        assertEquals(setOf(TorSwitch.FOREGROUND), manager.pendingRequests)
        assertEquals(TorState.Connecting(null), manager.state.value)
        assertEquals(ProxyMode.TOR, settings.mode)
        // Until tor reports its SOCKS listener nothing resolves or connects around it.
        assertEquals(listOf(Proxy.NO_PROXY), ClientProxySelector(settings).select(URI("https://relay.example")))
        try {
            ClientDns(settings).lookup("relay.example")
            throw AssertionError("resolved outside Tor")
        } catch (expected: UnknownHostException) {
        }

        // MainActivity's last stop gives the hold back: tor stays up for the delayed cleanup.
        synchronized(switch.lock) {
            switch.foreground = false
            if (switch.foregroundHold) {
                switch.foregroundHold = false
                switch.release(TorSwitch.FOREGROUND)
            }
        }
        assertTrue(manager.pendingRequests.isEmpty())
        assertNotNull(manager.controlState)
        assertEquals(TorState.Connecting(null), manager.state.value)

        // Back in the foreground: the hold returns to the running session, no second start.
        switch.onForeground()
        assertTrue(switch.foregroundHold)
        // The first start binds on the scheduler's scope; wait for it, then check there was no second.
        withTimeout(5_000) { while (config.binds < 1) kotlinx.coroutines.delay(20) }
        assertEquals(1, config.binds)

        // Turning Tor off drops the hold, cancels the cleanup and stops the session.
        switch.setEnabled(false)
        assertFalse(enabledFile.exists())
        assertFalse(switch.foregroundHold)
        assertEquals(null, manager.controlState)
        assertEquals(TorState.Idle, manager.state.value)
        assertEquals(ProxyMode.DIRECT, settings.mode)
        withTimeout(5_000) { while (config.unbinds < 1) kotlinx.coroutines.delay(20) }
    }
}
