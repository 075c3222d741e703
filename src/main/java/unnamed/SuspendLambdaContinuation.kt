
/*
 * Runs many small two-argument suspend lambdas through one SuspendLambda class, where the variant
 * byte fixed at construction picks the body that invokeSuspend runs. A call to invoke first uses
 * create to build a fresh copy with the same captures in resumed, firstArg and secondArg, and for
 * most variants puts the call's first argument into firstArg. It then starts that copy with Unit.
 * Each body runs in two phases keyed by branch: the first entry does the setup and one suspending
 * call, setting branch just before that call, and a resumption rethrows any failure in result and
 * finishes the remaining steps. Values that must outlive the suspension are parked in firstArg or
 * resumed.
 */
package unnamed

import com.melneno.app.R

import java.time.Duration
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlin.Result.Failure as ResultFailure
import kotlinx.coroutines.CompletedExceptionally as CompletedWithError
import kotlinx.coroutines.JobSupport as CompletableDeferredJob
import kotlinx.coroutines.flow.ThrowingCollector as ThrowingValueCollector
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode as TextFieldInputNode
import androidx.compose.ui.platform.PlatformTextInputSession as InputSessionScope
import androidx.compose.foundation.content.internal.ReceiveContentConfiguration as InputConfig
import androidx.compose.ui.platform.ViewConfiguration as PlatformSettings
import kotlinx.coroutines.Dispatchers as MainDispatchers
import kotlin.collections.EmptyMap as EmptyMapValue
import androidx.compose.ui.input.pointer.PointerInputScope as PointerScope
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.CoroutineContext
import kotlin.collections.collectionSizeOrDefault
import kotlinx.coroutines.flow.asFlow
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalViewConfiguration
import kotlin.Result as ResultBox
private typealias ObservableState = kotlinx.coroutines.flow.MutableStateFlow<Any?>

/**
 * Shared body of several two-argument suspend lambdas; [variant] selects which one runs.
 */
class SuspendLambdaContinuation : SuspendLambda, Function2 {
    /** Set once the body has run up to its suspension point. */
    var branch = false
    // Picks the body in create and invokeSuspend. Bodies exist for 0 through 28; any other value
    // runs the text-field body, and create rewrites it to 29 for the copy.
    val variant: Byte
    // Holds the first captured value in most variants. Variant 24 instead stores its state flow
    // here to carry it across its suspension.
    var resumed: Any? = null
    // Receives the invocation's first argument in the variants where create assigns it, and
    // otherwise holds a capture. Variants 3, 4, 15 and 26 park a local here across suspension,
    // while 0, 2, 5, 8, 24, 25 and 27 set it to null before suspending.
    var firstArg: Any? = null
    // The last capture. No body reassigns it, so both phases of a body read the same object.
    val secondArg: Any?

    constructor(resumable: EventCache, resultFuture: Any?, v: Function1, ni: Continuation) : super(2, ni) {
        variant = 13
        resumed = resumable
        firstArg = resultFuture
        secondArg = v
    }

    // Variant 24 captures only the model, in secondArg. resumed stays null until the body stores
    // the state flow there, and create fills firstArg.
    constructor(model: AccountViewModel, ni: Continuation) : super(2, ni) {
        variant = 24
        secondArg = model
    }

    // Two-capture form: the first capture goes to resumed and the second to secondArg, leaving
    // firstArg null so create can put the invocation's argument there or the body can park a local
    // in it.
    constructor(first: Any?, second: Any?, ni: Continuation, kind: Byte) : super(2, ni) {
        variant = kind
        resumed = first
        secondArg = second
    }

    // Three-capture form. create passes firstArg, resumed and secondArg back in this order, so
    // each slot of the copy matches the original.
    constructor(captured: Any?, first: Any?, second: Any?, ni: Continuation, kind: Byte) : super(2, ni) {
        variant = kind
        firstArg = captured
        resumed = first
        secondArg = second
    }

    // Each invoke gets its own instance, so branch and the parked locals of one run never leak
    // into another. For example, a variant 2 instance invoked with scope S yields a copy with the
    // same holder in resumed, the same collector in secondArg and S in firstArg, which body 2 then
    // reads as its CoroutineScope. Any variant outside 0..28 is rebuilt as 29.
    override fun create(value: Any?, completion: Continuation): Continuation {
        return when (variant.toInt()) {
            // These variants need all three captures and ignore value.
            1, 6, 7, 9, 10, 18, 19, 20, 21, 23, 28 ->
                SuspendLambdaContinuation(firstArg, resumed, secondArg, completion, variant)
            // Two captures only. value is ignored and firstArg starts null, ready for the local
            // these bodies park there.
            3, 4, 26 -> SuspendLambdaContinuation(resumed, secondArg, completion, variant)
            // The casts match the typed parameters of the variant 13 constructor; a slot of
            // another type throws ClassCastException.
            13 -> SuspendLambdaContinuation(resumed as EventCache, firstArg, secondArg as Function1, completion)
            // The model moves to secondArg and value goes to firstArg.
            24 -> SuspendLambdaContinuation(secondArg as AccountViewModel, completion).also { it.firstArg = value }
            // The invocation's first argument becomes firstArg. Bodies 0, 2, 5, 11 and 12 read it
            // as a CoroutineScope; 14, 15, 16, 17 and 22 pass it on; 8, 25 and 27 only clear it.
            0, 2, 5, 8, 11, 12, 14, 15, 16, 17, 22, 25, 27 ->
                SuspendLambdaContinuation(resumed, secondArg, completion, variant).also { it.firstArg = value }
            else -> SuspendLambdaContinuation(resumed, secondArg, completion, 29).also { it.firstArg = value }
        }
    }

    // p2 must be the completion Continuation or the cast throws. p1 is forwarded to create, and
    // the copy is started with Unit as its first result.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = create(p1, p2 as Continuation) as SuspendLambdaContinuation
        return when (variant.toInt()) {
            // these bodies never complete, so the call always reports suspension
            21 -> {
                continuation.invokeSuspend(Unit.INSTANCE)
                CoroutineSingletons.COROUTINE_SUSPENDED
            }
            in 0..28 -> continuation.invokeSuspend(Unit.INSTANCE)
            else -> {
                // Variants outside 0..28 run the text-field input body, which also reports
                // suspension on every call.
                continuation.invokeSuspend(Unit.INSTANCE)
                CoroutineSingletons.COROUTINE_SUSPENDED
            }
        }
    }

    // On first entry result is Unit. On resumption it carries the suspended call's value or a
    // failure, which ResultKt.throwOnFailure rethrows. The return is either the body's final value
    // or COROUTINE_SUSPENDED; in the second case the same instance comes back through here with
    // branch already true.
    public override fun invokeSuspend(result: Any?): Any? {
        // Every body compares a callee's return against this marker by identity.
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            // Fans a list out into parallel async jobs on the caller's scope and awaits all of
            // them.
            0 -> {
                if (branch) {
                    if (branch) {
                        ResultKt.throwOnFailure(result)
                        // On resume, result is the list produced by awaitAll, returned as the
                        // lambda's value.
                        return result
                    }
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultKt.throwOnFailure(result)
                val scope = firstArg as CoroutineScope
                // Example: 120 items give chunks of 50, 50 and 20, so three jobs run. An empty
                // list gives no chunks, and awaitAll gets an empty job list.
                val chunks = (resumed as ArrayList<*>).chunked(50)
                // chunked returns a List, so the capacity equals the chunk count.
                val jobs = ArrayList<Any?>(chunks.collectionSizeOrDefault(10))
                for (chunk in chunks) {
                    // Each job runs BatchSuspendLambda over one chunk, and all jobs share
                    // secondArg.
                    jobs.add(scope.async(block = BatchSuspendLambda(chunk, secondArg, null, 29) as suspend CoroutineScope.() -> Any?))
                }
                // The scope is not read again, so it is released before the instance suspends.
                firstArg = null
                // Set before the suspending call so that a resume enters the completion path
                // instead of launching the jobs again.
                branch = true
                // Returns either the awaited results directly or COROUTINE_SUSPENDED, in which
                // case the results arrive as result on resume.
                return AwaitUtils.awaitAll(jobs, this)
            }
            // Waits under a timeout for the tracker, then reports whether every requested
            // timestamp has been passed.
            1 -> {
                val tracker = secondArg as TimestampTracker
                val pairs = resumed as ArrayList<*>
                if (branch) {
                    if (!branch) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // The Duration becomes a millisecond count for the timeout call.
                    val toMillis = (firstArg as Duration).toMillis()
                    val wait = TaskSuspendLambda(pairs, tracker, null, 10)
                    branch = true
                    // The timeout call's own value is not used; whether the wait finished or timed
                    // out, the check below decides the answer.
                    if (Timeouts.runWithTimeout(toMillis, wait, this) === suspended) {
                        return suspended
                    }
                }
                // true only when every known timestamp is newer than the requested one
                for (item in pairs) {
                    val pair = item as ValuePair
                    val key = pair.first as String
                    val longValue = (pair.second as Number).toLong()
                    // Example: with timestamps {a=100} and pairs (a, 90) and (b, 5), a passes
                    // because 100 > 90. b has no stored value, so it counts as 0, and 0 <= 5 gives
                    // false. An empty pair list returns true.
                    val stored = tracker.timestamps[key] as Long?
                    if ((stored ?: 0L) <= longValue) {
                        return false
                    }
                }
                return true
            }
            // Starts a side coroutine for the holder, prepares the holder, then forwards its state
            // to the collector.
            2 -> {
                val holder = resumed as StateHolder
                if (branch) {
                    if (branch) {
                        ResultKt.throwOnFailure(result)
                        return Unit.INSTANCE
                    }
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultKt.throwOnFailure(result)
                val scope = firstArg as CoroutineScope
                // launch does not wait for the side coroutine, so prepare and the collection
                // follow straight away.
                scope.launch(block = LaunchSuspendLambda(holder, null, 1) as suspend CoroutineScope.() -> Unit)
                holder.prepare()
                val collector = secondArg
                val state = holder.state
                firstArg = null
                branch = true
                // A collector that already holds an exception rethrows it here instead of
                // collecting.
                if (collector is ThrowingValueCollector) {
                    throw collector.e
                }
                // The collector is wrapped in CollectorAdapter before the holder's state is
                // collected into it.
                state.collect(CollectorAdapter(collector, 8), this)
                // The body reports suspension whatever collect returned; only a resume finishes it
                // with Unit.
                return suspended
            }
            // Loads a value from the cache and stores it in the holder's element.
            3 -> {
                val value: Any?
                val holder: ValueRef
                if (branch) {
                    if (!branch) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    holder = firstArg as ValueRef
                    ResultKt.throwOnFailure(result)
                    value = result
                } else {
                    ResultKt.throwOnFailure(result)
                    holder = resumed as ValueRef
                    val cache = secondArg as EntryCache
                    // The holder is parked in firstArg so the resume path can still write to it.
                    firstArg = holder
                    branch = true
                    value = cache.load(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // Reached on both paths: directly when load did not suspend, or after a resume
                // with the loaded value.
                holder.element = value
                return Unit.INSTANCE
            }
            // Builds a map of cache entries for the requested keys, reading the cached ones and
            // fetching the rest, then writes the results back into the cache.
            4 -> {
                val found: HashMap<Any?, Any?>
                val output: Any?
                if (branch) {
                    if (!branch) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    found = firstArg as HashMap<Any?, Any?>
                    ResultKt.throwOnFailure(result)
                    output = found
                } else {
                    ResultKt.throwOnFailure(result)
                    found = HashMap()
                    val keys = resumed as HashSet<*>
                    val valid = ArrayList<Any?>()
                    for (item in keys) {
                        val key = item as String
                        EntryCache.companion()
                        // Keys that fail keyPattern are dropped; they end up in neither found nor
                        // missing.
                        if (EntryCache.keyPattern.matches(key)) {
                            valid.add(item)
                        }
                    }
                    val cache = secondArg as EntryCache
                    val missing = ArrayList<Any?>()
                    for (item in valid) {
                        val key = item as String
                        // Each lookup takes the lock on its own, so the cache can change between
                        // lookups and before the write-back below.
                        val entry = synchronized(cache.lock) {
                            cache.entries[key] as CacheEntry?
                        }
                        if (entry != null) {
                            found[key] = entry
                        } else {
                            missing.add(item)
                        }
                    }
                    // Example: keys {a, b} with only a cached give found {a} and missing [b]. With
                    // every key cached, no fetch runs and found is returned as is.
                    if (missing.isEmpty()) {
                        output = found
                    } else {
                        // found is parked so the resume path works on the same map that
                        // fetchMissing was given.
                        firstArg = found
                        branch = true
                        // fetchMissing receives found itself, and that same map is both written
                        // back and returned.
                        if (cache.fetchMissing(missing, found, this) === suspended) {
                            return suspended
                        }
                        output = found
                    }
                }
                val cache = secondArg as EntryCache
                // Every entry in found is written back under one lock, including the entries just
                // read from the cache.
                synchronized(cache.lock) {
                    for (entry in found.entries) {
                        val key = entry.key as String
                        val value = entry.value as CacheEntry
                        // entries marked as missing are not cached
                        if (!Equality.areEqual(value, MissingEntry.INSTANCE)) {
                            cache.entries[key] = value
                        }
                    }
                }
                // The returned map keeps its MissingEntry values; only the cache write skips them.
                return output
            }
            // Same fan-out as body 0, but with chunks of 200, each handled by ChunkSuspendLambda.
            5 -> {
                if (branch) {
                    if (branch) {
                        ResultKt.throwOnFailure(result)
                        return result
                    }
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultKt.throwOnFailure(result)
                val scope = firstArg as CoroutineScope
                // Example: 450 items give chunks of 200, 200 and 50, so three async jobs run.
                val chunks = (resumed as List<*>).chunked(200)
                val jobs = ArrayList<Any?>(chunks.collectionSizeOrDefault(10))
                for (chunk in chunks) {
                    jobs.add(scope.async(block = ChunkSuspendLambda(secondArg, chunk, null, 1) as suspend CoroutineScope.() -> Any?))
                }
                firstArg = null
                branch = true
                return AwaitUtils.awaitAll(jobs, this)
            }
            // Collects the store's settings updates until that flow ends, passing each one through
            // the mapper.
            6 -> {
                val store = firstArg as AccountStore
                if (branch) {
                    if (!branch) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val flow = store.settings.updates.asFlow()
                    // The mapper captures the store together with resumed and secondArg.
                    val mapper = MapperLambda(store, resumed, secondArg, 8)
                    branch = true
                    // A fresh LocalRef per run is handed to the collector.
                    val ref = LocalRef()
                    if (flow.collect(FlowCollectorLambda(ref, mapper, 4), this) === suspended) {
                        return suspended
                    }
                }
                // Reached once the collection ends, on either path.
                return Unit.INSTANCE
            }
            // Collects the flow from dao.observe into a collector built from resumed and
            // secondArg.
            7 -> {
                if (branch) {
                    if (!branch) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val flow = (firstArg as FlowSource).dao.observe()
                    val collector = FlowCollectorLambda(resumed, secondArg, 15)
                    branch = true
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit.INSTANCE
            }
            // Submits items to the handler's target and reports the outcome as a kotlin Result
            // instead of throwing.
            8 -> {
                var outcome: Any? = Unit.INSTANCE
                if (branch) {
                    if (!branch) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultKt.throwOnFailure(result)
                    } catch (e: Throwable) {
                        // Any Throwable from the resume, cancellation included, becomes a failed
                        // Result here.
                        outcome = ResultFailure(e)
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    val model = resumed as ListSyncModel
                    val items = secondArg as List<*>
                    try {
                        val handler = model.handler
                        firstArg = null
                        branch = true
                        // The handler is cast to HandlerImpl. Any other implementation throws
                        // ClassCastException, which the catch below returns as a failure.
                        if ((handler as HandlerImpl).target.submit(items, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        outcome = ResultFailure(e)
                    }
                }
                // A success holds Unit, not submit's return value. Example: if submit throws X,
                // the caller gets a failed Result holding X.
                return ResultBox(outcome)
            }
            // Runs a block while keeping the UI state in step. An ordinary exception becomes an
            // error message in the state, and the state is reset afterwards in every case.
            9 -> {
                val state = (secondArg as ListSyncModel).uiState
                if (branch) {
                    if (!branch) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                }
                var failure: Throwable? = null
                try {
                    try {
                        if (branch) {
                            ResultKt.throwOnFailure(result)
                        } else {
                            // The block comes from firstArg and receives resumed as its argument.
                            val block = firstArg as Function2
                            branch = true
                            if (block.invoke(resumed, this) === suspended) {
                                return suspended
                            }
                        }
                    } catch (e: CancellationException) {
                        // Cancellation does not become a message. It reaches the outer catch, so
                        // the reset below still runs before it is rethrown.
                        throw e
                    } catch (e: Exception) {
                        var current: Any?
                        do {
                            // Retries until compareAndSet succeeds, rebuilding the copy from the
                            // latest value each time so concurrent updates are not lost.
                            current = state.value
                        } while (!state.compareAndSet(current,
                                SyncUiState.copy(current as SyncUiState, null, null, MiscOps.messageOf(ErrorFormat.describe(e)), null, null, false,
                                false, false, false, null, null, null, null, false, null, false, 262127)))
                    }
                } catch (e: Throwable) {
                    // Holds whatever escaped, such as a cancellation or an Error, until the reset
                    // is done.
                    failure = e
                }
                // runs whether the block completed or failed
                var current: Any?
                do {
                    // Same retry loop, applied after a success, a handled exception or a pending
                    // failure alike.
                    current = state.value
                } while (!state.compareAndSet(current,
                        SyncUiState.copy(current as SyncUiState, null, null, null, null, null, false, false, false, false,
                        null, null, null, null, false, null, false, 262015)))
                if (failure != null) {
                    // Rethrown only after the reset, so the state is updated before the failure
                    // propagates.
                    throw failure
                }
                return Unit.INSTANCE
            }
            10 -> {
                if (branch) {
                    if (!branch) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // Collects the bus stream into a collector built from resumed and secondArg;
                    // the body returns Unit when that stream ends.
                    val stream = (firstArg as EventSourceModel).bus.stream
                    val collector = FlowCollectorLambda(resumed, secondArg, 17)
                    branch = true
                    if (stream.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit.INSTANCE
            }
            // Runs AsyncSuspendLambda in an async job on the runner's context and returns the
            // value it produces.
            11 -> {
                val runner = resumed as TaskRunner
                if (branch) {
                    if (branch) {
                        ResultKt.throwOnFailure(result)
                        return result
                    }
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultKt.throwOnFailure(result)
                // async combines the scope's context with the one read from
                // runner.environment.context.value, and elements of the given context take
                // precedence.
                val deferred = (firstArg as CoroutineScope).async(runner.environment.context.value as CoroutineContext, block = AsyncSuspendLambda(runner, secondArg, null, 12) as suspend CoroutineScope.() -> Any?)
                branch = true
                // await either returns the value at once or suspends, and in that case result
                // holds the value on resume.
                return deferred.await(this)
            }
            // Hands the scope and config to the listener and finishes only when resumed.
            12 -> {
                if (branch) {
                    if (branch) {
                        ResultKt.throwOnFailure(result)
                        return Unit.INSTANCE
                    }
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultKt.throwOnFailure(result)
                val scope = firstArg as CoroutineScope
                val listener = resumed as Listener
                val config = secondArg as ListenConfig
                branch = true
                // listen's return value is not checked, so the first entry always reports
                // suspension.
                listener.listen(scope, config, this)
                return suspended
            }
            13 -> {
                if (branch) {
                    if (!branch) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val cache = resumed as EventCache
                    val value = firstArg
                    val callback = secondArg as Function1
                    branch = true
                    // Stores the value with the callback in the event cache; the body completes
                    // with Unit once store does.
                    if (cache.store(value, callback, this) === suspended) {
                        return suspended
                    }
                }
                return Unit.INSTANCE
            }
            14 -> {
                if (branch) {
                    if (!branch) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val scope = firstArg
                    // Main.immediate runs the block without a new dispatch when the caller is
                    // already on the main thread.
                    val dispatcher = MainDispatchers.Main.immediate
                    // The block gets resumed, the scope and secondArg.
                    val block = ContextSuspendLambda(resumed, scope, secondArg, null, 9)
                    branch = true
                    if (CoroutineUtils.withContext(dispatcher, block, this) === suspended) {
                        return suspended
                    }
                }
                return Unit.INSTANCE
            }
            // Runs a block with the scope and completes the captured deferred with whatever the
            // block produced.
            15 -> {
                val value: Any?
                val deferred: CompletableDeferredJob
                if (branch) {
                    if (!branch) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    deferred = firstArg as CompletableDeferredJob
                    value = try {
                        ResultKt.throwOnFailure(result)
                        result
                    } catch (e: Throwable) {
                        ResultFailure(e)
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    val scope = firstArg
                    deferred = resumed as CompletableDeferredJob
                    val block = secondArg as Function2
                    value = try {
                        // The deferred is parked before the call so the resume path can complete
                        // it.
                        firstArg = deferred
                        branch = true
                        val produced = block.invoke(scope, this)
                        if (produced === suspended) {
                            return suspended
                        }
                        produced
                    } catch (e: Throwable) {
                        // Any Throwable from the block, cancellation included, becomes the
                        // deferred's exceptional completion instead of propagating.
                        ResultFailure(e)
                    }
                }
                // completes the deferred with the block's value or its failure
                val error = ResultBox.exceptionOrNull(value)
                if (error == null) {
                    // Example: a block returning 5 completes the deferred with 5. A block throwing
                    // X completes it with CompletedExceptionally wrapping X.
                    deferred.makeCompleting(value)
                } else {
                    deferred.makeCompleting(CompletedWithError(error, false))
                }
                return Unit.INSTANCE
            }
            16 -> {
                if (branch) {
                    if (!branch) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val block = resumed as ScopedBlock
                    // The callback captures firstArg and secondArg, and the block receives it
                    // together with this continuation.
                    val callback = ScopeCallbackLambda(firstArg, secondArg, 20)
                    branch = true
                    if (block.invoke(callback, this) === suspended) {
                        return suspended
                    }
                }
                return Unit.INSTANCE
            }
            17 -> {
                if (branch) {
                    if (!branch) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val holder = resumed as ScopeHolder
                    // The outer scope is stored before the block runs, so the block can reach it
                    // through the holder while it works on the inner scope.
                    holder.outerScope = firstArg as InputScope
                    val block = secondArg as Function2
                    val inner = holder.innerScope
                    branch = true
                    if (block.invoke(inner, this) === suspended) {
                        return suspended
                    }
                }
                return Unit.INSTANCE
            }
            18 -> {
                if (branch) {
                    if (!branch) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val model = firstArg as PagingModel
                    val key = resumed as String
                    // Takes the event time of the last item in the paging state. An empty item
                    // list makes last() throw NoSuchElementException.
                    val time = ((secondArg as PagingState).items.last() as ListEntry).event.time
                    branch = true
                    // Asks the model for entries before that time for this key.
                    if (model.loadBefore(key, time, this) === suspended) {
                        return suspended
                    }
                }
                return Unit.INSTANCE
            }
            19 -> {
                val model = firstArg as PagingModel
                val page: Any?
                if (branch) {
                    if (!branch) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                    page = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val source = model.source
                    val key = resumed as String
                    val known = secondArg as List<*>
                    branch = true
                    // Requests a page of 20 for the key, passing the known list along.
                    page = (source as SourceImpl).query(20, this, key, known)
                    if (page === suspended) {
                        return suspended
                    }
                }
                // On either path page must be a PageResult; any other type throws
                // ClassCastException.
                val loaded = page as PageResult
                val state = model.state
                var current: Any?
                do {
                    // Compare-and-set loop that puts loaded.entries into the paging state against
                    // its latest value.
                    current = state.value
                } while (!state.compareAndSet(current,
                        PagingState.copy(current as PagingState, null, null, loaded.entries, null, null, false, false, null, false, false, null,
                        null, 4091)))
                // The raw page is also returned to the caller.
                return page
            }
            20 -> {
                if (branch) {
                    if (!branch) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val store = firstArg as PreferenceStore
                    val key = resumed as String
                    branch = true
                    // Calls PreferenceStore.save for the key with a null value. The form is
                    // touched only after the call completes, so a failing save leaves the form
                    // state unchanged.
                    if (PreferenceStore.save(store, key, null, this, 14) === suspended) {
                        return suspended
                    }
                }
                val form = (secondArg as EditorModel).form.state
                var current: Any?
                do {
                    current = form.value
                } while (!form.compareAndSet(current, FormState.copy(current as FormState, null)))
                return Unit.INSTANCE
            }
            21 -> {
                if (branch) {
                    if (branch) {
                        // The body has no normal completion, so a resume always ends by throwing
                        // what ErrorFactory.nothingValue returns for result.
                        throw ErrorFactory.nothingValue(result)
                    }
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultKt.throwOnFailure(result)
                val queue = (firstArg as EditorModel).controller.queue
                val collector = FlowCollectorLambda(resumed, secondArg, 21)
                branch = true
                // The queue collection is started, and the body reports suspension whatever
                // collectFrom returns.
                EventQueue.collectFrom(queue, collector, this)
                return suspended
            }
            22 -> {
                if (branch) {
                    if (!branch) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val scope = firstArg
                    // snapshotFlow reruns the reader when snapshot state it read changes, and
                    // emits only values that differ from the previous one.
                    val flow = snapshotFlow(SnapshotReader(resumed, 4))
                    // The collector gets secondArg and the scope.
                    val collector = FlowCollectorLambda(secondArg, scope, 22)
                    branch = true
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit.INSTANCE
            }
            // Saves a relay list with rollback. The state is changed first, and if the save fails
            // the previous list is restored together with an error message.
            23 -> {
                val model = firstArg as RelaySettingsModel
                val state = model.state
                if (branch) {
                    if (!branch) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    // Runs only on first entry; branch is true on resume, so this state change is
                    // not applied twice.
                    var current: Any?
                    do {
                        current = state.value
                    } while (!state.compareAndSet(current, RelaySettingsState.copy(current as RelaySettingsState, null, null, 1)))
                }
                try {
                    if (branch) {
                        ResultKt.throwOnFailure(result)
                    } else {
                        val save = model.saveRelays
                        val relays = resumed as List<*>
                        branch = true
                        // On resume, a failed save is rethrown by throwOnFailure inside this try,
                        // so it reaches the same catch as a failure thrown directly.
                        if (save.invoke(relays, this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // restores the previous relays and shows the save error
                    val previous = secondArg as List<*>
                    var current: Any?
                    var message: StringResource
                    do {
                        current = state.value
                        // The string resource is built with an empty argument list.
                        message = StringResource(R.string.settings_relay_save_failed, arrayOf<Any?>().toList())
                    } while (!state.compareAndSet(current, RelaySettingsState(previous, message)))
                }
                return Unit.INSTANCE
            }
            // Loads the entries map for the current account and publishes it to the model's state
            // flow.
            24 -> {
                val state: ObservableState
                val loaded: Any?
                if (branch) {
                    if (!branch) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // The flow was parked in resumed before the body suspended.
                    state = resumed as ObservableState
                    loaded = try {
                        ResultKt.throwOnFailure(result)
                        result as Map<*, *>?
                    } catch (e: Throwable) {
                        ResultFailure(e)
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    val model = secondArg as AccountViewModel
                    state = model.entriesState
                    loaded = try {
                        // If the current account has no source, loading is skipped and the result
                        // is null.
                        val source = model.accounts.current().source
                        if (source == null) {
                            null
                        } else {
                            firstArg = null
                            resumed = state
                            branch = true
                            val fetched = source.load(this)
                            if (fetched === suspended) {
                                return suspended
                            }
                            fetched as Map<*, *>?
                        }
                    } catch (e: Throwable) {
                        // Any Throwable, cancellation included, is kept as a failure value rather
                        // than rethrown.
                        ResultFailure(e)
                    }
                }
                // a failed or missing load publishes an empty map
                val map = (if (loaded is ResultFailure) null else loaded) as Map<*, *>?
                val entries = map ?: EmptyMapValue
                // Example: a source returning {x=1} publishes that map, while a source returning a
                // null map publishes the empty map.
                state.value = entries
                return Unit.INSTANCE
            }
            25 -> {
                if (branch) {
                    if (!branch) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultKt.throwOnFailure(result)
                    } catch (e: Throwable) {
                        // failures are ignored
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    // Sends the value as an update for the current account's id. Failures are
                    // swallowed even when reading the current account throws, and the body returns
                    // Unit.
                    val model = resumed as AccountViewModel
                    val value = secondArg as String
                    try {
                        val api = model.api
                        val id = model.accounts.current().id
                        firstArg = null
                        branch = true
                        if (api.update(id, value, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        // failures are ignored
                    }
                }
                return Unit.INSTANCE
            }
            26 -> {
                val state: ObservableState
                val loaded: Any?
                if (branch) {
                    if (!branch) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    state = firstArg as ObservableState
                    ResultKt.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultKt.throwOnFailure(result)
                    // Loads the stored item on the IO dispatcher and maps it to the screen state.
                    state = (resumed as ItemScreenModel).state
                    val store = secondArg as AccountStore
                    // The state flow is parked in firstArg for the resume path.
                    firstArg = state
                    branch = true
                    // No catch surrounds this call, so a failed load propagates to the caller and
                    // the state is left unchanged.
                    loaded = CoroutineUtils.withContext(Dispatchers.IO, TaskSuspendLambda(store, null, 25), this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                val item = loaded as StoredItem?
                val newState = if (item != null) LoadedItemState(item) else NoItemState.INSTANCE
                // Example: a null item publishes NoItemState.INSTANCE; any other item is wrapped
                // in LoadedItemState.
                state.value = newState
                return Unit.INSTANCE
            }
            27 -> {
                if (branch) {
                    if (!branch) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultKt.throwOnFailure(result)
                    } catch (e: Throwable) {
                        // failures are ignored
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    val api = resumed as AccountApi
                    val store = secondArg as AccountStore
                    try {
                        val id = store.current().id
                        firstArg = null
                        branch = true
                        // Runs IoSuspendLambda with the api and the account id in the api's own
                        // context. Failures from this call or from store.current are swallowed.
                        if (ContextRunner.runIn(api.context, IoSuspendLambda(api, id, null, 13), this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        // failures are ignored
                    }
                }
                return Unit.INSTANCE
            }
            28 -> {
                if (branch) {
                    if (!branch) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val owner = firstArg as GestureOwner
                    val scope = resumed as PointerScope
                    val gesture = secondArg as GestureState
                    branch = true
                    // Both handlers are built from the same owner and gesture state, and the body
                    // completes with Unit only after detectGestures returns.
                    if (MiscOps.detectGestures(scope, PrimaryGestureHandler(owner, gesture),
                            SecondaryGestureHandler(owner, gesture), this) === suspended) {
                        return suspended
                    }
                }
                return Unit.INSTANCE
            }
            else -> {
                // Starts a platform text input session for a text field node. The body never
                // completes normally; a resume ends by throwing, as in body 21.
                val node = resumed as TextFieldInputNode
                if (branch) {
                    if (branch) {
                        throw ErrorFactory.nothingValue(result)
                    }
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultKt.throwOnFailure(result)
                val scope = firstArg as InputSessionScope
                val textState = node.textState
                val layoutState = node.layoutState
                // The options are resolved for the node's mode once, here, and that resolved value
                // is what the session receives.
                val resolvedOptions = node.options.resolve(node.mode)
                val config = secondArg as InputConfig
                // Wraps the node's onImeActionPerformed as a function reference for the session.
                val onImeAction = BoundFunctionReference(1, node, TextFieldInputNode::class.java, "onImeActionPerformed",
                        "onImeActionPerformed-KlQnJC8(I)Z", 8, 13)
                val callback = TextFieldCallback(node, 12)
                val contentHandler = node.contentHandler
                // The view configuration is read from the composition local at the node at this
                // moment.
                val settings = CoroutineUtils.currentValueOf(node, LocalViewConfiguration) as PlatformSettings
                val action = TextFieldAction(node, 7)
                branch = true
                // The session is started, and the body reports suspension whatever the call
                // returns.
                CommonOps.startInputSession(scope, textState, layoutState, resolvedOptions, config, onImeAction, callback,
                        contentHandler, settings, action, this)
                return suspended
            }
        }
    }
}
