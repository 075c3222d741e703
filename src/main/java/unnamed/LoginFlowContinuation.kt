@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
/*
 * Runs one of six suspend lambdas, chosen by variant, over the subject it was built with. Each
 * lambda is a resumable state machine. create builds a fresh instance with the same subject and
 * variant for a new completion, and invoke starts that instance by calling invokeSuspend with
 * Unit. Every branch reads label to decide where to continue: 0 starts the work, higher values
 * resume after a suspension, and any other value goes to h11.k and returns null. A branch stores
 * the next label before each call that can return COROUTINE_SUSPENDED, so a later resume lands
 * just after that call.
 */
package unnamed

import com.melneno.app.R
import com.melneno.nostr.nip55.SignerRequests
import kotlin.throwOnFailure
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import androidx.compose.foundation.text.selection.TextFieldSelectionManager as ut6
import kotlin.Pair as fu4
import kotlin.jvm.functions.Function1 as b72
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors as b05
import androidx.compose.ui.text.TextRange as aw6
import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode as lr6

class LoginFlowContinuation(
    val subject: Any?,
    cu: Continuation<Any?>?,
    val variant: Byte,
) : SuspendLambda(1, cu), b72<Any?, Any?> {
    /**
     * Starts at 0 on every instance made by create. The highest value used is 3, by the
     * SessionLoader variant, and larger values are treated as an invalid resume.
     */
    var label: Byte = 0

    /**
     * The subject cast must match the variant: 0 is StartViewModel, 1 is CacheController, 2 is
     * LoginDependencies, 3 is SessionLoader, 4 is lr6 and any other value is ut6. A mismatched
     * subject fails with ClassCastException here.
     */
    override fun create(cu: Continuation<*>): Continuation<Unit> = when (variant.toInt()) {
        0 -> LoginFlowContinuation(subject as StartViewModel, (cu as Continuation<Any?>), 0)
        1 -> LoginFlowContinuation(subject as CacheController, (cu as Continuation<Any?>), 1)
        2 -> LoginFlowContinuation(subject as LoginDependencies, (cu as Continuation<Any?>), 2)
        3 -> LoginFlowContinuation(subject as SessionLoader, (cu as Continuation<Any?>), 3)
        4 -> LoginFlowContinuation(subject as lr6, (cu as Continuation<Any?>), 4)
        else -> LoginFlowContinuation(subject as ut6, (cu as Continuation<Any?>), 5)
    }

    /**
     * The argument is ignored and a fresh copy starts from label 0, so the receiving instance's
     * own label is never touched.
     */
    override fun invoke(o: Any?): Any? =
        (create(o as Continuation<Any?>) as LoginFlowContinuation).invokeSuspend(Result.success(Unit))

    // Each variant is its own suspend lambda; label holds the point to resume at.
    override fun invokeSuspend(o: Result<Any?>): Any? {
        val o: Any? = o.value
        val unit = Unit
        val suspended = COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                val model = subject as StartViewModel
                var result = o
                when (label.toInt()) {
                    0 -> {
                        result.throwOnFailure()
                        val accounts = model.store.accounts
                        label = 1
                        result = j02.r(accounts, this)
                        if (result === suspended) return suspended
                    }

                    // On a resume after j02.r, result already holds the accounts value, so control
                    // falls through to the emptiness check below.
                    1 -> result.throwOnFailure()

                    2 -> {
                        result.throwOnFailure()
                        return result
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A non-empty collection, for example one saved account, returns HAS_ACCOUNTS
                // without running StartTask. An empty one hands control to StartTask, and its
                // result, which may be COROUTINE_SUSPENDED, is returned directly.
                val empty = (result as Collection<*>).isEmpty()
                val start = StartTask(model, null, 4)
                // Label 2 is set even when StartTask is not run, so a resume at 2 just returns the
                // value passed in.
                label = 2
                return if (!empty) StartResult.HAS_ACCOUNTS else start.invoke(this)
            }

            1 -> {
                val controller = subject as CacheController
                when (label.toInt()) {
                    0 -> {
                        o.throwOnFailure()
                        val cache = controller.cache
                        label = 1
                        // CacheTask runs through u97.e0 with d41.q before the refresh. If it
                        // suspends, the resume at label 1 carries on to the refresh.
                        if (u97.e0(d41.q, CacheTask(cache, null, 8), this) === suspended) return suspended
                    }

                    1 -> o.throwOnFailure()

                    2 -> {
                        o.throwOnFailure()
                        return unit
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val cache = controller.cache
                label = 2
                // refresh is called with false, and any non-suspended result is replaced by unit.
                if (cache.refresh(false, this) !== suspended) return unit
                return suspended
            }

            2 -> {
                val dependencies = subject as LoginDependencies
                var response = o
                when (label.toInt()) {
                    0 -> {
                        response.throwOnFailure()
                        // The cast assumes signerLauncher is a SignerLauncher. The request to
                        // launch comes from SignerRequests.loginRequest.
                        val launcher = dependencies.signerLauncher as SignerLauncher
                        val request = SignerRequests.loginRequest()
                        label = 1
                        response = launcher.launch(request, this)
                        if (response === suspended) return suspended
                    }

                    1 -> response.throwOnFailure()

                    2 -> {
                        response.throwOnFailure()
                        return unit
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The launch result is a fu4 whose o is the approval flag and whose p is the
                // SignerResponse. parseResult turns the two into one outcome.
                val pair = response as fu4<*, *>
                val approved = pair.first as Boolean
                val signerResponse = pair.second as SignerResponse
                val outcome = SignerRequests.parseResult(approved, signerResponse)
                if (outcome !is SignerApproved) {
                    // A rejection maps to login_error_rejected, while not-found, invalid and
                    // failed signers all map to login_error_signer. Both cases throw
                    // LoginException with no cause and end this lambda.
                    if (outcome == SignerRejected.INSTANCE) {
                        val args = vp.r0(arrayOf<Any>())
                        val message = ResourceText(R.string.login_error_rejected, args)
                        throw LoginException(message, null)
                    }
                    if (outcome is SignerNotFound || outcome is SignerInvalid || outcome is SignerFailed) {
                        val args = vp.r0(arrayOf<Any>())
                        val message = ResourceText(R.string.login_error_signer, args)
                        throw LoginException(message, null)
                    }
                    // Any other outcome type calls fq3.y() and returns null.
                    fq3.y()
                    return null
                }
                // Only an approved outcome reaches this point, and it supplies the pubkey and
                // signer package passed to loginWithSigner.
                val login = dependencies.accountLogin as AccountLogin
                val pubkey = outcome.pubkey
                val signerPackage = outcome.signerPackage
                label = 2
                if (login.loginWithSigner(pubkey, signerPackage, this) !== suspended) return unit
                return suspended
            }

            3 -> {
                val loader = subject as SessionLoader
                // step keeps the label as it was on entry, because label is overwritten below
                // before the gate call.
                val step = label.toInt()
                when (step) {
                    0 -> {
                        o.throwOnFailure()
                        label = 1
                        if (loader.prepare(this) === suspended) return suspended
                    }

                    // A resume after prepare (1) goes on to the gate, and a resume after the gate
                    // (2) skips it.
                    1, 2 -> o.throwOnFailure()

                    3 -> {
                        o.throwOnFailure()
                        return o
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Example: entering with label 1 runs gate.f and then load, while entering with
                // label 2 goes straight to load.
                if (step != 2) {
                    val gate = loader.gate
                    label = 2
                    if (gate.f(this) === suspended) return suspended
                }
                // The load result is returned as is. A resume at 3 returns the value it was
                // resumed with.
                label = 3
                return loader.load(this)
            }

            4 -> {
                val node = subject as lr6
                when (label.toInt()) {
                    0 -> {
                        o.throwOnFailure()
                        val state = node.I
                        label = 1
                        state.z()
                    }

                    1 -> o.throwOnFailure()

                    2 -> {
                        o.throwOnFailure()
                        // On a resume after the handler call, u is set to true before finishing,
                        // the same ending as the path with no handler.
                        node.I.u.setValue(true)
                        return unit
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // With a handler, the text and selection come from q and r of node.I.a.f() and are
                // passed to b05.d. Without a handler, only the flag is set.
                val handler = node.O
                if (handler != null) {
                    val text = node.I.a.f().q
                    val selection = node.I.a.f().r
                    label = 2
                    if ((handler as b05).d(text, selection, this) === suspended) return suspended
                }
                node.I.u.setValue(true)
                return unit
            }

            else -> {
                val field = subject as ut6
                when (label.toInt()) {
                    0 -> {
                        o.throwOnFailure()
                        label = 1
                        // field.t runs first, and if it suspends the lambda resumes at label 1.
                        if (field.t(this) === suspended) return suspended
                    }

                    1 -> o.throwOnFailure()

                    2 -> {
                        o.throwOnFailure()
                        field.B = true
                        return unit
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // f() yields the pending pair, whose o is the text and whose p is an aw6 whose a
                // is the selection. If there is no pending pair or no handler, the handler call is
                // skipped.
                val pending = field.f()
                if (pending != null) {
                    val text = pending.o as String
                    val selection = (pending.p as aw6).a
                    val handler = field.j
                    if (handler != null) {
                        label = 2
                        if ((handler as b05).d(text, selection, this) === suspended) return suspended
                    }
                }
                // B is set to true on every normal path, including after a resume at label 2.
                field.B = true
                return unit
            }
        }
    }
}
