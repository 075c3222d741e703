@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
/*
 * Runs one of six suspendable bodies, chosen by stateId, as a resumable state machine: two toggle
 * sequences (0 and 4), a lookup that updates UI state (1), keeping or discarding an account's key
 * and then selecting that account (2), a text conversion through a signer (3), and a connection
 * start, update or stop picked by an action (5 and above). invoke builds a fresh instance through
 * create and runs invokeSuspend with Unit. Before each suspending call, a body stores the next
 * step number in resumeState, so a later resume re-enters that body at the following step.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.throwOnFailure
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Coroutine implementation for two-argument suspendable lambdas.
 * [stateId] selects which of the bundled lambda bodies runs.
 */
class CoroutineTask private constructor(
    @JvmField val stateId: Byte,
    @JvmField val action: Any?,
    @JvmField val param: Any?,
    @JvmField val flag: Boolean,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * The step to resume at. It is 0 before the first run, and afterwards holds the number stored
     * just before each suspending call. Any value a body does not expect makes that body raise an
     * illegal-state error and return null.
     */
    @JvmField var resumeState: Byte = 0

    /**
     * Fixes stateId to 5, which falls to the else branch of both invokeSuspend and create: the
     * ConnectAction body.
     */
    constructor(
        action: ConnectAction?,
        param: SettingsViewModel?,
        flag: Boolean,
        completion: Continuation<Any?>?
    ) : this(5.toByte(), action, param, flag, completion)

    /**
     * Takes the arguments in a different order from the private constructor. create uses it for
     * stateIds 0, 3 and 4, passing param as a Boolean for the toggle bodies and as a SignerCrypto
     * for the signer body.
     */
    constructor(
        action: Any?,
        flag: Boolean,
        param: Any?,
        completion: Continuation<Any?>?,
        stateId: Byte
    ) : this(stateId, action, param, flag, completion)

    /**
     * create uses this form for stateIds 1 and 2, where param is a String key or account id.
     */
    constructor(
        flag: Boolean,
        action: Any?,
        param: String?,
        completion: Continuation<Any?>?,
        stateId: Byte
    ) : this(stateId, action, param, flag, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every call runs on its own new instance, so resumeState from an earlier run is never
        // shared. The scope argument is not kept by create.
        return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as CoroutineTask).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val result: Any? = result.value
        val unit: Any? = Unit
        val suspended = COROUTINE_SUSPENDED

        when (stateId.toInt()) {
            0 -> {
                // Two-step toggle. First it runs a ToggleBlock built from flag and 4 in the
                // model's context. Then, only when param is a non-null Boolean, it runs one built
                // from param and 5. Resuming at 1 continues with the second step, and resuming at
                // 2 finishes.
                val model = action as ToggleModel
                val label = resumeState.toInt()
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            result.throwOnFailure()
                            return unit
                        }
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val holder = model.contextHolder
                    resumeState = 1
                    // resumeState is set before the call so that, if runIn suspends, the resume
                    // lands on the second step instead of repeating the first.
                    val outcome = Dispatching.runIn(holder.context, ToggleBlock(flag, null, 4.toByte()), this)
                    if (outcome === suspended) return suspended
                }
                // A null param ends the body with Unit after the first step.
                val enabled = param as Boolean? ?: return unit
                val holder = model.contextHolder
                resumeState = 2
                val outcome = Dispatching.runIn(holder.context, ToggleBlock(enabled, null, 5.toByte()), this)
                return if (outcome === suspended) suspended else unit
            }
            1 -> {
                val key = param as String?
                val model = action as LookupViewModel
                val label = resumeState.toInt()
                if (label != 0 && label != 1 && label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (label == 0) {
                    result.throwOnFailure()
                }
                var fetched: LookupResult?
                try {
                    val outcome: Any?
                    if (label == 0) {
                        val source = model.source
                        // With flag set the lookup gets 0, otherwise 3600. The label records which
                        // call was made, but labels 1 and 2 resume the same way.
                        if (flag) {
                            resumeState = 1
                            outcome = (source as CachingLookupSource).lookup(key, 0L, this)
                            if (outcome === suspended) return suspended
                        } else {
                            resumeState = 2
                            outcome = (source as CachingLookupSource).lookup(key, 3600L, this)
                            if (outcome === suspended) return suspended
                        }
                    } else {
                        // A failed lookup result is rethrown here, inside the try, so it reaches
                        // the same catch clauses as a failure thrown directly by the call.
                        result.throwOnFailure()
                        outcome = result
                    }
                    fetched = outcome as LookupResult?
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Other failures end the body quietly when flag is set. Otherwise they count
                    // as no result, which leads to a null text below.
                    if (flag) return unit
                    fetched = null
                }
                // Only a LookupSuccess yields text; null or any other result gives null.
                val success = fetched as? LookupSuccess
                val text = if (success != null) success.value.text() else null
                val state = model.uiState
                // Compare-and-set retry: it rereads the state and tries again until no other
                // writer has changed it in between. The text argument is passed only when
                // ui.selection is null; with a selection present, that argument is null.
                do {
                    val current = state.value
                    val ui = current as LookupUiState
                } while (!state.compareAndSet(
                        current,
                        LookupUiState.copyWith(ui, null, false, null, null, false, if (ui.selection == null) text else null, null,
                            null, null, null, false, null, null, null, 16351)))
                return unit
            }
            2 -> {
                val accountId = param as String?
                val model = action as AccountsViewModel
                val store = model.keyStore
                val label = resumeState.toInt()
                // Label 3 means select has finished, so only the result check remains.
                if (label == 3) {
                    result.throwOnFailure()
                    return unit
                }
                if (label != 0 && label != 1 && label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (label == 2) {
                    result.throwOnFailure()
                } else {
                    // saveSigner picks the path. With flag cleared, the key file is removed and no
                    // signer is saved. With flag set, the account list is collected and the
                    // matching account's signer is saved. Both paths end by selecting the account.
                    var saveSigner = true
                    var accounts: Any? = null
                    if (label == 1) {
                        try {
                            result.throwOnFailure()
                            accounts = result
                        } catch (e: Exception) {
                            throw KeepFailedException("settings not kept", e)
                        }
                    } else {
                        result.throwOnFailure()
                        if (!flag) {
                            try {
                                // The file is deleted only when the store returns one. Errors are
                                // ignored, so selection still follows.
                                val file = store.fileFor(accountId, false)
                                if (file != null) {
                                    file.delete()
                                }
                            } catch (e: Throwable) {
                                // Deleting the key file is best effort.
                            }
                            saveSigner = false
                        } else {
                            try {
                                val source = model.repository.accounts
                                resumeState = 1
                                // collectAll gathers every account from the repository flow. A
                                // failure here, or a failed result on resume at 1, is wrapped in
                                // KeepFailedException.
                                accounts = FlowCollect.collectAll(source, this)
                                if (accounts === suspended) return suspended
                            } catch (e: Exception) {
                                throw KeepFailedException("settings not kept", e)
                            }
                        }
                    }
                    if (saveSigner) {
                        var signer: Signer? = null
                        try {
                            // Picks the first entry whose id equals accountId. No match leaves
                            // signer null, which throws KeepFailedException just below.
                            val entry = (accounts as Iterable<*>).firstOrNull {
                                Equality.areEqual((it as AccountEntry).id, accountId)
                            } as AccountEntry?
                            if (entry != null) {
                                signer = model.signerFor(entry)
                            }
                        } catch (e: Exception) {
                            throw KeepFailedException("settings not kept", e)
                        }
                        if (signer == null) {
                            throw KeepFailedException("settings not kept", IllegalStateException("no signer"))
                        }
                        // Resuming at label 2 skips straight to selection, bypassing the branch
                        // above.
                        resumeState = 2
                        if (store.save(signer, this) === suspended) return suspended
                    }
                }
                val active = model.activeAccount
                resumeState = 3
                // Selection runs on both paths, whether or not a signer was saved.
                return if (active.select(accountId, this) !== suspended) unit else suspended
            }
            3 -> {
                val signer = (param as SignerCrypto).signer
                val text = action as String?
                val label = resumeState.toInt()
                if (label != 0) {
                    if (label !in 1..4) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                    // Every conversion returns its String directly, so resuming at any label from
                    // 1 to 4 needs no per-label work.
                    return result as String?
                }
                result.throwOnFailure()
                // Four signer calls are chosen by whether text matches SignerCrypto.format and by
                // flag. For example, matching text with flag cleared uses convertMatched and label
                // 2, while non-matching text with flag cleared uses convert and label 4. Each call
                // is given the signer's public key.
                val matched = SignerCrypto.format.matches(text)
                if (matched && flag) {
                    val key = signer.publicKey()
                    resumeState = 1
                    val converted = signer.convertMatchedFlagged(key, text, this)
                    if (converted === suspended) return suspended
                    return converted as String?
                }
                if (matched) {
                    val key = signer.publicKey()
                    resumeState = 2
                    val converted = signer.convertMatched(key, text, this)
                    if (converted === suspended) return suspended
                    return converted as String?
                }
                if (flag) {
                    val key = signer.publicKey()
                    resumeState = 3
                    val converted = signer.convertFlagged(key, text, this)
                    if (converted === suspended) return suspended
                    return converted as String?
                }
                val key = signer.publicKey()
                resumeState = 4
                val converted = signer.convert(key, text, this)
                if (converted === suspended) return suspended
                return converted as String?
            }
            4 -> {
                val model = action as ToggleSettingsModel
                val label = resumeState.toInt()
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            result.throwOnFailure()
                            return unit
                        }
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val holder = model.contextHolder
                    resumeState = 1
                    val outcome = Dispatching.runIn(holder.context, ToggleBlock(flag, null, 4.toByte()), this)
                    if (outcome === suspended) return suspended
                }
                val enabled = param as Boolean? ?: return unit
                val holder = model.contextHolder
                resumeState = 2
                val outcome = Dispatching.runIn(holder.context, ToggleBlock(enabled, null, 5.toByte()), this)
                return if (outcome === suspended) suspended else unit
            }
            else -> {
                // After any suspension in the ConnectAction body, each of labels 1 to 3 only
                // checks the result and ends with Unit.
                val label = resumeState.toInt()
                if (label != 0) {
                    if (label != 1 && label != 2 && label != 3) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                    return unit
                }
                result.throwOnFailure()
                // Only ordinals 17, 18 and 19 act on the connection; any other action returns Unit
                // without calling it.
                when ((action as ConnectAction).ordinal) {
                    17 -> {
                        val connection = (param as SettingsViewModel).connection
                        resumeState = 1
                        if (connection.start(false, this) === suspended) return suspended
                        return unit
                    }
                    18 -> {
                        val connection = (param as SettingsViewModel).connection
                        resumeState = 3
                        // update receives flag. Label 3 is stored first, so a suspended update
                        // resumes into the finishing branch above.
                        if (connection.update(flag, this) === suspended) return suspended
                        return unit
                    }
                    19 -> {
                        val connection = (param as SettingsViewModel).connection
                        resumeState = 2
                        if (connection.stop(this) === suspended) return suspended
                        return unit
                    }
                    else -> return unit
                }
            }
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Builds a fresh instance with the same captured values and stateId. value is not used,
        // and the new instance starts at resumeState 0.
        return when (stateId.toInt()) {
            0 -> {
                CoroutineTask(action as ToggleModel?, flag, param as Boolean?, completion, 0.toByte())
            }
            1 -> {
                CoroutineTask(flag, action as LookupViewModel?, param as String?, completion, 1.toByte())
            }
            2 -> {
                CoroutineTask(flag, action as AccountsViewModel?, param as String?, completion, 2.toByte())
            }
            3 -> {
                CoroutineTask(action as String?, flag, param as SignerCrypto?, completion, 3.toByte())
            }
            4 -> {
                CoroutineTask(action as ToggleSettingsModel?, flag, param as Boolean?, completion, 4.toByte())
            }
            else -> {
                CoroutineTask(action as ConnectAction?, param as SettingsViewModel?, flag, completion)
            }
        }
    }
}
