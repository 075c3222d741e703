/*
 * Holds two independent suspending bodies chosen by constructor. Variant 0 deletes a note through
 * the signer, records success in the shared UI state, posts a result message, increments
 * pendingCount and, on success, awaits onDeleted and posts any UiMessage it returns. Variant 1
 * updates the gate with false, starts and awaits the relays, sets active to false and reports
 * foreground mode, fetches, marks the status idle, then stops the relays, returning the fetched
 * count or rethrowing the failure. Both keep their resume point in label; resultCode carries a
 * number across suspension and stash holds the NoteActions or the pending failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.melneno.app.R
import com.melneno.nostr.model.Note
import java.util.concurrent.CancellationException
import kotlin.throwOnFailure
import kotlin.coroutines.jvm.internal.SuspendLambda as CoroutineLambda
import kotlin.coroutines.intrinsics.CoroutineSingletons as SuspendState
private typealias Resumable = kotlin.coroutines.Continuation<Any?>
private typealias BinaryFunction = kotlin.jvm.functions.Function2<Any?, Any?, Any?>

class NoteSendContinuation : CoroutineLambda, BinaryFunction {

    /**
     * Variant 0 saves the success flag here before onDeleted; variant 1 saves the fetched count
     * here before stopping the relays.
     */
    @JvmField
    var resultCode = 0

    @JvmField
    var label: Byte = 0

    @JvmField
    val variant: Byte

    @JvmField
    val subject: Any

    /**
     * Variant 0 holds the NoteActions from construction; variant 1 stores a failure here before
     * stopping, so label 6 can rethrow it.
     */
    @JvmField
    var stash: Any? = null

    constructor(actions: NoteActions, note: Note, completion: Resumable?) : super(2, completion) {
        variant = 0
        stash = actions
        subject = note
    }

    constructor(sync: BackgroundSync, completion: Resumable?) : super(2, completion) {
        variant = 1
        subject = sync
    }

    /**
     * Ignores value; variant 0 rebuilds from stash and subject, variant 1 from subject only, so a
     * fresh copy never carries a stored failure.
     */
    override fun create(value: Any?, completion: Resumable): Resumable {
        return when (variant.toInt()) {
            0 -> NoteSendContinuation(stash as NoteActions, subject as Note, completion)
            else -> NoteSendContinuation(subject as BackgroundSync, completion)
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val outcome = Unit
        val handle = scope as HandleProvider
        val continuation = completion as Resumable
        return when (variant.toInt()) {
            0 -> (create(handle, continuation) as NoteSendContinuation).invokeSuspend(outcome)
            else -> (create(handle, continuation) as NoteSendContinuation).invokeSuspend(outcome)
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                val note = subject as Note
                val actions = stash as NoteActions
                val uiState = actions.sharedState
                val suspended = SuspendState.COROUTINE_SUSPENDED
                // Labels here are 0 at start, 1 after deleteNote and 2 after onDeleted.
                val label = this.label.toInt()
                // Value handed back by onDeleted, posted as a follow-up message.
                val reply: Any? = run {
                    // After onDeleted resumes, a failed follow-up ends quietly with UnitValue;
                    // otherwise its result goes on to the posting step below.
                    if (label == 2) {
                        try {
                            result.throwOnFailure()
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            return Unit
                        }
                        return@run result
                    }
                    if (label != 0 && label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // succeeded is 1 or 0; at label 1 it is reloaded from resultCode, which the
                    // start path set to 0 before deleteNote.
                    var succeeded: Int
                    if (label == 1) {
                        succeeded = resultCode
                    } else {
                        result.throwOnFailure()
                        succeeded = 0
                    }
                    val message: StringResource = try {
                        val response: Any?
                        if (label == 1) {
                            result.throwOnFailure()
                            response = result
                        } else {
                            val signer = actions.signer
                            resultCode = 0
                            this.label = 1
                            response = (signer as NoteSignerImpl).deleteNote(note, this)
                            if (response === suspended) {
                                return suspended
                            }
                            succeeded = 0
                        }
                        // Success means hasSuccessRelays is true; the message is then
                        // note_deleted, otherwise error_send_failed.
                        succeeded = if ((response as RelayResults).hasSuccessRelays()) 1 else 0
                        if (succeeded != 0) {
                            StringResource(R.string.note_deleted, arrayOf<Any>().toList())
                        } else {
                            StringResource(R.string.error_send_failed, arrayOf<Any>().toList())
                        }
                    } catch (e: CancellationException) {
                        uiState.setNoteStatus(note.id, false)
                        throw e
                    } catch (e: Exception) {
                        // Any other failure is turned into a message by
                        // ErrorMessages.fromException.
                        ErrorMessages.fromException(e)
                    }
                    uiState.setNoteStatus(note.id, succeeded != 0)
                    val counter = actions.pendingCount
                    // Compare-and-set loop: it retries until pendingCount goes up by one, for
                    // example from 3 to 4, then runs its body once and leaves.
                    while (true) {
                        val current = counter.value
                        val next = (current as Number).toInt() + 1
                        if (counter.compareAndSet(current, next)) {
                            uiState.postMessage(message)
                            if (succeeded != 0) {
                                try {
                                    val onDeleted = actions.onDeleted
                                    // The flag is saved so that a resume at label 2 finds it; the
                                    // message was already posted, so it appears even if the
                                    // follow-up suspends or fails.
                                    resultCode = succeeded
                                    this.label = 2
                                    val response = onDeleted.invoke(note, this)
                                    if (response === suspended) {
                                        return suspended
                                    }
                                    return@run response
                                } catch (e: CancellationException) {
                                    throw e
                                } catch (e: Exception) {
                                    // a failing follow-up does not change the outcome
                                }
                            }
                            return Unit
                        }
                    }
                }
                // Only a non-null UiMessage is posted; a reply of any other type fails the cast
                // and is ignored.
                try {
                    val message = reply as UiMessage?
                    if (message != null) {
                        uiState.postMessage(message)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // a failing follow-up does not change the outcome
                }
                return Unit
            }
            else -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val session = subject as BackgroundSync
                // Labels here are 0 at start, 1 after the gate update, 2 after relays.start, 3
                // after awaitConnected, 4 after fetch, 5 after the final stop, and 6 after the
                // stop on failure.
                val label = this.label.toInt()
                // Returns the count saved before stopping, unless stop itself failed, in which
                // case that failure is thrown instead.
                if (label == 5) {
                    val count = resultCode
                    result.throwOnFailure()
                    return count
                }
                // Rethrows the stored failure once the stop has finished; if stop itself failed,
                // that failure is thrown instead.
                if (label == 6) {
                    val error = stash as Throwable
                    result.throwOnFailure()
                    throw error
                }
                if (label < 0 || label > 4) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Any failure after the relays were started still stops them before it is rethrown.
                val failure: Throwable = run {
                    var response: Any? = result
                    // Failures from the gate update or relays.start are not captured by run, so
                    // they propagate without the relays being stopped.
                    if (label <= 1) {
                        result.throwOnFailure()
                        if (label == 0) {
                            val gate = session.gate
                            this.label = 1
                            if (gate.update(false, this) === suspended) {
                                return suspended
                            }
                        }
                        val relays = session.relays
                        this.label = 2
                        if (relays.start(this) === suspended) {
                            return suspended
                        }
                    } else if (label == 2) {
                        result.throwOnFailure()
                    }
                    // Each step runs when entry is at or before its label, so a single entry
                    // continues through every remaining step.
                    if (label <= 2) {
                        try {
                            val relays = session.relays
                            this.label = 3
                            if (relays.awaitConnected(this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            return@run e
                        }
                    } else if (label == 3) {
                        try {
                            result.throwOnFailure()
                        } catch (e: Throwable) {
                            return@run e
                        }
                    }
                    if (label <= 3) {
                        try {
                            // The flag change and the onModeChange call happen together under
                            // session.lock.
                            session.watchdog.reset()
                            synchronized(session.lock) {
                                session.active = false
                                session.onModeChange.invoke("foreground")
                            }
                            val fetcher = session.fetcher
                            this.label = 4
                            response = fetcher.fetch(this)
                            if (response === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            return@run e
                        }
                    } else {
                        try {
                            result.throwOnFailure()
                        } catch (e: Throwable) {
                            return@run e
                        }
                    }
                    // A non-numeric fetch result or a failing status update is treated as a sync
                    // failure.
                    val count = try {
                        val fetched = (response as Number).toInt()
                        session.statusHolder.status.update(null, SyncIdle)
                        fetched
                    } catch (e: Throwable) {
                        return@run e
                    }
                    try {
                        session.onSyncChange.invoke(false)
                    } catch (e: Throwable) {
                        // a failing listener does not abort the sync
                    }
                    val relays = session.relays
                    // The count is kept in resultCode because relays.stop may suspend, and label 5
                    // returns it afterwards.
                    resultCode = count
                    this.label = 5
                    if (relays.stop(this) === suspended) {
                        return suspended
                    }
                    return count
                }
                val relays = session.relays
                // Stored before stop so that a suspended stop can rethrow the failure when it
                // resumes at label 6.
                stash = failure
                this.label = 6
                // If stop finishes without suspending, the failure is thrown at once.
                if (relays.stop(this) !== suspended) {
                    throw failure
                }
                return suspended
            }
        }
    }
}
