/*
 * Runs one of thirty background suspend bodies from a single SuspendLambda subclass, chosen by the
 * kind byte and working on the stored receiver. A caller starts it through invoke, which uses
 * create to make a fresh copy bound to the new completion and then runs that copy's first step by
 * calling invokeSuspend with a Unit success. invokeSuspend dispatches on kind, and most bodies use
 * the flag field as a one-step state machine. On the first call the flag is false: the body does
 * its work and passes itself as the continuation. On resumption the flag is true: the body only
 * rethrows a failed result or hands back the resumed value. Kind 7 never suspends and stores data
 * in the flag, while most other bodies return Unit or COROUTINE_SUSPENDED and kinds 20, 21, 25 and
 * 26 return a value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
package unnamed

import com.melneno.app.MainActivity
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventStream
import kotlin.throwOnFailure
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.MutatePriority as ScrollPriority
import androidx.compose.runtime.snapshotFlow
import androidx.compose.animation.core.spring
/**
 * AnimatedFloat and AnimatedValue name the same Animatable<Float, AnimationVector1D> type. Kind 19
 * casts its receiver to the first alias, and kind 12 casts the host's animatable to the second.
 */
private typealias AnimatedFloat = androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
private typealias AnimatedValue = androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
/**
 * Used only in invoke for kind 5, whose scope argument is a ProducerScope rather than a plain
 * CoroutineScope.
 */
private typealias ProducerScopeHandle = kotlinx.coroutines.channels.ProducerScope<Any?>
/**
 * Element type of the array of flows that kind 0 hands to the combine call.
 */
private typealias DataFlow = kotlinx.coroutines.flow.Flow<Any?>
/**
 * Mutable single-value holder; kind 4 creates one per run and kind 6 creates three, so collectors
 * can keep values across emissions.
 */
private typealias ValueRef = kotlin.jvm.internal.Ref.ObjectRef<Any?>

/**
 * Several two-argument suspend lambdas merged into one class; [kind] selects the body that runs
 * and [receiver] is the object that body works on.
 */
class BackgroundSchedulePendingSummaryLambdaSyntheticLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    // Chosen at construction and never changed. Values 0 to 28 have their own branches in create,
    // invoke and invokeSuspend, and any other value falls through to the TimelineModel body, which
    // create labels as 29.
    val kind: Byte
    // Each body casts this to the type that matches its kind, so passing a receiver of the wrong
    // type fails with ClassCastException only when the body runs.
    val receiver: Any?

    // Set once a body has started; kind 7 instead carries its pending flag here.
    var flag: Boolean = false

    // Only kind 7 uses this constructor, and here pendingFlag is the value later written to the
    // store, not a started marker. create passes it on, so every copy keeps the same value.
    constructor(store: PreferenceStore?, pendingFlag: Boolean, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 7
        receiver = store
        this.flag = pendingFlag
    }

    // Used by every kind except 7. The 2 passed to SuspendLambda is the arity of invoke, and flag
    // starts false, so the first invokeSuspend call takes the start path.
    constructor(receiver: Any?, completion: Continuation<Any?>?, kind: Byte) : super(2, completion) {
        this.kind = kind
        this.receiver = receiver
    }

    // Builds a fresh instance for each new completion, copying kind and receiver (and kind 7's
    // flag) so that the started state of one run never leaks into another. No branch uses value,
    // the scope, because no body reads it.
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val kind = this.kind
        val receiver = this.receiver
        when (kind.toInt()) {
            0 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as CombinedStateModel?, completion, 0)
            1 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as SyncManager?, completion, 1)
            2 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as PendingTask?, completion, 2)
            3 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as LoaderModel?, completion, 3)
            4 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as ScrollModel?, completion, 4)
            5 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as ProducerTask?, completion, 5)
            6 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as RelayModel?, completion, 6)
            // Kind 7 goes through its own constructor so that the pending value held in flag
            // survives the copy instead of being reset to false.
            7 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as PreferenceStore?, this.flag, completion)
            8 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as ActionDispatcher?, completion, 8)
            9 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as ScreenLoader?, completion, 9)
            10 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as RefreshTask?, completion, 10)
            11 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as StartupTask?, completion, 11)
            12 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as AnimationHost?, completion, 12)
            13 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as ScrollController?, completion, 13)
            14 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as SyncScreenModel?, completion, 14)
            15 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as MainActivity?, completion, 15)
            16 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as ConfigLoader?, completion, 16)
            17 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as ListObserver?, completion, 17)
            18 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as OffsetModel?, completion, 18)
            19 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as AnimatedFloat?, completion, 19)
            20 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as LookupRequest?, completion, 20)
            21 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as ChannelModel?, completion, 21)
            22 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as FeedModel?, completion, 22)
            23 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as JobWorker?, completion, 23)
            24 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as JobHandle?, completion, 24)
            25 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as EventStream?, completion, 25)
            26 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as PublishRequest?, completion, 26)
            27 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as SearchModel?, completion, 27)
            28 -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as TimelineObserver?, completion, 28)
            else -> return BackgroundSchedulePendingSummaryLambdaSyntheticLambda(receiver as TimelineModel?, completion, 29)
        }
    }

    // Entry point when the lambda is called as a two-argument function. It builds a new instance
    // via create and runs its first step at once. It returns whatever that step returns: Unit, a
    // result value, or COROUTINE_SUSPENDED when the body is waiting and will be resumed through
    // completion.
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val kind = this.kind
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        when (kind.toInt()) {
            0 -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            1 -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            2 -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            3 -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            4 -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            // The cast only checks that kind 5 was started with a ProducerScope; create ignores
            // the scope, so it does not reach the body.
            5 -> return (create(scope as ProducerScopeHandle?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            6 -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            7 -> {
                (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
                return unit
            }
            8 -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            9 -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            10 -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            11 -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            12 -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            13 -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            14 -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            15 -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            16 -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            17 -> {
                // Collecting never completes normally, so the caller is always told it suspended.
                (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
                return suspended
            }
            18 -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            19 -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            20 -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            21 -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            22 -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            23 -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            24 -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            25 -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            26 -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            27 -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
            28 -> {
                // Collecting never completes normally, so the caller is always told it suspended.
                (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
                return suspended
            }
            else -> return (create(scope as CoroutineScope?, completion as Continuation<*>) as BackgroundSchedulePendingSummaryLambdaSyntheticLambda).invokeSuspend(Result.success(unit))
        }
    }

    // Runs one step of the selected body. result holds the outcome of the previous suspension, or
    // the Unit success from invoke on the first call. outcome starts as Unit and is switched to
    // COROUTINE_SUSPENDED when a callee suspends, while output carries the returned value for the
    // value-producing kinds.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Every body passes this raw value to throwOnFailure before doing anything else, so a
        // failed resumption comes out of this call as an exception.
        val result: Any? = result.value
        val kind = this.kind
        var outcome: Any? = Unit
        var suspended: Any? = COROUTINE_SUSPENDED
        val captured = this.receiver
        var output: Any? = null
        when (kind.toInt()) {
            0 -> {
                // Kind 0 builds a flow from the repository and combines it with holder.state,
                // sending the combined values to a collector bound to holder.
                val holder = captured as CombinedStateModel
                val started = this.flag
                // On resumption the combine has already finished or failed, so the only work left
                // is to pass on a failure.
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val repository = holder.repository as SourceRepository
                    // FlowSuspendLambda with selector 14 wraps the repository, and LambdaFlow
                    // turns it into the first of the two flows combined below.
                    val sourceLambda = FlowSuspendLambda(repository, null, 14)
                    val sourceFlow = LambdaFlow(sourceLambda, 5)
                    val state = holder.state
                    val transform = StateCombineLambda(holder, null)
                    val collector = CollectorLambda(holder, 0)
                    // The flag is set before the suspending call, so that when combineInternal
                    // resumes this continuation the next step takes the resumption branch instead
                    // of starting a second combine.
                    this.flag = true
                    val flows = arrayOf<DataFlow>(sourceFlow, state)
                    // The two flows are combined in array order, sourceFlow then state. The
                    // collector receives what CombineTransform produces from transform, and this
                    // object serves as the continuation.
                    val combined = FlowCombine.combineInternal(this, collector, ArrayFactories.defaultFactory, CombineTransform(transform, null, 3), flows)
                    // Any return other than COROUTINE_SUSPENDED is folded to Unit, so only a real
                    // suspension reaches the caller and any other return value is dropped.
                    if ((if (combined !== suspended) outcome else combined) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                val started = this.flag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    // Kind 1 runs a single sync with false as its first argument. The result of
                    // sync is dropped unless it signals a suspension.
                    val manager = captured as SyncManager
                    this.flag = true
                    if (manager.sync(false, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            2 -> {
                val started = this.flag
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // When a resumed failure is anything other than a CancellationException, it is
                    // swallowed and kind 2 completes with Unit. Cancellation is rethrown so the
                    // coroutine still stops.
                    try {
                        result.throwOnFailure()
                        return outcome
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        return outcome
                    }
                } else {
                    // This check sits outside the try, so a failure delivered on the first call is
                    // not swallowed. Only failures from the task itself, or from a resumption, are
                    // caught.
                    result.throwOnFailure()
                    try {
                        val task = captured as PendingTask
                        this.flag = true
                        // If run suspends, the flag already marks the body as started, and the
                        // later resume goes through the catching branch above.
                        if (task.run(this) === suspended) {
                            outcome = suspended
                        }
                        return outcome
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        return outcome
                    }
                }
            }
            3 -> {
                val model = captured as LoaderModel
                // loaderState is read before branching, so both the first-call path and the resume
                // path can replace its value afterwards.
                val loaderState = model.loaderState
                val started = this.flag
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // The PageLoader currently held in loaderState runs first. The session check
                    // below runs only after that load completes, either directly or on resumption.
                    val loader = loaderState.getValue() as PageLoader
                    this.flag = true
                    // On suspension, kind 3 returns at once and leaves the session check for the
                    // resumed step, which reaches it through the started branch.
                    if (loader.load(this) === suspended) {
                        return suspended
                    }
                }
                // Once the session is ready, swap in a fresh loader starting from an empty list.
                if (model.owner.session.status.getValue() is ReadyStatus) {
                    // Both reload (selector 17) and loadLambda (selector 0) are bound to the same
                    // model, so the replacement loader keeps working on this model.
                    val reload = LoaderFunction(model, 17)
                    val loadLambda = ModelSuspendLambda(model, null, 0)
                    val items = ListDefaults.emptyItems
                    loaderState.setValue(PageLoader(reload, loadLambda, items))
                }
                return outcome
            }
            4 -> {
                val model = captured as ScrollModel
                val started = this.flag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    // snapshotFlow re-reads the SnapshotReader block whenever the snapshot state
                    // it depends on changes, and it emits each new distinct result.
                    val snapshots = snapshotFlow(SnapshotReader(model, 20))
                    val collector = CollectorLambda(model, 6)
                    this.flag = true
                    val adapter = CollectorAdapter(collector, 8)
                    // A fresh ObjectRef is made for each run and given to RefCollector along with
                    // the adapter, so separate runs never share it.
                    val ref = ValueRef()
                    var collected = snapshots.collect(RefCollector(ref, adapter, 4), this)
                    // A non-suspended return from collect is replaced by Unit, and then only a
                    // suspension is passed up to the caller.
                    if (collected !== suspended) {
                        collected = outcome
                    }
                    if ((if (collected !== suspended) outcome else collected) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            5 -> {
                val started = this.flag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    // Kind 5 delegates all work to produce, with this as its continuation.
                    val task = captured as ProducerTask
                    this.flag = true
                    if (task.produce(this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            6 -> {
                val model = captured as RelayModel
                val started = this.flag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    // These three empty refs are shared by one RelayCollector for every event of
                    // the flow, so state can carry over from one emission to the next within a
                    // single collection.
                    val first = ValueRef()
                    val second = ValueRef()
                    val third = ValueRef()
                    // The collector also receives the model itself, with selector 2, alongside the
                    // three refs.
                    val flow = model.events.asFlow()
                    val collector = RelayCollector(first, second, third, model, 2)
                    this.flag = true
                    if (flow.collect(collector, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            7 -> {
                // Kind 7 runs straight through with no suspension point, so flag keeps its data
                // meaning throughout. For example, flag true stores 1L under pending_summary and
                // flag false stores 0L.
                result.throwOnFailure()
                val store = captured as PreferenceStore
                val pending = if (this.flag) 1L else 0L
                // The value comes first and the key second in this putLong call.
                store.putLong(pending, "pending_summary")
                return outcome
            }
            8 -> {
                val started = this.flag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val dispatcher = captured as ActionDispatcher
                    this.flag = true
                    // The signal sent is always DispatchSignals.defaultSignal. A non-suspended
                    // return is folded to Unit, as in kind 0.
                    val dispatched = dispatcher.dispatch(DispatchSignals.defaultSignal, this)
                    if ((if (dispatched !== suspended) outcome else dispatched) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            9 -> {
                val started = this.flag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val loader = captured as ScreenLoader
                    this.flag = true
                    // The loader is run with null as its second argument and this object as the
                    // continuation.
                    if (LoaderSupport.runLoader(loader, null, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            10 -> {
                val started = this.flag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val task = captured as RefreshTask
                    this.flag = true
                    // Kinds 10 and 11 have the same shape and differ only in the receiver type
                    // whose execute they call.
                    if (task.execute(this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            11 -> {
                val started = this.flag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val task = captured as StartupTask
                    this.flag = true
                    if (task.execute(this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            12 -> {
                val started = this.flag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    // The receiver is an AnimationHost, and the Animatable it holds is the value
                    // being animated.
                    val animatable = (captured as AnimationHost).animatable as AnimatedValue
                    val target: Float = 0.0f
                    // Animates toward 0 on a spring with stiffness 400 and visibility threshold
                    // 0.5, so the spring may settle once the value is within 0.5 of the target.
                    val spec = spring(stiffness = 400.0f, visibilityThreshold = 0.5f)
                    this.flag = true
                    // The extra arguments true, null and 8 are passed as they stand to
                    // Animations.animateTo, and only a suspension is reported back.
                    if (Animations.animateTo(animatable, target, spec, true, null, this, 8) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            13 -> {
                val started = this.flag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val controller = captured as ScrollController
                    // ScrollBlockLambda holds the scroll body. It runs under
                    // MutatePriority.Default, which Compose uses to decide whether this scroll
                    // waits for or cancels another one on the same controller.
                    val block = ScrollBlockLambda(2, null, 2)
                    this.flag = true
                    if (controller.scroll(ScrollPriority.Default, block, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            14 -> {
                val started = this.flag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    // Kind 14 works on the sync manager held by the screen model rather than on
                    // the screen model itself.
                    val manager = (captured as SyncScreenModel).syncManager
                    this.flag = true
                    // runWithState gets the manager's own stateFlow and a SyncSuspendLambda
                    // (selector 1) bound to the same manager. Any non-suspended result is dropped.
                    val ran = manager.runWithState(manager.stateFlow as StateHolderFlow, SyncSuspendLambda(manager, null, 1), this)
                    if ((if (ran !== suspended) outcome else ran) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            15 -> {
                val started = this.flag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    // The view model is obtained from the activity first, and its uiState is read
                    // only once, at the start of the body.
                    val model = (captured as MainActivity).obtainViewModel()
                    this.flag = true
                    val value = model.uiState.getValue()
                    val ready: ReadyStatus? = if (value is ReadyStatus) value else null
                    // Only an account that is ready gets the action run for it.
                    var pending: Any? = outcome
                    val account = ready?.account
                    if (account != null) {
                        // runAction gets this object as its continuation. If it suspends, the
                        // resume takes the started branch and completes with Unit.
                        val ran = model.runAction(AccountSuspendLambda(account, null, 4), this)
                        if (ran === suspended) {
                            pending = ran
                        }
                    }
                    // When there is no ready account, pending stays Unit and the body ends without
                    // suspending.
                    if (pending === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            16 -> {
                val loader = captured as ConfigLoader
                val started = this.flag
                val fetched: Any?
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                    // On resumption the fetched config is the resumed value itself, so both paths
                    // reach the store step with the same kind of input.
                    fetched = result
                } else {
                    result.throwOnFailure()
                    val fetcher = loader.fetcher
                    this.flag = true
                    // fetcher is invoked as a suspend function, with this object as its
                    // continuation.
                    fetched = fetcher.invoke(this)
                    if (fetched === suspended) {
                        return suspended
                    }
                }
                // A null result is allowed by the nullable cast and is stored as null.
                val loaded = fetched as LoadedConfig?
                val state = loader.state
                // Replace the current value with the fetched one.
                do {
                    // compareAndSet fails if another writer changes state between the read and the
                    // write, so the loop re-reads and tries again until loaded is in place.
                    val current = state.getValue()
                } while (!state.compareAndSet(current, loaded))
                return outcome
            }
            17 -> {
                val started = this.flag
                if (started) {
                    if (started) {
                        // Any resumption of kind 17 ends in an exception built by
                        // ResumeErrors.fromResult from the resumed result. The body never
                        // completes normally.
                        throw ResumeErrors.fromResult(result)
                    }
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    suspended = null
                } else {
                    result.throwOnFailure()
                    val observer = captured as ListObserver
                    // The receiver's model must be a TimelineModel, and its event updates are the
                    // stream being collected.
                    val events = (observer.model as TimelineModel).events
                    val collector = ListCollector(observer, 1)
                    this.flag = true
                    // The return value of collect is ignored, and this step always reports
                    // COROUTINE_SUSPENDED, matching what invoke returns for this kind.
                    events.updates.collect(collector, this)
                }
                return suspended
            }
            18 -> {
                val started = this.flag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    // Kind 18 animates the model's offset, while kind 19 animates its receiver
                    // directly. Both target 0, pass null and 14 as the extra arguments, and report
                    // only a suspension.
                    val offset = (captured as OffsetModel).offset
                    val target: Float = 0.0f
                    this.flag = true
                    if (AnimatedFloat.animateToDefault(offset, target, null, this, 14) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            19 -> {
                val started = this.flag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val animated = captured as AnimatedFloat
                    val target: Float = 0.0f
                    this.flag = true
                    if (AnimatedFloat.animateToDefault(animated, target, null, this, 14) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            20 -> {
                val started = this.flag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                        // On resumption the resumed value is the fetch result, and it is returned
                        // as it stands.
                        output = result
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    val request = captured as LookupRequest
                    val client = request.client
                    val query = request.query
                    this.flag = true
                    // The lookup sends the request's query with 0L as the second argument.
                    // Whatever fetch returns is passed straight back to the caller.
                    output = (client as ClientImpl).fetch(query, 0L, this)
                    if (output === suspended) {
                        output = suspended
                    }
                }
                return output
            }
            21 -> {
                val started = this.flag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                        // Kind 21 also returns the resumed value as its result instead of Unit.
                        output = result
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    val channel = (captured as ChannelModel).channel
                    this.flag = true
                    // runSuspend receives a FlowSuspendLambda (selector 7) bound to the model's
                    // channel, and its return value becomes this body's result.
                    output = CoroutineHelpers.runSuspend(FlowSuspendLambda(channel, null, 7), this)
                    if (output === suspended) {
                        output = suspended
                    }
                }
                return output
            }
            22 -> {
                val started = this.flag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val model = captured as FeedModel
                    this.flag = true
                    // Kind 22 reloads the feed model, and only a suspension changes what it
                    // returns.
                    if (model.reload(this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            23 -> {
                val started = this.flag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val worker = captured as JobWorker
                    this.flag = true
                    // Kind 23 completes once awaitDone completes for the worker, or it suspends
                    // until then.
                    if (worker.awaitDone(this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            24 -> {
                val started = this.flag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val handle = captured as JobHandle
                    this.flag = true
                    (handle as SyncJobImpl).cancel(null)
                    // As with the other kinds, a non-suspended return from join is folded to Unit.
                    val joined = (handle as SyncJobImpl).join(this)
                    if ((if (joined !== suspended) outcome else joined) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            25 -> {
                val started = this.flag
                val next: Any?
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                    // The resumed value is the event returned by next, possibly null, and it goes
                    // on to the same wrapping step as the direct path.
                    next = result
                } else {
                    result.throwOnFailure()
                    val stream = captured as EventStream
                    this.flag = true
                    // Calls the library's suspending next() with this object as its continuation.
                    @Suppress("UNCHECKED_CAST")
                    next = EventStream::next.startCoroutineUninterceptedOrReturn(stream, this as Continuation<Event?>)
                    if (next === suspended) {
                        return suspended
                    }
                }
                // A null event is wrapped too, so the caller always receives a NextEvent and never
                // a bare null.
                val event = next as Event?
                return NextEvent(event)
            }
            26 -> {
                val started = this.flag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                        // Kind 26 returns the resumed value, the result of publish, unchanged.
                        output = result
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    val request = captured as PublishRequest
                    val publisher = request.publisher
                    val events = request.events
                    this.flag = true
                    // All events of the request are passed in one publish call, with this object
                    // as the continuation.
                    output = publisher.publish(events, this)
                    if (output === suspended) {
                        output = suspended
                    }
                }
                return output
            }
            27 -> {
                val started = this.flag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val model = captured as SearchModel
                    // ModelSuspendLambda with selector 5 is bound to the search model, and
                    // runScoped runs it with this object as its continuation.
                    val block = ModelSuspendLambda(model, null, 5)
                    this.flag = true
                    if (ScopeRunner.runScoped(block, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            28 -> {
                val started = this.flag
                if (started) {
                    if (started) {
                        // As with kind 17, any resumption throws what ResumeErrors.fromResult
                        // builds, and the first step always reports COROUTINE_SUSPENDED.
                        throw ResumeErrors.fromResult(result)
                    }
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    suspended = null
                } else {
                    result.throwOnFailure()
                    val observer = captured as TimelineObserver
                    val stream = observer.owner.stream
                    // CollectorLambda with selector 13 receives each item of the owner's stream
                    // for this observer.
                    val collector = CollectorLambda(observer, 13)
                    this.flag = true
                    stream.collect(collector, this)
                }
                return suspended
            }
            else -> {
                val started = this.flag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    // This body serves kind 29 and any other kind above 28, refreshing the
                    // timeline model with this object as the continuation.
                    val model = captured as TimelineModel
                    this.flag = true
                    if (model.refresh(this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
