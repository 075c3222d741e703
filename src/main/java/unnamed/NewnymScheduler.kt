/*
 * Schedules NEWNYM requests over a control connection, with a single worker job whose progress is
 * published through a state flow. Submitting a new request id starts or restarts that job.
 * Attempts are serialized by `newnymMutex`, and a 10.5-second cooldown applies between successful
 * attempts. `waitState` shows the countdown seconds during cooldown, ZeroDelay after success or
 * abort, and NoDelay after a failure.
 * It is also the app-side Tor manager (MainActivity's TorManager): holders add tags with
 * submitRequest and take them back through TaskActionHandler; while any is held, the session job
 * (TorSessionJob, TorSessionTask) binds the :tor process and follows tor's bootstrap into `state`.
 */
package unnamed

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.NetworkConfig as Config
import unnamed.NewnymWait.Failed as NoDelay
import unnamed.NewnymWait.None as ZeroDelay
import unnamed.NewnymWait.Seconds as DelayRequest2
import unnamed.TorState as ConnectionState
import unnamed.TorState.Connecting as StartingState
import unnamed.TorState.Failed as ActiveState
import unnamed.TorState.Idle as IdleState
import unnamed.TorState.Ready as ReadyState

class NewnymScheduler(
    val controller: ControlConnection,
    @JvmField
    val scope: CoroutineScope,
    @JvmField
    val config: Config
) {
    /** The app graph's argument order. */
    constructor(config: Config, scope: CoroutineScope, controller: ControlConnection) : this(controller, scope, config)

    val logger: (String) -> Unit = { Log.w("TorController", it) }
    @JvmField
    val state = MutableStateFlow<ConnectionState>(IdleState)
    @JvmField
    val stateView = state
    /** The state the send gate and the UI read (MainActivity's TorManager.sendState). */
    val sendState: StateFlow<ConnectionState> get() = stateView
    @JvmField
    val lock = Object()
    @JvmField
    val pendingRequests = HashSet<String>()
    var job: Job? = null
    val mutex: Mutex = Mutex()
    @JvmField
    var controlState: Job? = null
    val waitState = MutableStateFlow<Any>(ZeroDelay)
    val waitStateView = waitState
    var lastNewnymMillis: Long? = null
    val newnymMutex = Mutex()
    val busy = MutableStateFlow(false)
    @Volatile
    @JvmField
    var paused = false
    val events = combine(stateView, busy) { current, inFlight ->
        current == ReadyState && !inFlight
    }.distinctUntilChanged()

    fun submitRequest(id: String) {
        synchronized(lock) {
            // Only a newly added id can trigger a start, so a duplicate id never restarts the job.
            if (pendingRequests.add(id)) {
                val current = state.value
                if (current == IdleState || current == ActiveState) {
                    startJob()
                }
            }
        }
    }

    // Retries NEWNYM until it succeeds; the countdown is reset if this fails or is cancelled.
    suspend fun newnymWithRetry(retryDelayMs: Long, clock: () -> Long, onSuccess: () -> Unit) {
        try {
            // False means a failure or a 15-second timeout, so the loop retries after
            // `retryDelayMs` until an attempt succeeds.
            while (!performNewnym(clock)) {
                delay(retryDelayMs)
            }
            onSuccess()
            busy.value = false
        } catch (err: Throwable) {
            waitState.value = ZeroDelay
            throw err
        }
    }

    fun canRequestNewnym(): Boolean {
        val current = state.value
        // True only in the ready state with no NEWNYM already in flight.
        return current == ReadyState && !busy.value
    }

    suspend fun performNewnym(clock: () -> Long): Boolean {
        newnymMutex.lock()
        try {
            val lastAt = lastNewnymMillis
            if (lastAt != null) {
                // Wait out the cooldown since the last NEWNYM, publishing the seconds left.
                while (true) {
                    val remainingMs = lastAt + 10500L - clock()
                    if (remainingMs <= 0L) break
                    // Rounding up keeps the displayed seconds current: for 2300 ms left, this
                    // gives 3, and sleepFor is 300 ms, after which 2 is shown.
                    val displaySeconds = ((remainingMs + 999L) / 1000L).toInt()
                    val sleepFor = remainingMs - (displaySeconds - 1) * 1000L
                    waitState.value = DelayRequest2(displaySeconds)
                    delay(sleepFor)
                }
            }
            val ok = try {
                // Both a timeout (null) and a false result count as failure.
                val result = withTimeoutOrNull(15000L, ControllerNewnymLambda(this, null, 0))
                result == true
            } catch (err: CancellationException) {
                // Cancellation is rethrown rather than logged as a failure; the finally block
                // still releases the mutex.
                throw err
            } catch (err: Exception) {
                logger.invoke("newnym failed: ${err.javaClass.simpleName}")
                false
            }
            if (ok) {
                // Only a success stamps the time, so failed attempts never start a cooldown.
                lastNewnymMillis = clock()
                waitState.value = ZeroDelay
            } else {
                waitState.value = NoDelay
            }
            return ok
        } finally {
            newnymMutex.unlock()
        }
    }

    fun setStateIfCurrent(token: Job, next: ConnectionState) {
        synchronized(lock) {
            // Comparing by identity drops updates from a job that has since been replaced or
            // stopped.
            if (job === token) {
                state.value = next
            }
        }
    }

    suspend fun awaitSession(token: Job): Nothing =
        coroutineScope(TorSessionTask(this, token))

    fun startJob() {
        job?.cancel()
        paused = false
        state.value = StartingState(null)
        // The job is launched lazily and started only after it is stored, so when its body passes
        // itself as the token, the token already matches `job`.
        job = scope.launch(start = CoroutineStart.LAZY, block = TorSessionJob(this, null))
        job?.start()
    }

    fun stopJob() {
        job?.cancel()
        // Clearing `job` makes later state updates from the cancelled job no-ops.
        job = null
        state.value = IdleState
    }
}
