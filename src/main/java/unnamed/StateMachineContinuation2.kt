/*
 * Runs fifteen separate suspendable bodies from one Continuation class. Each body is picked by
 * caseIndex and works on the object held in capturedState: loading a thread note, bringing a
 * connection session up, autosaving a draft, loading and refreshing a list, fetching an event from
 * a relay pool, a repeating loop, and conditional or sequenced calls on other objects. invoke
 * calls create to get a fresh instance with label 0 and then drives it through invokeSuspend. Each
 * suspension point first stores its step in label and returns COROUTINE_SUSPENDED; on resumption
 * invokeSuspend runs again with that step's value as result and uses label to jump back in.
 * capturedState is shared by reference with every copy create makes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.melneno.app.data.Draft
import com.melneno.nostr.model.AddressRef
import kotlinx.coroutines.CancellationException
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function2 as js1
import androidx.compose.foundation.lazy.LazyListState as jy2
import kotlin.random.Random as oi5
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors as b05
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState as lu6
import androidx.compose.material3.pulltorefresh.PullToRefreshModifierNode as eh5
import androidx.compose.foundation.MagnifierNode as v93
import androidx.compose.foundation.PlatformMagnifier as pz4
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.input.pointer.PointerInputEventHandler as PointerHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl as ql6
import unnamed.AddressDeleted as NoteNotFound
import unnamed.AddressFound as NoteFound
import unnamed.AddressNotFound as NoteLookupFailed
import unnamed.AddressResult as NoteLookup
import unnamed.ComposeViewModel as DraftAutosaver
import unnamed.ThreadState.Deleted as ThreadNotFound
import unnamed.ThreadState.Empty as ThreadLoadFailed
import unnamed.BackgroundFetchTypes.RelayPool
import unnamed.BackgroundFetchTypes.StartupCoordinator
import androidx.compose.foundation.text.input.TextFieldCharSequence
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.text.TextRange
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel

/** The MutableState the bodies read a value of (body 6's list state). */
private typealias xq3 = MutableState<Any?>

/**
 * Several coroutine bodies merged into one class: [caseIndex] selects the body,
 * [label] holds the point at which it resumes.
 */
@Suppress("EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")
class StateMachineContinuation2(
    val capturedState: Any?,
    completion: Continuation<Any?>?,
    val caseIndex: Byte
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the current body. 0 means not started, and each body defines its own further
     * values, for example 1 and 2 in body 3 and up to 5 in body 11. Any value a body does not
     * expect makes invokeSuspend throw IllegalStateException.
     */
    var label: Byte = 0

    /**
     * Returns a new instance with the same capturedState and caseIndex and with label 0, so every
     * start runs its body from the beginning; x is ignored. The cast on capturedState throws
     * ClassCastException if it is not the type the body needs, and any caseIndex above 13 is
     * treated as 14.
     */
    override fun create(x: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseIndex.toInt()) {
            0 -> StateMachineContinuation2(this.capturedState as ThreadViewModel3, completion as Continuation<Any?>, 0) as Continuation<Unit>
            1 -> StateMachineContinuation2(this.capturedState as ConnectionManager, completion as Continuation<Any?>, 1) as Continuation<Unit>
            2 -> StateMachineContinuation2(this.capturedState as lu6, completion as Continuation<Any?>, 2) as Continuation<Unit>
            3 -> StateMachineContinuation2(this.capturedState as DraftAutosaver, completion as Continuation<Any?>, 3) as Continuation<Unit>
            4 -> StateMachineContinuation2(this.capturedState as ListLoader, completion as Continuation<Any?>, 4) as Continuation<Unit>
            5 -> StateMachineContinuation2(this.capturedState as jy2, completion as Continuation<Any?>, 5) as Continuation<Unit>
            6 -> StateMachineContinuation2(this.capturedState as xq3, completion as Continuation<Any?>, 6) as Continuation<Unit>
            7 -> StateMachineContinuation2(this.capturedState as DelayedTask, completion as Continuation<Any?>, 7) as Continuation<Unit>
            8 -> StateMachineContinuation2(this.capturedState as v93, completion as Continuation<Any?>, 8) as Continuation<Unit>
            9 -> StateMachineContinuation2(this.capturedState as Function1<Any?, Any?>, completion as Continuation<Any?>, 9) as Continuation<Unit>
            10 -> StateMachineContinuation2(this.capturedState as StartupCoordinator, completion as Continuation<Any?>, 10) as Continuation<Unit>
            11 -> StateMachineContinuation2(this.capturedState as RelayPool, completion as Continuation<Any?>, 11) as Continuation<Unit>
            12 -> StateMachineContinuation2(this.capturedState as eh5, completion as Continuation<Any?>, 12) as Continuation<Unit>
            13 -> StateMachineContinuation2(this.capturedState as ql6, completion as Continuation<Any?>, 13) as Continuation<Unit>
            else -> StateMachineContinuation2(this.capturedState as TimeoutGuard, completion as Continuation<Any?>, 14) as Continuation<Unit>
        }
    }

    /**
     * Each call starts a fresh instance, so repeated or concurrent calls never share a label. p1
     * is ignored and p2 must be the caller's Continuation. The result is Unit when the body
     * finished without suspending, otherwise COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val resumed = (create(p1, p2 as Continuation<*>) as StateMachineContinuation2).invokeSuspend(Unit)
        // The loop of body 8 never completes, so its call always reports suspension.
        return if (caseIndex.toInt() == 8) COROUTINE_SUSPENDED else resumed
    }

    /**
     * result is Unit on the first entry. On later entries it is the value produced by the call
     * that suspended at the step stored in label. Every branch sets label before a suspending
     * call, so the next entry skips the work already done.
     */
    public override fun invokeSuspend(outcome: Result<Any?>): Any? {
        // The raw value the step resumed with: the call's value, or its Result.Failure.
        val result: Any? = outcome.value
        when (caseIndex.toInt()) {
            0 -> {
                val q = capturedState as ThreadViewModel3
                val q1 = q.threadState
                val l = q.enabled
                val a1: AddressRef = q.rootRef
                val b = q.noteRepository
                // Steps: 0 looks the note up, 1 resumes after resolve, and 2 resumes after
                // showNote and ends the body.
                val step = label.toInt()
                if (step == 2) {
                    result.throwOnFailure()
                    return Unit
                }
                if (step != 0 && step != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (step == 0) {
                    result.throwOnFailure()
                }
                // Any failure while looking the note up is shown as a failed load.
                val lookup: Any? = try {
                    // Resuming at step 1 takes the resolved value here, inside the try, so an
                    // exception thrown on that path is also turned into NoteLookupFailed.
                    if (step == 1) {
                        result.throwOnFailure()
                        result as NoteLookup
                    } else {
                        // A cached NoteFound skips resolve. Any other cached result, including
                        // null, falls through to resolve with the same rootRef and enabled flag.
                        b.getCached(a1, l) as? NoteFound ?: run {
                            label = 1
                            val fetched = b.resolve(a1, l, this)
                            if (fetched === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            fetched as NoteLookup
                        }
                    }
                } catch (e: CancellationException) {
                    // CancellationException is rethrown before the general catch, so cancelling
                    // the coroutine still stops it instead of being reported as a failed load.
                    throw e
                } catch (e: Exception) {
                    NoteLookupFailed
                }
                // Only NoteFound suspends again. The two failure objects just set threadState and
                // end the body, and any other NoteLookup value throws
                // NoWhenBranchMatchedException.
                when (lookup) {
                    NoteLookupFailed -> q1.value = ThreadLoadFailed
                    NoteNotFound -> q1.value = ThreadNotFound
                    is NoteFound -> {
                        label = 2
                        if (q.showNote(lookup, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            1 -> {
                // Steps: 0 reads the first endpoint, 1 resumes with it, and 2 resumes with the
                // value from a02.q0.
                val step = label.toInt()
                val confirmed: Any?
                if (step == 2) {
                    result.throwOnFailure()
                    confirmed = result
                } else {
                    val first: Any?
                    if (step == 1) {
                        result.throwOnFailure()
                        first = result
                    } else if (step == 0) {
                        result.throwOnFailure()
                        val s = (capturedState as ConnectionManager).endpointFlow
                        label = 1
                        // j02.r is given endpointFlow and its value is taken as the endpoint; a
                        // null endpoint ends the body with nothing changed.
                        first = j02.r(s, this)
                        if (first === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    val endpoint = first as Endpoint? ?: return Unit
                    // ConnectBlocks is built with this manager and endpoint and passed with 5000L
                    // to a02.q0. A null result from that call also skips all of the session work
                    // below.
                    val probe = ConnectBlocks(capturedState as ConnectionManager, endpoint, null, 14)
                    label = 2
                    confirmed = a02.q0(5000L, probe, this)
                    if (confirmed === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                if ((confirmed as Endpoint?) != null) {
                    val q = capturedState as ConnectionManager
                    // resetState runs for every confirmed endpoint, even when the checks below
                    // then decide to do nothing.
                    q.resetState()
                    val r = q.connectJob
                    // Work starts only when there is no connectJob or r.b() is false, and when
                    // currentEndpoint, sessionName, sessionSecret and sessionConfig are all
                    // non-null. A single null leaves the manager untouched after resetState.
                    if (r == null || !r.b()) {
                        val value = q.currentEndpoint.value
                        if (value != null) {
                            val n = q.sessionName
                            if (n != null) {
                                val m = q.sessionSecret
                                if (m != null) {
                                    val config = q.sessionConfig
                                    if (config != null) {
                                        var q1 = q.session
                                        // A stored session bound to another endpoint is dropped.
                                        // With a session on endpoint A and currentEndpoint B, q1
                                        // becomes null and a new Session is built for B.
                                        if (q1 == null || q1.endpoint != value) {
                                            q1 = null
                                        }
                                        if (q1 == null) {
                                            // The new session is stored and attached before the
                                            // job is launched. The returned job replaces
                                            // connectJob, so the check above sees it on the next
                                            // run.
                                            val js1 = Session(q.client, value, n, m)
                                            q.session = js1
                                            val task = SessionTask(js1, config, q, null, 1)
                                            q.attach(js1, true)
                                            q.connectJob = q.scope.launch(q.launchContext, block = SessionLauncher(task, q, js1, null, 0) as suspend CoroutineScope.() -> Unit)
                                        } else if (q1.state.needsRestart.value) {
                                            val r1 = TaskContinuation3(q1, null, 1)
                                            q.attach(q1, true)
                                            q.connectJob = q.scope.launch(q.launchContext, block = SessionLauncher(r1, q, q1, null, 0) as suspend CoroutineScope.() -> Unit)
                                        } else if (q.status.value.phase is FailedPhase) {
                                            q.reconnect()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            2 -> {
                val q = capturedState as lu6
                val a1 = q.a
                // Step 0 refreshes the clipboard entry (updateClipboardEntry), resuming at step 1
                // if it suspends; either way the q.f step follows.
                when (label.toInt()) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        if (awaitStep(this) { q.updateClipboardEntry() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    2 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val f = q.f
                // With q.f null the body ends at once. Otherwise the q and r fields of a1.f() are
                // read and passed to d on f as a b05.
                if (f != null) {
                    val q1 = a1.f().q
                    val r = a1.f().r
                    label = 2
                    if ((f as b05).d(q1, r, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            3 -> {
                val q = capturedState as DraftAutosaver
                when (label.toInt()) {
                    0 -> {
                        result.throwOnFailure()
                        // saveDelayMillis goes to ck.z first. The draft is built only after that
                        // call returns, so it holds the state at that moment rather than at the
                        // start.
                        val l = q.saveDelayMillis
                        label = 1
                        if (ck.z(l, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    2 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val draft: Draft = q.buildDraft()
                label = 2
                // Resuming at step 2 returns straight away, so saveDraft is called once per run.
                if (q.saveDraft(draft, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            4 -> {
                val q = capturedState as ListLoader
                val k = q.items
                val a = q.source
                // Steps: 1 resumes after the first load, 2 after refresh, and 3 after the second
                // load.
                val step = label.toInt()
                val loaded: Any?
                if (step == 3) {
                    result.throwOnFailure()
                    loaded = result
                } else {
                    if (step == 2) {
                        result.throwOnFailure()
                    } else {
                        val cached: Any?
                        if (step == 1) {
                            result.throwOnFailure()
                            cached = result
                        } else if (step == 0) {
                            result.throwOnFailure()
                            label = 1
                            cached = a.load(this)
                            if (cached === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } else {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        // Show what is already stored before refreshing.
                        val list = cached as List<*>
                        // An empty first load leaves items as it was rather than clearing it.
                        if (list.isNotEmpty()) {
                            k.value = list
                        }
                        label = 2
                        if (a.refresh(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    label = 3
                    // The list is loaded again after refresh instead of taking anything from
                    // refresh's result.
                    loaded = a.load(this)
                    if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                val collection = loaded as List<*>
                // A non-empty reload replaces items. An empty reload keeps what the first load
                // showed and sets showEmpty only when items is still null. Example: both loads
                // empty with items null gives showEmpty true, while an empty reload after a
                // three-item cache keeps those three items.
                if (collection.isNotEmpty()) {
                    k.value = collection
                } else if (k.value == null) {
                    q.showEmpty.value = true
                }
                return Unit
            }
            5 -> {
                val q = capturedState as jy2
                when (label.toInt()) {
                    0 -> {
                        result.throwOnFailure()
                        // The threshold is strict: h() of 31 calls jy2.l with 0, while h() of 30
                        // or less calls f. Either way the body ends when that call returns.
                        if (q.h() > 30) {
                            label = 1
                            if (jy2.l(q, 0, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } else {
                            label = 2
                            if (q.f(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    1, 2 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            6 -> {
                when (label.toInt()) {
                    0 -> {
                        result.throwOnFailure()
                        // Makes the same choice as body 5, but on the jy2 held in the xq3 value. A
                        // null value ends the body without any call.
                        val q1 = (capturedState as xq3).value as jy2?
                        if (q1 != null) {
                            if (q1.h() > 30) {
                                label = 1
                                if (jy2.l(q1, 0, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            } else {
                                label = 2
                                if (q1.f(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1, 2 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            7 -> {
                val q = capturedState as DelayedTask
                when (label.toInt()) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        // ck.z is given 60000L before task runs. task must be a SessionTask or the
                        // cast throws, and resuming at step 2 ends the body without running it
                        // again.
                        if (ck.z(60000L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    2 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val q1 = q.task as SessionTask
                label = 2
                if (q1.invoke(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            8 -> {
                val q = capturedState as v93
                // Label 1 means resumed after S.l and label 2 after the frame wait; both fall into
                // the same loop. Label 2 first runs pz4.d on N, just as the loop body does after
                // that call.
                when (label.toInt()) {
                    0 -> {
                        result.throwOnFailure()
                        val q1 = q.S
                        if (q1 != null) {
                            label = 1
                            if (q1.l(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    2 -> {
                        result.throwOnFailure()
                        val nz = q.N
                        if (nz != null) {
                            (nz as pz4).updateContent()
                        }
                        val q1 = q.S
                        if (q1 != null) {
                            label = 1
                            if (q1.l(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Runs until cancelled; leaving the loop always means suspension.
                while (true) {
                    // Each pass runs the N step only when N is non-null, then the S step only when
                    // S is non-null. N is read again after the call because it may have changed
                    // while the body was suspended.
                    if (q.N != null) {
                        label = 2
                        // A suspending call breaks out and returns COROUTINE_SUSPENDED. A call
                        // that returns at once keeps the loop going in the same entry.
                        if (awaitStep(this) { withFrameMillis { } } === COROUTINE_SUSPENDED) break
                        val nz = q.N
                        if (nz != null) {
                            (nz as pz4).updateContent()
                        }
                    }
                    val q1 = q.S
                    if (q1 != null) {
                        label = 1
                        if (q1.l(this) === COROUTINE_SUSPENDED) break
                    }
                }
                return COROUTINE_SUSPENDED
            }
            9 -> {
                when (label.toInt()) {
                    0 -> {
                        result.throwOnFailure()
                        // oi5.o.e is given 5000L and 60001L, and its result goes to ck.z. b72 is
                        // invoked only after that call returns.
                        val e = oi5.Default.nextLong(5000L, 60001L)
                        label = 1
                        if (ck.z(e, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    2 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val q = capturedState as Function1<Any?, Any?>
                label = 2
                if (q.invoke(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            10 -> {
                val q = capturedState as StartupCoordinator
                when (label.toInt()) {
                    0 -> {
                        result.throwOnFailure()
                        val i = q.ready
                        label = 1
                        // f on ready must return before the TaskContinuation3 with index 9 is
                        // built and passed to hu1.a. Resuming at step 2 ends the body.
                        if (i.f(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.throwOnFailure()
                    2 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val r = TaskContinuation3(q, null, 9)
                label = 2
                if (hu1.a(r, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            11 -> {
                val rc = capturedState as RelayPool
                // Steps: 1 after ready.f, 2 after connectedRelays, 3 after hu1.a, 4 after
                // fetchEvents, and 5 after handleEvent.
                val step = label.toInt()
                if (step == 5) {
                    result.throwOnFailure()
                    return Unit
                }
                if (step !in 0..4) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Steps 0 to 3 pass through here and step 4 skips it. lastFetchNanos is therefore
                // stamped only on the way into fetchEvents, not again when its result arrives.
                if (step != 4) {
                    if (step != 3) {
                        val relays: Any?
                        if (step == 2) {
                            result.throwOnFailure()
                            relays = result
                        } else {
                            result.throwOnFailure()
                            // At step 1 the ready.f step is already done, so control goes straight
                            // to connectedRelays.
                            if (step == 0) {
                                val k = rc.ready
                                label = 1
                                if (k.f(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            }
                            val a1 = rc.client
                            label = 2
                            relays = a1.connectedRelays(this)
                            if (relays === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                        // With no connected relays the body ends before hu1.a and before
                        // lastFetchNanos is stamped.
                        if ((relays as List<*>).isEmpty()) return Unit
                        val r = TaskContinuation3(rc, null, 11)
                        label = 3
                        if (hu1.a(r, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } else {
                        result.throwOnFailure()
                    }
                    // System.nanoTime is monotonic, so lastFetchNanos serves only for measuring
                    // intervals, not as a wall-clock time.
                    rc.lastFetchNanos = System.nanoTime()
                }
                // A failed fetch leaves no event to handle.
                val event: Event? = try {
                    // As in body 0, step 4 reads the fetched list inside the try, so an exception
                    // on resumption also counts as a failed fetch.
                    val events = if (step == 4) {
                        result.throwOnFailure()
                        result
                    } else {
                        val a1 = rc.client
                        val filter: Filter = rc.buildFilter()
                        label = 4
                        val fetched = a1.fetchEvents(filter, this)
                        if (fetched === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        fetched
                    }
                    // ui0.O0 is applied to the fetched list and its result is cast to Event?. A
                    // null result, like a failure, skips handleEvent.
                    (events as List<*>).firstOrNull() as Event?
                } catch (e: CancellationException) {
                    // CancellationException is rethrown first, so cancellation is not swallowed as
                    // a failed fetch.
                    throw e
                } catch (e: Exception) {
                    null
                }
                if (event != null) {
                    label = 5
                    if (rc.handleEvent(event, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            12 -> {
                when (label.toInt()) {
                    0 -> {
                        result.throwOnFailure()
                        val q = capturedState as eh5
                        // E false calls h1 and E true calls i1. Labels 1 and 2 only mark which
                        // call suspended, and both end the body.
                        if (!q.E) {
                            label = 1
                            if (q.h1(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } else {
                            label = 2
                            if (q.i1(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    1, 2 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            13 -> {
                val q = capturedState as ql6
                when (label.toInt()) {
                    0 -> {
                        result.throwOnFailure()
                        val handler: PointerInputEventHandler = q.E
                        // The handler is invoked with the ql6 itself. Its suspension is stored as
                        // step 2, step 1 is also accepted on resume, and either way the body ends.
                        label = 2
                        if (handler.invoke(q, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1, 2 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                val q = capturedState as TimeoutGuard
                when (label.toInt()) {
                    0 -> {
                        result.throwOnFailure()
                        val b = q.readyFlag
                        // With readyFlag null the j02.s step is skipped and the ck.z step with
                        // 3000L follows at once.
                        if (b != null) {
                            // FlagDelayCoroutine built with 2 and 13 is passed to j02.s along with
                            // readyFlag. That call must return before the ck.z step runs.
                            val l = FlagDelayCoroutine(2, null, 13)
                            label = 1
                            if (j02.s(b, l, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    2 -> {
                        result.throwOnFailure()
                        // finish("timeout") is called only after the ck.z step, whether it
                        // returned at once or the body resumed at step 2, so each run calls it at
                        // most once.
                        q.finish("timeout")
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                label = 2
                if (ck.z(3000L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                q.finish("timeout")
                return Unit
            }
        }
    }
}

/** invokeSuspend entered with a plain value (invoke's first entry passes Unit). */
private fun StateMachineContinuation2.invokeSuspend(value: Unit): Any? = invokeSuspend(Result.success(value))

/** Throws the failure a step resumed with (a Result.Failure), as Result's throwOnFailure does. */
private fun Any?.throwOnFailure() {
    if (this is Result.Failure) throw exception
}

/** LazyListState.firstVisibleItemIndex under R8's name (bodies 5 and 6). */
private fun LazyListState.h(): Int = firstVisibleItemIndex

/** scrollToItem(index) for a caller that drives its own continuation (bodies 5 and 6: a far list jumps). */
private fun LazyListState.Companion.l(state: LazyListState, index: Int, continuation: Continuation<*>): Any? =
    awaitStep(continuation) { state.scrollToItem(index) }

/** animateScrollToItem(0) for a caller that drives its own continuation (bodies 5 and 6: a near list glides). */
private fun LazyListState.f(continuation: Continuation<*>): Any? = awaitStep(continuation) { animateScrollToItem(0) }

/** The node's pointer-input handler under R8's name (body 13). */
private val ql6.E: PointerHandler
    get() = pointerInputEventHandler

/** Runs the handler on [scope] for a caller that drives its own continuation (body 13). */
private fun PointerHandler.invoke(scope: PointerInputScope, continuation: Continuation<*>): Any? =
    awaitStep(continuation) { with(this) { scope.invoke() } }

/** The draft as the composer holds it now (body 3: ComposeViewModel's autosave). */
private fun DraftAutosaver.buildDraft(): com.melneno.app.data.Draft = snapshotDraft()

/** saveDraft for a caller that drives its own continuation (body 3). */
private fun DraftAutosaver.saveDraft(draft: com.melneno.app.data.Draft, continuation: Continuation<*>): Any? =
    awaitStep(continuation) { saveDraft(draft) }

/** The task as the suspend block it is, run with its continuation (body 7; R8's Function2 form of a suspend lambda). */
private fun SessionTask.invoke(continuation: Continuation<*>): Any? = invoke(null, continuation)

/** load for a caller that drives its own continuation (body 4). */
private fun ListSource.load(continuation: Continuation<*>): Any? = awaitStep(continuation) { load() }

/** refresh for a caller that drives its own continuation (body 4). */
private fun ListSource.refresh(continuation: Continuation<*>): Any? = awaitStep(continuation) { refresh() }

/** Whether the connect job is still running (body 1; R8's name for Job.isActive). */
private fun Job.b(): Boolean = isActive

/** Waits for [this] to complete, for a caller that drives its own continuation (bodies 10 and 11: the receiver's ready job). */
private fun Job.f(continuation: Continuation<*>): Any? = awaitStep(continuation) { join() }

/** connectedRelays for a caller that drives its own continuation (body 11). */
private fun RelayManager.connectedRelays(continuation: Continuation<*>): Any? = awaitStep(continuation) { connectedRelays() }

/** The stored events for [filter] (no network request) for a caller that drives its own continuation (body 11). */
private fun RelayManager.fetchEvents(filter: Filter, continuation: Continuation<*>): Any? = awaitStep(continuation) { fetchEvents(filter) }

/** handleEvent for a caller that drives its own continuation (body 11). */
private fun RelayPool.handleEvent(event: Event, continuation: Continuation<*>): Any? = awaitStep(continuation) { handleEvent(event) }

/** The selection state's text field state under R8's name (body 2; Kotlin-internal in the library). */
private val lu6.a: TransformedTextFieldState
    get() = textFieldState

/** The selection state's platform selection behaviours under R8's name (body 2; Kotlin-internal in the library). */
private val lu6.f: b05?
    get() = platformSelectionBehaviors

/** The text as shown (after output transformation) under R8's name (body 2). */
private fun TransformedTextFieldState.f(): TextFieldCharSequence = visualText

/** The shown text's characters under R8's name (body 2). */
private val TextFieldCharSequence.q: CharSequence
    get() = text

/** The shown text's selection under R8's name (body 2). */
private val TextFieldCharSequence.r: TextRange
    get() = selection

/** onShowSelectionToolbar(text, selection) for a caller that drives its own continuation (body 2). */
private fun b05.d(text: CharSequence, selection: TextRange, continuation: Continuation<*>): Any? =
    awaitStep(continuation) { onShowSelectionToolbar(text, selection) }

/**
 * The magnifier node's draw-signal channel (body 8). MagnifierNode keeps it private (not even
 * Kotlin-internal) and no public member hands it out, so body 8, the node's own redraw loop that no
 * creator in the tree selects, stops here.
 */
private val v93.S: ReceiveChannel<Unit>?
    get() = throw IllegalStateException("MagnifierNode's draw-signal channel is private to the library; its redraw loop (body 8) runs only inside MagnifierNode")

/** The node's platform magnifier (body 8): private to MagnifierNode as its channel is, see [S]. */
private val v93.N: pz4?
    get() = throw IllegalStateException("MagnifierNode's platform magnifier is private to the library; its redraw loop (body 8) runs only inside MagnifierNode")

/** receive() for a caller that drives its own continuation (body 8). */
private fun ReceiveChannel<Unit>.l(continuation: Continuation<*>): Any? = awaitStep(continuation) { receive() }

/** Whether the pull-to-refresh node is refreshing, under R8's name (body 12). */
private val eh5.E: Boolean
    get() = isRefreshing

/**
 * Moves the indicator to hidden (body 12, not refreshing). The node's own animateToHidden is
 * private; its public update() launches it in the node's scope when the node is not refreshing,
 * which is this body's whole job, so the body hands over to it and ends.
 */
private fun eh5.h1(continuation: Continuation<*>): Any? {
    update()
    return Unit
}

/** Moves the indicator to the threshold (body 12, refreshing): through update() as [h1] does. */
private fun eh5.i1(continuation: Continuation<*>): Any? {
    update()
    return Unit
}
