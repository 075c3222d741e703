/*
 * Serializes starting, stopping and queue processing of a sync through one coroutine mutex,
 * running the work itself on the IO dispatcher. The volatile syncing flag records the latest start
 * or stop request before the mutex is taken. A request that was overtaken while it waited
 * therefore sees the newer value and returns without doing work. markBackgrounded uses a separate
 * monitor lock rather than the mutex.
 */
package unnamed

import com.melneno.app.data.PendingTipFilter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers.IO as DispatchersIO
import unnamed.ClientLambdas as SyncScope
import unnamed.ConnectionSettings as StateStore
import unnamed.ContextCallbacks as EventLogger
import unnamed.CoordinatorModes.ActiveState
import unnamed.CoordinatorModes.IdleState
import unnamed.FunctionReferenceAdapter as TipRepository
import unnamed.LazyCallbacks as EventCallback
import unnamed.SessionManager as PreferenceStore
import unnamed.StaticLambdas as SyncDependency
import unnamed.TipsPendingStore as TipStore
import unnamed.TorEnabledStore as SyncSettings

class ForegroundSyncCoordinator(
    val settings: SyncSettings,
    val state: StateStore,
    val scope: SyncScope,
    val preferences: PreferenceStore,
    val foregroundFlow: TipStore,
    val onForeground: EventCallback,
    val onBackground: EventCallback,
    val onError: EventCallback,
    val logger: EventLogger,
    dependency: SyncDependency,
    val repository: TipRepository,
) {
    val mutex = Mutex()

    val lock = Any()

    @Volatile
    var syncing: Boolean? = null

    var frontend = false

    var backgrounded = false

    suspend fun processQueue() {
        mutex.lock()
        try {
            if (syncing == false || state.current.value !is ActiveState) return
            withContext(DispatchersIO, ForegroundSwitchJob(this, null))
        } finally {
            mutex.unlock()
        }
    }

    fun markBackgrounded() {
        synchronized(lock) {
            backgrounded = true
            if (settings.inForeground.value) {
                frontend = true
                onForeground.invoke("foreground")
            }
        }
    }

    suspend fun countPendingTips(since: Long): Int {
        val tips = foregroundFlow.pendingTips.first()
        // A tip with an invoice counts while unpaid, one without while unsettled
        return PendingTipFilter.filter(tips, since)
            .count { it.active && if (it.invoice != null) !it.invoicePaid else !it.settled }
    }

    suspend fun stopSync(): Int {
        // This is set before waiting on the mutex so that a queued startSync or processQueue sees
        // the stop. The check after locking returns 0 if a later startSync has set it back to true
        // in the meantime.
        syncing = false
        mutex.lock()
        try {
            if (syncing != false || !settings.inForeground.value && state.current.value == IdleState) return 0
            return withContext(DispatchersIO, StopSyncJob(this, null))
        } finally {
            mutex.unlock()
        }
    }

    suspend fun startSync() {
        // This mirrors stopSync. If a stopSync sets false before this caller gets the lock, the
        // check below drops the start, so the last request made wins.
        syncing = true
        mutex.lock()
        try {
            if (syncing != true || settings.inForeground.value && state.current.value is ActiveState) return
            val active = state.activeState()
            withContext(DispatchersIO, StateTask(this, active, null, 1))
        } finally {
            mutex.unlock()
        }
    }

    private companion object
}
