/*
 * Runs up to thirty small suspending jobs through one class, chosen by a numeric task id stored at
 * construction. Each instance holds a target and an argument that the caller captures. The runtime
 * first calls create to make a fresh copy tied to a completion. It then calls invoke, which builds
 * that copy and runs invokeSuspend on it. invokeSuspend uses the started flag to tell a first
 * entry from a resume after suspension. Only one suspension point exists per id, so one boolean is
 * enough to track progress.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import android.content.Intent
import com.melneno.app.R
import com.melneno.app.TorProcessService
import com.melneno.app.media.UploadedMedia
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope as qw0
import kotlinx.coroutines.isActive
import androidx.compose.runtime.MutableState as xq3
import androidx.compose.ui.geometry.Rect as gl5
import kotlinx.coroutines.flow.MutableStateFlow as bh6
import androidx.compose.foundation.lazy.LazyListState as jy2
import androidx.compose.foundation.MutatePriority as cr3
import kotlinx.coroutines.flow.FlowCollector as bz1
import kotlin.Pair as fu4
import androidx.compose.ui.text.input.TextInputSession as jv6
import androidx.compose.foundation.interaction.MutableInteractionSource as wp3
import kotlinx.coroutines.flow.Flow as az1
import kotlinx.coroutines.CancellableContinuationImpl as gc0
import androidx.compose.ui.window.PopupLayout as w45
import androidx.work.impl.constraints.ConstraintsState as ss0
import androidx.work.impl.constraints.ConstraintsState.ConstraintsNotMet as rs0
import androidx.work.impl.constraints.ConstraintsState.ConstraintsMet as qs0
import androidx.work.Logger as e83
import kotlin.NoWhenBranchMatchedException as pl0
import androidx.compose.material3.TooltipState as e27
import androidx.compose.ui.focus.FocusState as d22
import androidx.compose.foundation.interaction.HoverInteraction.Enter as lf2
import androidx.compose.foundation.interaction.HoverInteraction.Exit as mf2
private typealias j00 = androidx.work.impl.constraints.controllers.BaseConstraintController<Any?>
private typealias wb5 = kotlinx.coroutines.channels.ProducerScope<Any?>
private typealias rd0 = kotlinx.coroutines.flow.internal.ChannelFlow<Any?>
private typealias w26 = kotlinx.coroutines.flow.internal.SendingCollector<Any?>

/**
 * The two-value super call and the create/invoke/invokeSuspend trio follow the Kotlin
 * suspend-lambda shape. One instance stands for one id, and all its per-run state lives in target,
 * argument and started.
 */
class SuspendingTask : SuspendLambda, Function2<Any?, Any?, Any?> {
    // Whether the body has already run up to its suspension point.
    @JvmField
    var started: Boolean = false

    // The identifier for this specific task.
    @JvmField
    val taskId: Byte

    // Second captured object passed to the task.
    @JvmField
    val argument: Any?

    // First captured object, or the lambda's own parameter.
    @JvmField
    var target: Any? = null

    /**
     * Used by ids whose create passes both captured objects through. The other constructor leaves
     * target null, so the lambda parameter can be stored there later.
     */
    constructor(target: Any?, argument: Any?, continuation: Continuation<Any?>?, taskId: Byte) : super(2, continuation) {
        this.taskId = taskId
        this.target = target
        this.argument = argument
    }

    /**
     * Builds a fresh instance for one run, so a single template can be started many times without
     * sharing started or target between runs.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val taskId = this.taskId
        val argument = this.argument
        // Ids 3, 6, 7, 10, 16, 20, 23, 24 and 28 put the incoming value into target, because their
        // body works on the lambda's parameter. The other ids ignore value and copy the captured
        // target. Any id not listed falls to the else branch and becomes 29, so an id of 40 would
        // run the id 29 body.
        return when (taskId.toInt()) {
            // Each cast here names the type that invokeSuspend later expects. A target or argument
            // of another type fails now with a ClassCastException, instead of failing partway
            // through the body.
            0 -> SuspendingTask(target as wp3?, argument as lf2?, completion, 0.toByte())
            1 -> SuspendingTask(target as wp3?, argument as mf2?, completion, 1.toByte())
            2 -> SuspendingTask(target as w4?, argument, completion, 2.toByte())
            3 -> {
                // Only argument is captured here. target is filled from value on the next line, so
                // the body reads the parameter as its target.
                val task = SuspendingTask(argument as o7?, completion, 3.toByte())
                task.target = value
                task
            }
            4 -> SuspendingTask(target as ta?, argument as ka?, completion, 4.toByte())
            5 -> SuspendingTask(argument as i73?, completion, 5.toByte())
            6 -> {
                val task = SuspendingTask(argument as ph?, completion, 6.toByte())
                task.target = value
                task
            }
            7 -> {
                val task = SuspendingTask(argument as w45?, completion, 7.toByte())
                task.target = value
                task
            }
            8 -> SuspendingTask(target as m57?, argument as xm2?, completion, 8.toByte())
            9 -> SuspendingTask(target as bk?, argument as vv3?, completion, 9.toByte())
            10 -> {
                val task = SuspendingTask(argument as bk?, completion, 10.toByte())
                task.target = value
                task
            }
            11 -> SuspendingTask(target as pq?, argument as zp?, completion, 11.toByte())
            12 -> SuspendingTask(target as h50?, argument as pq?, completion, 12.toByte())
            13 -> SuspendingTask(target as js?, argument as ss?, completion, 13.toByte())
            14 -> SuspendingTask(target as ss?, argument as o67?, completion, 14.toByte())
            15 -> SuspendingTask(target as Function1<Any?, Any?>?, argument, completion, 15.toByte())
            16 -> {
                val task = SuspendingTask(argument as j00?, completion, 16.toByte())
                task.target = value
                task
            }
            17 -> SuspendingTask(target as d22?, argument as e27?, completion, 17.toByte())
            18 -> SuspendingTask(target as c50?, argument as UploadedMedia?, completion, 18.toByte())
            19 -> SuspendingTask(target as Function1<Any?, Any?>?, argument as Function1<Any?, Any?>?, completion, 19.toByte())
            20 -> {
                val task = SuspendingTask(argument as y50?, completion, 20.toByte())
                task.target = value
                task
            }
            21 -> SuspendingTask(target as j80?, argument as gl5?, completion, 21.toByte())
            22 -> SuspendingTask(target as r80?, argument as w5?, completion, 22.toByte())
            23 -> {
                val task = SuspendingTask(argument as rd0?, completion, 23.toByte())
                task.target = value
                task
            }
            24 -> {
                val task = SuspendingTask(argument as td0?, completion, 24.toByte())
                task.target = value
                task
            }
            25 -> SuspendingTask(target as az1<*>?, argument as w26?, completion, 25.toByte())
            26 -> SuspendingTask(target as ce1?, argument as jy2?, completion, 26.toByte())
            27 -> SuspendingTask(target as jy2?, argument as uf0?, completion, 27.toByte())
            28 -> {
                val task = SuspendingTask(argument as uf0?, completion, 28.toByte())
                task.target = value
                task
            }
            else -> SuspendingTask(target as jy2?, argument as xq3?, completion, 29.toByte())
        }
    }

    /**
     * Casts the parameter to the type each id expects, makes a new instance through create and
     * runs it once, starting from the shared unit value as its result.
     */
    override fun invoke(value: Any?, continuation: Any?): Any? {
        val taskId = this.taskId
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        // Most ids return whatever invokeSuspend returns: the suspension marker if it suspended,
        // or its final value otherwise.
        return when (taskId.toInt()) {
            0 -> (create(value as qw0?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            1 -> (create(value as qw0?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            2 -> (create(value as qw0?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            3 -> (create(value as fu4<*, *>?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            4 -> (create(value as qw0?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            5 -> (create(value as qw0?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            // Id 6 returns the suspension marker no matter what invokeSuspend returned, so a
            // caller always treats this call as suspended.
            6 -> {
                (create(value as ym2?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
                suspended
            }
            7 -> (create(value as qw0?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            // Id 8 also always reports suspension to the caller, which matches its body: it never
            // finishes normally on first entry.
            8 -> {
                (create(value as qw0?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
                suspended
            }
            9 -> (create(value as qw0?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            10 -> (create(value as qw0?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            11 -> (create(value as qw0?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            12 -> (create(value as qw0?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            13 -> (create(value as qw0?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            14 -> (create(value as qw0?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            15 -> (create(value as qw0?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            16 -> (create(value as wb5?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            17 -> (create(value as qw0?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            18 -> (create(value as qw0?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            19 -> (create(value as qw0?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            20 -> (create(value as List<*>?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            21 -> (create(value as qw0?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            22 -> (create(value as qw0?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            23 -> (create(value as wb5?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            24 -> (create(value as bz1?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            25 -> (create(value as qw0?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            26 -> (create(value as qw0?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            27 -> (create(value as qw0?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            28 -> (create(value as String?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
            else -> (create(value as qw0?, continuation as Continuation<Any?>?) as SuspendingTask).invokeSuspend(unit)
        }
    }

    /**
     * Every branch follows the same two-phase pattern. With started false, it checks the incoming
     * result, reads target and argument, sets started and makes one suspending call. If that call
     * returns the marker, the marker goes back to the runtime. With started true, the branch is a
     * resume: it checks the result and goes on from just after the call.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        val taskId = this.taskId
        var outcome: Any? = null
        when (taskId.toInt()) {
            // Hands argument to the a method of the wp3 target as its collector and finishes with
            // unit once that call returns without suspending.
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val source = target as wp3
                    val collector = argument as lf2
                    // Set before the call, because the call may suspend. The next entry must then
                    // take the resume path instead of starting the work again.
                    started = true
                    if (source.a(collector, this) == suspended) {
                        return suspended
                    }
                }
                // Reached either straight after a call that did not suspend, or after a resume.
                // Both paths end with the same unit result.
                outcome = Unit
                return outcome
            }

            // Same shape as id 0, with an mf2 collector passed to the wp3 target instead of an
            // lf2.
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val source = target as wp3
                    val collector = argument as mf2
                    started = true
                    if (source.a(collector, this) == suspended) {
                        return suspended
                    }
                }
                outcome = Unit
                return outcome
            }

            // Starts four jobs built from the same oj5 scope and waits on them together through
            // one call. Two are ne4 jobs with tags 0 and 1, and two are qv1 jobs with tags 2 and
            // 3.
            2 -> {
                val unit = Unit
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    (target as w4).g
                    val captured = argument
                    started = true
                    // The argument must be the oj5 scope shared by all four child jobs. Any other
                    // type fails this cast before any child is created.
                    val scope = captured as oj5
                    val joined = uq2.T.g(
                        arrayOf<Function1<Any?, Any?>>(
                            ne4(scope, null, 0.toByte()),
                            qv1(scope, null, 2.toByte()),
                            qv1(scope, null, 3.toByte()),
                            ne4(scope, null, 1.toByte()),
                        ),
                        this,
                    )
                    // Any value other than the marker is turned into unit. The branch returns the
                    // marker only when the joint wait really suspended.
                    if ((if (joined != suspended) unit else joined) == suspended) {
                        return suspended
                    }
                }
                outcome = unit
                return outcome
            }

            // Calls q7.a with the message list and prompt taken from the fu4 pair, plus an h7
            // reference built from the o7 argument. It returns q7.a's result unchanged, whether
            // that is the marker or a final value.
            3 -> {
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                val value: Any?
                if (wasStarted) {
                    if (wasStarted) {
                        result.throwOnFailure()
                        value = result
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    result.throwOnFailure()
                    // target holds the lambda parameter here, placed there by create. The o and p
                    // fields are read as a message list and a string, and other types fail the
                    // casts.
                    val assistResponsePair = target as fu4<*, *>
                    val messages = assistResponsePair.first as List<*>
                    val systemPrompt = assistResponsePair.second as String
                    val assistSignInRedefine = h7(
                        2, (argument as o7).c, ag4::class.java, "needsSignIn",
                        "needsSignIn(Lcom/melneno/app/data/SessionInfo;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                        0, 0.toByte(),
                    )
                    // Clears the reference to the pair before suspending, so the suspended
                    // instance does not keep the message list reachable while it waits.
                    target = null
                    started = true
                    value = q7.a(messages, systemPrompt, assistSignInRedefine, this)
                }
                // On resume, the value delivered by the runtime is the final result; on first
                // entry it may be the suspension marker.
                return value
            }

            // Never suspends. When a ta target exists, it passes the relay list built by vi0.c0
            // from the ka argument's h field to the q method of the target's md4 store.
            4 -> {
                val unit = Unit
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    result.throwOnFailure()
                } else {
                    // A null target skips the store update completely, and the branch still
                    // returns unit.
                    result.throwOnFailure()
                    val assistTa = target as ta?
                    if (assistTa != null) {
                        val relay = (argument as ka).h
                        started = true
                        try {
                            val store = assistTa.b
                            val assistRelays = listOf(relay)
                            (store as md4).q(assistRelays)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (assistRelaysErr: Exception) {
                            // failure is ignored
                        }
                    }
                }
                outcome = unit
                return outcome
            }

            // Asks the i73 argument's P method a question with true. The Boolean answer then
            // chooses which nc mode to pass to the saved bh6 object.
            5 -> {
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                val value: Any?
                val assistSaved1: bh6<Any?>
                if (wasStarted) {
                    if (!wasStarted) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    assistSaved1 = target as bh6<Any?>
                    result.throwOnFailure()
                    value = result
                } else {
                    result.throwOnFailure()
                    // The bh6 object is read from q before suspending and stored in target. The
                    // resume path can then read it back from target, because locals do not survive
                    // a suspension.
                    val assistSetting1 = argument as i73
                    val saved = assistSetting1.q as bh6<Any?>
                    target = saved
                    started = true
                    // If P suspends, the answer comes back later as result on the resume path.
                    // Both paths then reach the mode choice with value set.
                    value = assistSetting1.P(true, this)
                    if (value == suspended) {
                        return suspended
                    }
                    assistSaved1 = saved
                }
                // True picks nc(7) and false picks nc(2). A value that is not a Boolean fails this
                // cast after the call has already completed.
                val mode = if (value as Boolean) nc(7) else nc(2)
                assistSaved1.value = mode
                outcome = Unit
                return outcome
            }

            // Sets up a gc0 wait tied to this continuation, installs a new jv6 value into the ph
            // argument's config and registers an s9 handler with the wait. It then suspends until
            // the wait ends.
            6 -> {
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val assistConnectionLive = target as ym2
                    val assistRelayPlaneLive = argument as ph
                    target = assistConnectionLive
                    started = true
                    // The wait is created with this continuation, through j02.A. When it
                    // completes, this same instance is resumed down the started branch.
                    val assistCancellableLive = gc0(1, j02.A(this))
                    assistCancellableLive.t()
                    val assistPlaneConfigLive = assistRelayPlaneLive.p
                    val assistHolderLive = assistPlaneConfigLive.a
                    assistHolderLive.b()
                    // The new jv6 value is written into the config's b slot only after the
                    // config's holder has had b() called on it.
                    val assistResourceUriLive = jv6(assistPlaneConfigLive, assistHolderLive)
                    assistPlaneConfigLive.b.set(assistResourceUriLive)
                    // The handler is registered before q() is checked. It then exists whether or
                    // not the wait suspends.
                    assistCancellableLive.v(s9(assistConnectionLive, assistRelayPlaneLive, 2.toByte()))
                    if (assistCancellableLive.q() == suspended) {
                        return suspended
                    }
                }
                // Runs after a resume, or after a wait that did not suspend. The branch then
                // returns null rather than unit.
                g21.b()
                return outcome
            }

            // Watches the w45 host's on-screen position once per frame and calls its p method only
            // when the position has changed.
            7 -> {
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                // Held in target across each suspension, so every resume gets back the same qw0
                // that the loop tests on each pass.
                val assist: qw0
                if (wasStarted) {
                    if (!wasStarted) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    // The resume path first does the check for the frame that just arrived, then
                    // falls into the loop to wait for the next one.
                    assist = target as qw0
                    result.throwOnFailure()
                    val assistHost = argument as w45
                    val assistAnchor0 = assistHost.Q
                    if (assistHost.isAttachedToWindow) {
                        val assistX0 = assistAnchor0[0]
                        val assistY0 = assistAnchor0[1]
                        assistHost.A.getLocationOnScreen(assistAnchor0)
                        // Q keeps the last coordinates read. getLocationOnScreen overwrites it,
                        // and the old pair is saved first for comparison. For example, old (100,
                        // 200) and new (100, 240) differ in y, so p runs. An unchanged (100, 200)
                        // skips p.
                        if (assistX0 != assistAnchor0[0] || assistY0 != assistAnchor0[1]) {
                            assistHost.p()
                        }
                    }
                } else {
                    result.throwOnFailure()
                    assist = target as qw0
                }
                // Re-checks the anchor's screen position on every frame while the scope is active.
                while (true) {
                    // Ends the loop with unit once sr0.x reports false for the held qw0. This is
                    // the normal way out.
                    if (!assist.isActive) {
                        outcome = Unit
                        break
                    }
                    // A new h2 callback is made on every pass and handed to the per-frame wait
                    // below.
                    val frameCallback = h2(18.toByte())
                    target = assist
                    started = true
                    // If the context has a z7.p0 element, fq3.c() is called and the loop ends with
                    // outcome still null, without waiting for a frame.
                    if (context.Q(z7.p0) != null) {
                        fq3.c()
                        break
                    }
                    // On a suspending wait the marker is returned. The position check for that
                    // frame then runs on the resume path above, not here.
                    if (t32.r(context).a(frameCallback, this) == suspended) {
                        outcome = suspended
                        break
                    }
                    val assistHost0 = argument as w45
                    val assistAnchor = assistHost0.Q
                    // A detached host is not measured. The loop just goes on to wait for the next
                    // frame.
                    if (!assistHost0.isAttachedToWindow) {
                        continue
                    }
                    val assistX1 = assistAnchor[0]
                    val assistY1 = assistAnchor[1]
                    assistHost0.A.getLocationOnScreen(assistAnchor)
                    if (assistX1 == assistAnchor[0] && assistY1 == assistAnchor[1]) {
                        continue
                    }
                    assistHost0.p()
                }
                // Returns unit, null or the suspension marker, depending on which of the three
                // loop exits was taken.
                return outcome
            }

            // On first entry, passes a cj event built from the xm2 argument to the b method of the
            // m57 target, then always returns the marker.
            8 -> {
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                if (wasStarted) {
                    if (wasStarted) {
                        // On any resume, the exception that tq4.e builds from result is thrown.
                        // This branch therefore never returns a normal value after its first
                        // entry.
                        throw tq4.e(result)
                    }
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                } else {
                    result.throwOnFailure()
                    val assistBase15x = target as m57
                    val assistHolder = argument as xm2
                    val assistEvent = cj(assistHolder)
                    started = true
                    // The return value of b is ignored. The branch reports suspension even if b
                    // has already finished.
                    assistBase15x.b(assistEvent, this)
                    outcome = suspended
                }
                return outcome
            }

            // Calls the bk target's c with true, then checks that both ports in the vv3 argument
            // can be bound. It writes a torrc file, binds TorProcessService with a new jj
            // connection and returns the d87.y result built from that connection.
            9 -> {
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val assistRoot3 = target as bk
                    started = true
                    if (assistRoot3.c(true, this) == suspended) {
                        return suspended
                    }
                }
                // Each port is tried on the loopback address given by these bytes. If another
                // process holds a port, the ServerSocket constructor throws and the exception
                // leaves this method before the file is written.
                val loopback = InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1))
                val assistPorts = arrayOfNulls<Int>(2)
                // Both slots are filled from fields a and b of the argument. The list built from
                // the array therefore holds two ports.
                val firstPort = (argument as vv3).a
                assistPorts[0] = firstPort
                val secondPort = (argument as vv3).b
                assistPorts[1] = secondPort
                // check if bindable by instantiating a ServerSocket on each port
                @Suppress("UNCHECKED_CAST")
                for (port in listOf(*assistPorts) as List<Number>) {
                    val portNumber = port.toInt()
                    // A backlog of 1 is enough, because the socket is closed at once. Only the
                    // bind matters.
                    ServerSocket(portNumber, 1, loopback).close()
                }
                // Writes the string built by ij.v from the port settings into a file named torrc,
                // inside the app directory that getDir returns for the name TorService.
                ex1.R(
                    File(Objects.requireNonNull((target as bk).a.getDir("TorService", 0)), "torrc"),
                    ij.v.invoke(argument as vv3) as String,
                )
                // The connection is kept in the target's d field before binding, so the id 10 body
                // can later find it and unbind it.
                val connection = jj()
                (target as bk).d = connection
                // When bindService returns false, outcome stays null and uk1.m("cannot bind") is
                // called instead of building the uj result.
                if ((target as bk).a.bindService(Intent((target as bk).a, TorProcessService::class.java), connection, 1)) {
                    val assistRoot3 = target as bk
                    val ports = argument as vv3
                    outcome = d87.y(uj(connection, assistRoot3, ports, null))
                } else {
                    uk1.m("cannot bind")
                }
                return outcome
            }

            // Undoes id 9. It unbinds the stored connection, clears it and then calls the bk
            // argument's c with false.
            10 -> {
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // With no stored connection, the unbind is skipped. The field is still set to
                    // null and c(false) still runs.
                    val assistContextEvent = (argument as bk).d
                    if (assistContextEvent != null) {
                        val assistBase15x = argument as bk
                        try {
                            // Any Throwable from unbinding is ignored, so the shutdown still
                            // reaches the c(false) call.
                            assistBase15x.a.unbindService(assistContextEvent)
                        } catch (assistAddEventErr: Throwable) {
                            // ignored
                        }
                    }
                    (argument as bk).d = null
                    val assistBase15x = argument as bk
                    // Drops the lambda parameter that create placed in target before suspending.
                    // Nothing after this point reads it.
                    target = null
                    started = true
                    if (assistBase15x.c(false, this) == suspended) {
                        return suspended
                    }
                }
                outcome = Unit
                return outcome
            }

            // Collects the m source of the pq target, chosen by the zp argument's c() and the
            // target's l, into an hq collector. If setup or collection throws, it rewrites the pq
            // state once.
            11 -> {
                val assistConfig2 = argument as zp
                val assistBase13x = target as pq
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                // failed is set only for non-cancellation exceptions, whether they happen while
                // setting up, while collecting or when a resume carries an error.
                var failed = false
                if (wasStarted) {
                    if (!wasStarted) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    // On resume, a failure delivered by the runtime ends up in the same failed
                    // path as a failure on first entry.
                    try {
                        result.throwOnFailure()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (assistAwaitErr: Exception) {
                        failed = true
                    }
                } else {
                    result.throwOnFailure()
                    try {
                        val assistValue1 = assistBase13x.m.a(assistConfig2.c(), assistBase13x.l)
                        // Tag 2 selects the hq variant used for this collection. The same hq class
                        // is built with tags 3 and 4 by ids 12 and 13.
                        val collector = hq(assistBase13x, assistConfig2, 2.toByte())
                        started = true
                        if (assistValue1.a(collector, this) == suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (assistAwaitErr: Exception) {
                        failed = true
                    }
                }
                if (failed) {
                    val state = assistBase13x.w
                    // Reads the current rq state and asks k to swap it for a copy made by
                    // rq.a(current, null, null, 11). While k returns false, the loop reads again
                    // and retries, so a change made in between is not overwritten with a stale
                    // copy.
                    do {
                        val current = state.value
                    } while (!state.k(current, rq.a(current as rq, null, null, 11)))
                }
                // Unit is returned whether collection finished normally or failed. Callers cannot
                // tell the two apart from the result.
                outcome = Unit
                return outcome
            }

            // Collects the o flow of the h50 target's e field into an hq collector tagged 3, which
            // is built from the pq argument and the target.
            12 -> {
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val assistBase12x = target as h50
                    val assistAnchor2 = assistBase12x.e
                    val collector = hq(argument as pq, assistBase12x, 3.toByte())
                    started = true
                    if (assistAnchor2.o.a(collector, this) == suspended) {
                        return suspended
                    }
                }
                outcome = Unit
                return outcome
            }

            // Combines the m and p sources of the js target through d70.i, using an os factory
            // wrapped in b02 and the tx.r value. The combined output goes into an hq collector
            // tagged 4.
            13 -> {
                val unit = Unit
                val assistBase11x = target as js
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val assistRepository0 = assistBase11x.m
                    val assistLocalData0 = assistBase11x.p
                    // The os factory is made with 3 and tag 0, then wrapped in b02 with tag 4
                    // before it is passed on.
                    val assistAssistFactory0 = os(3, null, 0.toByte())
                    val collector = hq(argument as ss, assistBase11x, 4.toByte())
                    started = true
                    val flows = arrayOf<az1<*>>(assistRepository0, assistLocalData0)
                    // The two sources are passed as an array in the order m, then p.
                    val assistAssistFactoryResult0 = d70.i(
                        this,
                        collector,
                        tx.r,
                        b02(assistAssistFactory0, null, 4.toByte()),
                        flows,
                    )
                    // Only the marker counts as suspension. Any other value returned by d70.i is
                    // replaced by unit.
                    if ((if (assistAssistFactoryResult0 != suspended) unit else assistAssistFactoryResult0) == suspended) {
                        return suspended
                    }
                }
                outcome = unit
                return outcome
            }

            // Returns whatever j02.s gives when called with the ss target's g field and an a5
            // built from the o67 argument.
            14 -> {
                val value: Any?
                val wasStarted = started
                if (wasStarted) {
                    if (wasStarted) {
                        result.throwOnFailure()
                        value = result
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    result.throwOnFailure()
                    val assistBase10x = (target as ss).g
                    val assistRespond0 = a5(argument as o67, null, 3.toByte())
                    started = true
                    value = j02.s(assistBase10x, assistRespond0, this)
                }
                // On resume, the value delivered by the runtime is returned as the result.
                return value
            }

            // Calls the b72 target with the argument to get an az1 source, then returns what j02.s
            // gives for that source with a new l6.
            15 -> {
                val value: Any?
                val wasStarted = started
                if (wasStarted) {
                    if (wasStarted) {
                        result.throwOnFailure()
                        value = result
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    result.throwOnFailure()
                    // The target's invoke result must be an az1, or this cast throws before j02.s
                    // is reached.
                    val assistBase9x = (target as Function1<Any?, Any?>).invoke(argument) as az1<*>
                    val assistSaveShare = l6(2, null, 1.toByte())
                    started = true
                    value = j02.s(assistBase9x, assistSaveShare, this)
                }
                return value
            }

            // Registers an i00 listener, built from the j00 argument and the wb5 parameter, in the
            // holder's set. It sends the current state to the parameter and then waits in p02.f
            // with an a6 closing action.
            16 -> {
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val assistSource1 = target as wb5
                    val assistAssistFactory = argument as j00
                    // The listener instance is built once and used twice: it is added to the set
                    // now, and it is passed to the closing action.
                    val assistUserIdInstance = i00(assistAssistFactory, assistSource1)
                    val assistHolder0 = assistAssistFactory.a
                    // The lock on holder.c covers the add, the first-listener start and the state
                    // snapshot. Two registrations therefore cannot both see a set size of 1.
                    synchronized(assistHolder0.c) {
                        @Suppress("UNCHECKED_CAST")
                        if ((assistHolder0.e as LinkedHashSet<Any?>).add(assistUserIdInstance)) {
                            // The first listener starts tracking.
                            if ((assistHolder0.e as LinkedHashSet<*>).size == 1) {
                                // Runs only when this add made the set size exactly 1. The first
                                // listener refreshes d from c() and calls e(). Later listeners
                                // reuse the stored d.
                                assistHolder0.d = assistHolder0.c()
                                e83.e()
                                js0.a
                                Objects.toString(assistHolder0.d)
                                assistHolder0.e()
                            }
                            // If the factory's d accepts the stored value, an rs0 with the
                            // factory's c() is sent; otherwise qs0.a is sent. A duplicate
                            // listener, rejected by the set, sends nothing.
                            val assistStateResult: ss0 = if (assistAssistFactory.d(assistHolder0.d)) {
                                rs0(assistAssistFactory.c())
                            } else {
                                qs0
                            }
                            assistSource1.d(assistStateResult)
                        }
                    }
                    val assistFactory1 = argument as j00
                    // Tag 20 selects the a6 variant that receives the factory and this listener.
                    // p02.f is given it as the action to run on close.
                    val onClose = a6(assistFactory1, assistUserIdInstance, 20.toByte())
                    started = true
                    if (p02.f(assistSource1, onClose, this) == suspended) {
                        return suspended
                    }
                }
                outcome = Unit
                return outcome
            }

            // If the d22 target's b() is true, it waits on e27.c with PreventUserInput. Then it
            // calls a() on the e27 argument only when the argument's b() is true and the target's
            // b() has become false.
            17 -> {
                val assistLoading1 = target as d22
                val assistBase8x = argument as e27
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // When b() is false, no call is made and started stays false. The branch goes
                    // straight to the final check.
                    if (assistLoading1.b()) {
                        val priority = cr3.PreventUserInput
                        started = true
                        if (assistBase8x.c(priority, this) == suspended) {
                            return suspended
                        }
                    }
                }
                // Both conditions are read again after the wait, so a target whose b() is still
                // true keeps the argument from calling a().
                if (assistBase8x.b() && !assistLoading1.b()) {
                    assistBase8x.a()
                }
                outcome = Unit
                return outcome
            }

            // Passes the UploadedMedia argument to the c50 target's c method and ends with unit
            // once it finishes.
            18 -> {
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val assistBase7x = target as c50
                    val assistSourceHandle0 = argument as UploadedMedia
                    started = true
                    if (assistBase7x.c(assistSourceHandle0, this) == suspended) {
                        return suspended
                    }
                }
                outcome = Unit
                return outcome
            }

            // Runs the b72 target as a suspending call and turns its o50 result into a message, or
            // into a failure value. It always hands that value to the b72 argument.
            19 -> {
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                // Holds the first non-cancellation exception from the call, from a resume, or from
                // mapping the result. When set, it replaces any message with pp2.O(failure).
                var failure: Exception? = null
                var assistResult0: Any? = null
                if (wasStarted) {
                    if (!wasStarted) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    try {
                        result.throwOnFailure()
                        assistResult0 = result
                    } catch (e: CancellationException) {
                        throw e
                    } catch (assistFormatErr0: Exception) {
                        failure = assistFormatErr0
                    }
                } else {
                    result.throwOnFailure()
                    try {
                        val assistBase6x = target as Function1<Any?, Any?>
                        started = true
                        // The target is called with this continuation. If it suspends, its value
                        // comes back as result on the resume path.
                        assistResult0 = assistBase6x.invoke(this)
                        if (assistResult0 == suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (assistFormatErr0: Exception) {
                        failure = assistFormatErr0
                    }
                }
                if (failure == null) {
                    try {
                        val bookmarkResult = assistResult0 as o50
                        // k50.a and m50.a leave outcome null. l50.a and j50.a give the
                        // bookmark_failed string, and n50.a gives bookmark_nip44_unsupported. Any
                        // other value goes to the pl0 throw.
                        if (!Intrinsics.areEqual(bookmarkResult, k50.a) && !Intrinsics.areEqual(bookmarkResult, m50.a)) {
                            if (!Intrinsics.areEqual(bookmarkResult, l50.a) && !Intrinsics.areEqual(bookmarkResult, j50.a)) {
                                if (!Intrinsics.areEqual(bookmarkResult, n50.a)) {
                                    throw pl0()
                                }
                                val assistValues1 = arrayOf<Any?>()
                                // The string id is wrapped in pb7 with the list vp.r0 builds from
                                // an empty format array.
                                outcome = pb7(R.string.bookmark_nip44_unsupported, vp.r0(assistValues1))
                            } else {
                                val assistValues0 = arrayOf<Any?>()
                                outcome = pb7(R.string.bookmark_failed, vp.r0(assistValues0))
                            }
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (assistFormatErr0: Exception) {
                        failure = assistFormatErr0
                    }
                }
                if (failure != null) {
                    outcome = pp2.O(failure)
                }
                (argument as Function1<Any?, Any?>).invoke(outcome)
                // The callback receives the message, null or the failure value above. The suspend
                // call itself always ends with unit.
                outcome = Unit
                return outcome
            }

            // Passes the list parameter, which may be null, to the f method of the y50 argument.
            20 -> {
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val assistSource2 = target as List<*>?
                    val assistPending0 = argument as y50
                    // Cleared before the call, so the suspended instance does not keep the list
                    // reachable.
                    target = null
                    started = true
                    if (assistPending0.f(assistSource2, this) == suspended) {
                        return suspended
                    }
                }
                outcome = Unit
                return outcome
            }

            // Calls yi5.C with the j80 target and an e7 collector tagged 13, built from the gl5
            // argument.
            21 -> {
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val assistStorage0 = target as j80
                    val assistSavePrivKey0 = argument as gl5
                    val collector = e7(assistSavePrivKey0, 13.toByte())
                    started = true
                    if (yi5.C(assistStorage0, collector, this) == suspended) {
                        return suspended
                    }
                }
                outcome = Unit
                return outcome
            }

            // Calls yi5.C with the r80 target and the w5 argument itself, with no wrapping
            // collector as in id 21.
            22 -> {
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val assistStorage1 = target as r80
                    val assistAccount0 = argument as w5
                    started = true
                    if (yi5.C(assistStorage1, assistAccount0, this) == suspended) {
                        return suspended
                    }
                }
                outcome = Unit
                return outcome
            }

            // Passes the wb5 parameter to the d method of the rd0 argument.
            23 -> {
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val assistBase4x = target as wb5
                    val assistConversation0 = argument as rd0
                    started = true
                    if (assistConversation0.d(assistBase4x, this) == suspended) {
                        return suspended
                    }
                }
                outcome = Unit
                return outcome
            }

            // Passes the bz1 parameter to the j method of the td0 argument.
            24 -> {
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val assistBase3x = target as bz1
                    val assistSuggest0 = argument as td0
                    started = true
                    if (assistSuggest0.j(assistBase3x, this) == suspended) {
                        return suspended
                    }
                }
                outcome = Unit
                return outcome
            }

            // Passes the w26 argument to the a method of the az1 target.
            25 -> {
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val assistEmitter = target as az1<*>
                    val assistLoading0 = argument as w26
                    started = true
                    if (assistEmitter.a(assistLoading0, this) == suspended) {
                        return suspended
                    }
                }
                outcome = Unit
                return outcome
            }

            // Calls the jy2 argument's f only when a non-null ce1 target either has c set or the
            // argument's h() is at most 1. For example, h() of 2 with c false skips the call and
            // returns unit at once.
            26 -> {
                val assistBase2x = argument as jy2
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val options = target as ce1?
                    if (options != null && (options.c || assistBase2x.h() <= 1)) {
                        started = true
                        jy2.y
                        if (assistBase2x.f(this) == suspended) {
                            return suspended
                        }
                    }
                }
                outcome = Unit
                return outcome
            }

            // Builds a source from a qf0 with tag 0 over the jy2 target, using j02.R and pp2.r. It
            // collects that source into a j7 tagged 6 that wraps a k9 made from the uf0 argument.
            27 -> {
                val unit = Unit
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val assistBase1x = target as jy2
                    // The qf0 tag is 0 here and 1 in the else branch. That tag, plus the collector
                    // wrapping, is what separates the two otherwise matching bodies.
                    val assistAddMultipleResult = pp2.r(j02.R(qf0(assistBase1x, 0.toByte())))
                    val assistLocalData = k9(argument as uf0, 4.toByte())
                    started = true
                    val collected = assistAddMultipleResult.a(j7(assistLocalData, 6.toByte()), this)
                    // Only a real marker from the collection is passed back. Any other value
                    // becomes unit.
                    if ((if (collected != suspended) unit else collected) == suspended) {
                        return suspended
                    }
                }
                outcome = unit
                return outcome
            }

            // Starts a call through u97.g, using the uf0 argument's b.s object and a pj built from
            // it and the string parameter. It then awaits it with v, returning that result
            // directly.
            28 -> {
                val wasStarted = started
                val value: Any?
                if (wasStarted) {
                    if (wasStarted) {
                        result.throwOnFailure()
                        value = result
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    result.throwOnFailure()
                    val assistLoginManager = target as String?
                    val assistRootUrlEks1 = (argument as uf0).b.s
                    // The string parameter is captured into the pj before target is cleared, so
                    // clearing it does not affect the call.
                    target = null
                    started = true
                    value = u97.g(
                        assistRootUrlEks1.i,
                        null,
                        pj(assistRootUrlEks1, assistLoginManager, null, 8.toByte()),
                        3,
                    ).v(this)
                }
                // On resume, the value the runtime delivers is the branch's result.
                return value
            }

            else -> {
                // Handles id 29 and any id not matched above. It collects the qf0 source tagged 1
                // over the jy2 target straight into a k9 tagged 5, made from the xq3 argument.
                val suspended = COROUTINE_SUSPENDED
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val assistBase0x = target as jy2
                    val assistAddMultipleResult0 = pp2.r(j02.R(qf0(assistBase0x, 1.toByte())))
                    val assistLocalData0 = k9(argument as xq3, 5.toByte())
                    started = true
                    if (assistAddMultipleResult0.a(assistLocalData0, this) == suspended) {
                        return suspended
                    }
                }
                outcome = Unit
                return outcome
            }
        }
    }

    /**
     * Used by create for ids whose body reads the lambda's parameter. target stays null here, and
     * create or the body fills it in.
     */
    constructor(argument: Any?, continuation: Continuation<Any?>?, taskId: Byte) : super(2, continuation) {
        this.taskId = taskId
        this.argument = argument
    }
}
