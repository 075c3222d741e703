/*
 * Runs one of eight unrelated coroutine bodies, chosen by the state byte: channel draining, a
 * setup status check, a relay pool query, a relay reachability check that updates a subscription
 * index, peer and event tasks, a lookup, and a gesture loop. Each constructor fills the shared
 * generic fields owner, input, source, target, extra and child for one variant. create copies
 * those fields into a fresh instance bound to a completion, and invoke runs invokeSuspend on that
 * copy. invokeSuspend uses started to tell a first entry from a resumption, and reads back
 * whatever it saved in owner, input or extra before suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.runtime.MutableState
import com.melneno.app.R
import java.io.IOException
import java.time.Duration
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import androidx.compose.foundation.gestures.awaitEachGesture
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import rust.nostr.sdk.Filter
import rust.nostr.sdk.PublicKey
import androidx.compose.ui.input.pointer.PointerInputScope as GestureInputScope
import androidx.compose.foundation.gestures.PressGestureScopeImpl as PressTracker
private typealias GestureCallback = kotlin.jvm.functions.Function1<Any?, Any?>
private typealias PressCallback = kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?>

/**
 * The arity 2 passed to SuspendLambda matches Function2: a receiver scope plus a continuation.
 */
class RelayTaskCoroutine : SuspendLambda, Function2<CoroutineScope, Continuation<Unit>, Any?> {
    // Set just before the first suspending call. On resumption, invokeSuspend takes the branch
    // that reads that call's outcome from result instead of starting the work again.
    var started = false
    // Selects the variant. create and invokeSuspend send any value other than 0 to 6 to the
    // gesture branch.
    val state: Byte
    // owner and input are mutable because some variants overwrite them across a suspension:
    // variant 0 keeps its channel iterator in owner, and variant 1 keeps its launched job there.
    var owner: Any? = null
    var input: Any? = null
    val source: Any?
    val target: Any?
    val child: Any?
    var extra: Any? = null

    // create uses this form to copy variants 2, 4 and 5 field by field.
    constructor(
        owner: Any?,
        input: Any?,
        source: Any?,
        target: Any?,
        extra: Any?,
        child: Any?,
        completion: Continuation<Any?>?,
        state: Byte,
    ) : super(2, completion) {
        this.state = state
        this.owner = owner
        this.input = input
        this.source = source
        this.target = target
        this.extra = extra
        this.child = child
    }

    // Variant 6, a lookup. extra stays null until invokeSuspend stores the state in it.
    constructor(
        service: LookupService?,
        query: String,
        items: List<*>,
        key: String,
        lookupState: MutableState<LookupState>,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        this.state = 6
        this.owner = service
        this.input = query
        this.source = items
        this.target = key
        this.child = lookupState
    }

    // Variants 0 and 1. owner and input stay null here, and create then puts the receiver scope
    // into input.
    constructor(
        source: Any?,
        target: Any?,
        extra: Any?,
        child: Any?,
        completion: Continuation<Any?>?,
        state: Byte,
    ) : super(2, completion) {
        this.state = state
        this.source = source
        this.target = target
        this.extra = extra
        this.child = child
    }

    // Variant 7, the gesture loop. create puts the coroutine scope into input afterwards.
    constructor(
        inputScope: GestureInputScope,
        first: GestureCallback?,
        second: GestureCallback?,
        press: PressCallback,
        third: GestureCallback?,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        this.state = 7
        this.owner = inputScope
        this.source = first
        this.target = second
        this.extra = press
        this.child = third
    }

    // Variant 3, a reachability check for one key. invokeSuspend later stores the set of reached
    // keys in owner.
    constructor(
        key: String,
        index: SubscriptionIndex,
        connector: RelayConnector,
        keys: List<String>,
        timeout: Duration,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        this.state = 3
        this.input = key
        this.source = index
        this.target = connector
        this.extra = keys
        this.child = timeout
    }

    // Builds a fresh copy bound to completion, so each invocation has its own resume state.
    // Variants 0, 1 and 7 keep the passed value, which is the receiver scope, in input. The other
    // variants ignore value.
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (state.toInt()) {
            0 -> RelayTaskCoroutine(source, target, extra, child, continuation, 0).also { it.input = value }
            1 -> RelayTaskCoroutine(source, target, extra, child, continuation, 1).also { it.input = value }
            2 -> RelayTaskCoroutine(owner, input, source, target, extra, child, continuation, 2)
            3 -> RelayTaskCoroutine(
                input as String,
                source as SubscriptionIndex,
                target as RelayConnector,
                extra as List<String>,
                child as Duration,
                continuation,
            )
            4 -> RelayTaskCoroutine(owner, input, source, target, extra, child, continuation, 4)
            5 -> RelayTaskCoroutine(owner, input, source, target, extra, child, continuation, 5)
            6 -> RelayTaskCoroutine(
                owner as LookupService?,
                input as String,
                source as List<*>,
                target as String,
                child as MutableState<LookupState>,
                continuation,
            )
            else -> RelayTaskCoroutine(
                owner as GestureInputScope,
                source as GestureCallback?,
                target as GestureCallback?,
                extra as PressCallback,
                child as GestureCallback?,
                continuation,
            ).also { it.input = value }
        }
    }

    // Runs the fresh copy's body at once. The caller gets either a result or COROUTINE_SUSPENDED.
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return when (state.toInt()) {
            5 -> {
                // This variant never completes normally, so the caller always sees a suspension.
                (this.create(p1, p2) as RelayTaskCoroutine).invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            else -> (this.create(p1, p2) as RelayTaskCoroutine).invokeSuspend(Result.success(Unit))
        }
    }

    // Every branch follows the same pattern. On first entry it rethrows any failure in result,
    // starts one suspending call with this as its continuation, and returns COROUTINE_SUSPENDED if
    // that call suspended. On resumption, result carries that call's value or exception.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (state.toInt()) {
            0 -> {
                // Variant 0 drains a channel and launches one ChannelItemCoroutine for each item
                // it handles, in the receiver scope.
                val channel = source as Channel<Any?>
                val scope: CoroutineScope
                val iterator: ChannelIterator<Any?>
                var hasNext: Any?
                if (started) {
                    iterator = owner as ChannelIterator<Any?>
                    scope = input as CoroutineScope
                    hasNext = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    scope = input as CoroutineScope
                    iterator = channel.iterator()
                    input = scope
                    owner = iterator
                    started = true
                    // hasNext suspends until an item arrives or the channel closes. A false answer
                    // ends the branch with Unit.
                    hasNext = suspend<Any?> { iterator.hasNext() }.startCoroutineUninterceptedOrReturn(this)
                    if (hasNext === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                do {
                    if (!(hasNext as Boolean)) {
                        return Unit
                    }
                    val item = iterator.next()
                    // Prefer the newest queued item over the one just received.
                    val latest = channel.tryReceive().getOrNull()
                    // Example: with A, B and C queued, next yields A and tryReceive yields B. B is
                    // launched, A is dropped, and C is handled on the next pass.
                    val value = latest ?: item
                    scope.launch(
                        block = ChannelItemCoroutine(value, target, extra, child, null, 1)
                            as suspend CoroutineScope.() -> Unit,
                    )
                    // The iterator and scope are saved before each hasNext, so a suspension there
                    // can resume with them.
                    input = scope
                    owner = iterator
                    started = true
                    hasNext = suspend<Any?> { iterator.hasNext() }.startCoroutineUninterceptedOrReturn(this)
                } while (hasNext !== COROUTINE_SUSPENDED)
                return COROUTINE_SUSPENDED
            }
            // Variant 1 checks a setup status within a time limit, with a helper job running
            // alongside that is cancelled when the check finishes or throws.
            1 -> {
                val pending = child as SetupPending
                val setupTarget = target as SetupTarget
                val attempt = extra as SetupPending
                val model = source as PersonalSetupModel
                val resumed = started
                val job: Job
                if (resumed) {
                    job = owner as Job
                } else {
                    result.getOrThrow()
                    val scope = input as CoroutineScope
                    val callback = SetupCallback(attempt, 19)
                    // The helper job is launched before the request, so it is already running
                    // while the request is awaited.
                    job = scope.launch(
                        block = SetupCoroutine(model, callback, null, 27) as suspend CoroutineScope.() -> Unit,
                    )
                }
                try {
                    try {
                        val response: Any?
                        if (resumed) {
                            response = result.getOrThrow()
                        } else {
                            val request = SetupCoroutine(model, setupTarget, null, 26)
                            // Clearing input drops the scope reference before suspending. owner
                            // keeps the job so a resumption can still cancel it.
                            input = null
                            owner = job
                            started = true
                            response = suspend<Any?> {
                                // withTimeout takes milliseconds, so the request gets 15 seconds.
                                // TimeoutCancellationException extends CancellationException, so
                                // it must be caught before that clause, or a timeout would be
                                // rethrown instead of reported.
                                withTimeout(15000L, request as suspend CoroutineScope.() -> Any?)
                            }.startCoroutineUninterceptedOrReturn(this)
                            if (response === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                        // A null status is treated as a failure with its own error text.
                        val status = response as SetupStatus?
                            ?: throw SetupException(PersonalSetupModel.ERR_NO_STATUS)
                        val timestamp = status.timestamp
                        val publicKey = status.publicKey
                        val expectedKey = model.publicKey
                        val uiState = model.uiState
                        if (publicKey != expectedKey) {
                            throw SetupException(PersonalSetupModel.ERR_KEY_MISMATCH)
                        }
                        val kind = status.kind
                        // The kind must be the very same instance as the request's kind. An equal
                        // but distinct object is rejected.
                        if (kind == null || kind !== status.request.kind) {
                            throw SetupException(PersonalSetupModel.ERR_KIND_MISMATCH)
                        }
                        // A status older than 900 seconds means the device is offline.
                        if ((model.clock.now() as Number).toLong() - timestamp > 900L) {
                            // Example: with now at 10000 and timestamp at 9000, the difference of
                            // 1000 exceeds 900, so the offline error shows the formatted
                            // timestamp.
                            throw SetupException(
                                UiTexts.resource(R.string.setup_personal_err_offline, model.formatTime(timestamp)),
                            )
                        }
                        // Results are stored only when PersonalSetupModel.isCurrent accepts
                        // attempt against the current UI state. Otherwise the status is discarded.
                        if (PersonalSetupModel.isCurrent(attempt, uiState.value)) {
                            model.verifiedTarget = setupTarget
                            model.verifiedStatus = status
                            model.verifiedKind = kind
                            uiState.update { current ->
                                current.copy(step = SetupVerified(status, setupTarget.entries), error = null)
                            }
                        }
                    } catch (e: TimeoutCancellationException) {
                        // A timeout sets networkError on the pending step. The attempt check is
                        // repeated inside update, so the write applies to the value update
                        // actually replaces.
                        model.uiState.update { current ->
                            if (PersonalSetupModel.isCurrent(attempt, current)) {
                                current.copy(
                                    step = pending.copy(networkError = true),
                                    error = PersonalSetupModel.ERR_TIMEOUT,
                                )
                            } else {
                                current
                            }
                        }
                    } catch (e: CancellationException) {
                        // Any other cancellation propagates so the coroutine ends. The outer catch
                        // still cancels the helper job.
                        throw e
                    } catch (e: SetupException) {
                        model.uiState.update { current ->
                            if (PersonalSetupModel.isCurrent(attempt, current)) {
                                current.copy(step = pending, error = e.text)
                            } else {
                                current
                            }
                        }
                    } catch (e: Exception) {
                        // Any other exception is shown through ErrorTexts.describe. networkError
                        // is set only for NetworkFailure or IOException.
                        model.uiState.update { current ->
                            if (PersonalSetupModel.isCurrent(attempt, current)) {
                                current.copy(
                                    step = pending.copy(networkError = e is NetworkFailure || e is IOException),
                                    error = ErrorTexts.describe(e),
                                )
                            } else {
                                current
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Cancels the helper job before rethrowing whatever escaped the inner
                    // handlers, including cancellation.
                    job.cancel(null)
                    throw e
                }
                job.cancel(null)
                return Unit
            }
            // Variant 2 forwards a query to the relay pool and returns its result, either directly
            // or on resumption.
            2 -> {
                if (started) {
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val pool = owner as RelayPool
                val relays = input as List<*>
                val filter = source as Filter
                val timeout = target as Duration
                val handler = extra as QueryHandler
                val callback = child as QueryCallback
                started = true
                return suspend<Any?> {
                    pool.query(relays, filter, timeout, handler, callback)
                }.startCoroutineUninterceptedOrReturn(this)
            }
            // Variant 3 runs RelayCheckCoroutine inside coroutineScope, which returns only after
            // all of the check's children finish. The check receives reached and may add keys to
            // it.
            3 -> {
                val reached: HashSet<String>
                if (started) {
                    reached = owner as HashSet<String>
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    reached = HashSet(1)
                    val connector = target as RelayConnector
                    val key = input as String
                    val keys = extra as List<String>
                    val timeout = child as Duration
                    val check = RelayCheckCoroutine(connector, key, keys, timeout, reached, null)
                    owner = reached
                    started = true
                    if (suspend<Any?> { coroutineScope(check) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // If this key was reached, it is added under each entry of keys in index.byKey
                // while holding the lock on index, and each set is created on first use. Example:
                // keys [a, b] and key k give a→{k} and b→{k}. Adding k again changes nothing.
                if (reached.contains(input as String)) {
                    val index = source as SubscriptionIndex
                    val keys = extra as List<String>
                    val key = input as String
                    synchronized(index) {
                        for (entry in keys) {
                            val map = index.byKey as HashMap<String, Any?>
                            var set = map[entry]
                            if (set == null) {
                                set = HashSet<String>()
                                map[entry] = set
                            }
                            (set as MutableCollection<String>).add(key)
                        }
                    }
                }
                return Unit
            }
            // Variant 4 runs PeerTaskCoroutine through directory.withPeer for one public key and
            // returns Unit once that call completes.
            4 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val directory = owner as PeerDirectory
                    val publicKey = input as PublicKey
                    val peerResult = source as PeerResult
                    val peerState = target as PeerState
                    val counter = extra as TaskCounter
                    val ref = child as Ref.ObjectRef<Any?>
                    val task = PeerTaskCoroutine(peerResult, peerState, counter, ref, null)
                    started = true
                    if (suspend<Any?> { directory.withPeer(publicKey, task) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Variant 5 hands EventTaskCoroutine to pipeline.consume. Any value that call returns
            // at once is dropped, and a resumption can only rethrow or end in
            // KotlinNothingValueException.
            5 -> {
                if (started) {
                    result.getOrThrow()
                    throw KotlinNothingValueException()
                }
                result.getOrThrow()
                val pipeline = owner as EventPipeline
                val eventSource = input as EventSource
                val eventResult = source as EventResult
                val ref = target as Ref.ObjectRef<Any?>
                val reference = extra as AtomicReference<Any?>
                val counter = child as TaskCounter
                val task = EventTaskCoroutine(eventSource, eventResult, ref, reference, counter, null)
                started = true
                suspend<Any?> { pipeline.consume(task) }.startCoroutineUninterceptedOrReturn(this)
                return COROUTINE_SUSPENDED
            }
            // Variant 6 runs the lookup only when a service exists and the state is LookupIdle,
            // then writes the returned LookupState into the shared state. In every other case it
            // returns Unit without touching the state.
            6 -> {
                var lookupState = child as MutableState<LookupState>
                val service = owner as LookupService?
                if (started) {
                    // On resumption the state is read from extra, where it was saved before
                    // suspending.
                    lookupState = extra as MutableState<LookupState>
                    val value = result.getOrThrow()
                    lookupState.value = value as LookupState
                } else {
                    result.getOrThrow()
                    if (service != null && lookupState.value == LookupIdle) {
                        val query = input as String
                        val items = source as List<*>
                        val key = target as String
                        extra = lookupState
                        started = true
                        val value = suspend<Any?> {
                            service.lookup(query, items, key)
                        }.startCoroutineUninterceptedOrReturn(this)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        lookupState.value = value as LookupState
                    }
                }
                return Unit
            }
            else -> {
                // The gesture variant passes GestureLoopCoroutine to awaitEachGesture. The loop
                // coroutine receives the scope, a single PressTracker built on the input scope,
                // and the four callbacks.
                val inputScope = owner as GestureInputScope
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = input as CoroutineScope
                    val tracker = PressTracker(inputScope)
                    val first = source as GestureCallback?
                    val second = target as GestureCallback?
                    val press = extra as PressCallback
                    val third = child as GestureCallback?
                    val loop = GestureLoopCoroutine(scope, tracker, first, second, press, third, null)
                    started = true
                    if (suspend<Any?> { inputScope.awaitEachGesture(loop) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
        }
    }
}
