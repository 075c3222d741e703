/*
 * What ForegroundSyncCoordinator reads under its first-commit names. The coordinator applies the
 * built-in Tor switch (ServiceFactory case 30 builds it over the Tor flag file, the connection
 * settings, the HTTP client, the session manager, the pending tips, the three hold callbacks on the
 * app-side Tor manager, the event log, the wall clock and the restart that applies a switch), so
 * its "sync" is Tor: startSync turns Tor on, stopSync turns it off, and "foreground" is the hold an
 * started activity takes on the Tor manager while Tor is on, as in TorSwitch.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** How the connection settings' proxy mode reads to the coordinator. */
object CoordinatorModes {
    sealed interface Mode

    /** Traffic goes through a proxy: [mode] is TOR or ORBOT. */
    data class ActiveState(@JvmField val mode: ProxyMode) : Mode

    /** Traffic goes out directly. */
    object IdleState : Mode
}

/** Whether the user has Tor on, read from the flag file each time (ForegroundSyncCoordinator's settings.inForeground). */
class TorFlagReading(private val store: TorEnabledStore) {
    val value: Boolean get() = store.isEnabled()
}

val TorEnabledStore.inForeground: TorFlagReading get() = TorFlagReading(this)

/** The proxy mode now, as a coordinator mode (ForegroundSyncCoordinator's state.current). */
class ProxyModeReading(private val settings: ConnectionSettings) {
    val value: CoordinatorModes.Mode
        get() = when (val mode = settings.mode) {
            ProxyMode.DIRECT -> CoordinatorModes.IdleState
            else -> CoordinatorModes.ActiveState(mode)
        }
}

val ConnectionSettings.current: ProxyModeReading get() = ProxyModeReading(this)

/** The mode startSync switches to: the built-in Tor. */
fun ConnectionSettings.activeState(): CoordinatorModes.ActiveState = CoordinatorModes.ActiveState(ProxyMode.TOR)

/**
 * The steps the coordinator's jobs share. Pooled HTTP connections are dropped after each switch, so
 * no request reuses a connection opened under the other mode.
 */
private fun ForegroundSyncCoordinator.dropPooledConnections() {
    scope.invoke().connectionPool.evictAll()
}

/**
 * Takes the foreground hold on the Tor manager when an activity is started, Tor is on and no hold
 * is taken yet (processQueue, once Tor is the active mode).
 */
class ForegroundSwitchJob(
    private val coordinator: ForegroundSyncCoordinator,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(coordinator) {
            synchronized(lock) {
                if (backgrounded && !frontend && settings.isEnabled()) {
                    frontend = true
                    onForeground.invoke(TorSwitch.FOREGROUND)
                }
            }
        }
    }
}

/**
 * Turns Tor on (startSync): the flag is stored first, so a restart keeps it, then the proxy mode is
 * set to [active], pooled connections are dropped, the foreground hold is taken when an activity is
 * started, and the restart that applies the switch runs when the Tor screen asked for it.
 */
class StateTask(
    private val coordinator: ForegroundSyncCoordinator,
    private val active: CoordinatorModes.ActiveState,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(coordinator) {
            settings.setEnabled(true)
            state.mode = active.mode
            dropPooledConnections()
            logger.invoke("tor on (${active.mode})")
            synchronized(lock) {
                if (backgrounded && !frontend) {
                    frontend = true
                    onForeground.invoke(TorSwitch.FOREGROUND)
                }
            }
            repository.invoke()
        }
    }
}

/**
 * Turns Tor off (stopSync) and gives the number of tips of the last day still pending at that
 * moment: those go out directly from now on. The flag is cleared first, then the mode is set to
 * DIRECT, pooled connections are dropped, the foreground hold is given back at once and the restart
 * that applies the switch runs when the Tor screen asked for it.
 */
class StopSyncJob(
    private val coordinator: ForegroundSyncCoordinator,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int {
        with(coordinator) {
            // Pending tips carry seconds.
            val now = System.currentTimeMillis() / 1000L
            val pending = countPendingTips(now - DAY_SECONDS)
            settings.setEnabled(false)
            state.mode = ProxyMode.DIRECT
            dropPooledConnections()
            logger.invoke("tor off, $pending pending tips")
            synchronized(lock) {
                if (frontend) {
                    frontend = false
                    onError.invoke(TorSwitch.FOREGROUND)
                }
            }
            repository.invoke()
            return pending
        }
    }

    private companion object {
        const val DAY_SECONDS = 24L * 60L * 60L
    }
}
