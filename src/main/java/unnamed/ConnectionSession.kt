/*
 * A connection session to a remote service and the manager that keeps one up: the state
 * StateMachineContinuation2 body 1 (the connect step) and TaskContinuation3 kind 1 (the restart of a
 * live session) work on. Nothing in the tree builds a ConnectionManager yet, so no creator selects
 * body 1; the members are the ones those two bodies read, with the plain behaviour their names and
 * the bodies' comments give:
 * - the manager takes the endpoint its endpointFlow names first, waits up to five seconds for the
 *   client to confirm it (ConnectBlocks), resets its status and, unless a connect job is running,
 *   starts a session there (SessionTask run by SessionLauncher in the manager's scope);
 * - a live session on the same endpoint is restarted when it says it needs it (TaskContinuation3
 *   kind 1: marked inactive, its job cancelled, reset and reloaded), or reconnected when the
 *   manager's last attempt failed;
 * - a session bound to another endpoint is dropped and a new one built.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Where a session connects: the service's address as the settings give it. */
data class Endpoint(val url: String)

/** The phase of a manager whose last connect attempt failed, with the failure. */
class FailedPhase(val error: Throwable) : ConnectionManager.Phase {
    override fun toString(): String = "FailedPhase($error)"
}

/**
 * Keeps one [LiveSession] up on the endpoint [endpointFlow] names, for the account's scope:
 * [sessionName], [sessionSecret] and [sessionConfig] are what a session is opened with (all three
 * must be set before any session starts).
 */
class ConnectionManager(
    /** The endpoint the settings name (null: none set); the connect step takes its first value. */
    @JvmField val endpointFlow: Flow<Endpoint?>,
    /** Opens, checks and closes sessions on the service. */
    @JvmField val client: Client,
    /** The scope connect jobs run in. */
    @JvmField val scope: CoroutineScope,
    /** The context connect jobs are launched with (their dispatcher). */
    @JvmField val launchContext: CoroutineContext,
) {
    /** What a manager talks to the service through. */
    interface Client {
        /** True when the service answers at [endpoint]. */
        suspend fun probe(endpoint: Endpoint): Boolean

        /** Opens a session at [endpoint] as [name] with [secret] and [config]. */
        suspend fun open(endpoint: Endpoint, name: String, secret: String, config: Any)

        /** Closes the session at [endpoint]; nothing when none is open. */
        suspend fun close(endpoint: Endpoint)
    }

    /** A manager's phase: [Idle], [Connecting], [Connected] or a [FailedPhase]. */
    interface Phase

    object Idle : Phase

    object Connecting : Phase

    object Connected : Phase

    /** The manager's status as shown: its [phase]. */
    data class Status(val phase: Phase)

    private val statusFlow = MutableStateFlow(Status(Idle))
    private val confirmedEndpoint = MutableStateFlow<Endpoint?>(null)

    /** The manager's status. */
    val status: StateFlow<Status> = statusFlow.asStateFlow()

    /** The endpoint the client last confirmed (ConnectBlocks), null before any. */
    val currentEndpoint: StateFlow<Endpoint?> = confirmedEndpoint.asStateFlow()

    /** The session's name on the service; no session starts while it is null. */
    @JvmField @Volatile var sessionName: String? = null

    /** The session's secret; no session starts while it is null. */
    @JvmField @Volatile var sessionSecret: String? = null

    /** What a session is opened with; no session starts while it is null. */
    @JvmField @Volatile var sessionConfig: Any? = null

    /** The session kept up, null before the first connect. */
    @JvmField @Volatile var session: LiveSession? = null

    /** The running connect job, if any: the connect step starts none while it is active. */
    @JvmField @Volatile var connectJob: Job? = null

    /** Records that the client confirmed [endpoint]. */
    fun confirm(endpoint: Endpoint) {
        confirmedEndpoint.value = endpoint
    }

    /** Back to idle before a new connect attempt (the last failure is forgotten). */
    fun resetState() {
        statusFlow.value = Status(Idle)
    }

    /** Sets the phase (SessionLauncher reports its job's progress here). */
    fun updatePhase(phase: Phase) {
        statusFlow.value = Status(phase)
    }

    /**
     * Makes [session] the manager's session; [connecting] marks the manager connecting (a job is
     * about to be launched for it).
     */
    fun attach(session: LiveSession, connecting: Boolean) {
        this.session = session
        if (connecting) statusFlow.value = Status(Connecting)
    }

    /** Runs the session's connect again after a failed attempt (the connect step calls it). */
    fun reconnect() {
        val live = session ?: return
        connectJob?.cancel()
        attach(live, true)
        connectJob = scope.launch(launchContext, block = SessionLauncher(suspend { live.reload(true) }, this, live, null, 0))
    }
}

/**
 * One session on [endpoint], opened through [client] as [name] with [secret]: [active] is true
 * while it is open, [job] is the parent of its work, [state] tells whether it needs a restart.
 */
class LiveSession(
    @JvmField val client: ConnectionManager.Client,
    @JvmField val endpoint: Endpoint,
    @JvmField val name: String,
    @JvmField val secret: String,
) {
    /** The session's flags. */
    class State {
        /** Set when the session should be closed and opened again (e.g. its settings changed). */
        @JvmField val needsRestart = MutableStateFlow(false)
    }

    @JvmField val state = State()

    /** True while the session is open (TaskContinuation3 kind 1 reads and clears it). */
    @JvmField val active = MutableStateFlow(false)

    /** The parent job of the session's work; cancelled when it is torn down. */
    @JvmField var job: Job = SupervisorJob()

    /** What the session was last opened with, kept for reload. */
    @Volatile private var config: Any? = null

    /** Opens the session with [config]. */
    suspend fun start(config: Any) {
        this.config = config
        client.open(endpoint, name, secret, config)
        active.value = true
    }

    /** Forgets the torn-down work: a new job, no restart pending. */
    fun reset() {
        job = SupervisorJob()
        state.needsRestart.value = false
    }

    /**
     * Closes the session on the service and opens it again with what it was last opened with
     * (nothing before the first start). Without [force] a session still marked active is left as it
     * is; TaskContinuation3 kind 1 clears the mark before it reloads, a reconnect forces.
     */
    suspend fun reload(force: Boolean) {
        val last = config ?: return
        if (!force && active.value) return
        client.close(endpoint)
        active.value = false
        start(last)
    }
}

/**
 * R8's merged suspend lambda ConnectBlocks, kind 14 (the only one built): asks the manager's client
 * whether [endpoint] answers and, if it does, records and returns it (null otherwise). The connect
 * step runs it under a five-second limit (a02.q0).
 */
class ConnectBlocks(
    @JvmField val manager: ConnectionManager,
    @JvmField val endpoint: Endpoint,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Endpoint? {
    override suspend fun invoke(scope: CoroutineScope): Endpoint? {
        if (!manager.client.probe(endpoint)) return null
        manager.confirm(endpoint)
        return endpoint
    }
}

/**
 * R8's merged suspend lambda SessionLauncher, kind 0 (the only one built): the connect job. Runs
 * [task] (a new session's start, or a live session's restart) and reports the outcome in the
 * manager's status: connected, or the failure; cancellation passes through.
 */
class SessionLauncher(
    @JvmField val task: Any,
    @JvmField val manager: ConnectionManager,
    @JvmField val session: LiveSession,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            @Suppress("UNCHECKED_CAST")
            (task as suspend () -> Any?).invoke()
            if (manager.session === session) manager.updatePhase(ConnectionManager.Connected)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (manager.session === session) manager.updatePhase(FailedPhase(e))
        }
    }
}

/**
 * R8's merged suspend lambda SessionTask as the connect step builds it (kind 1, with a new session,
 * the manager's config and the manager): opens [session] with [config]. The tree's
 * unnamed.SessionTask class is the same R8 name for the text-field session jobs, another class;
 * this factory takes the connect step's arguments.
 */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun SessionTask(
    session: LiveSession,
    config: Any,
    manager: ConnectionManager,
    completion: Continuation<*>?,
    kind: Int,
): suspend () -> Unit = { session.start(config) }

/**
 * The connect step's new session (R8 named it Session, as the tree's unnamed.Session, the app-wide
 * session object, is named): one on [endpoint] through [client] as [name] with [secret].
 */
@Suppress("FunctionName")
fun Session(client: ConnectionManager.Client, endpoint: Endpoint, name: String, secret: String): LiveSession =
    LiveSession(client, endpoint, name, secret)
