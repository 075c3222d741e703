/*
 * The network steps of the note actions (NoteActions), chosen by tag; each runs as a coroutine
 * body (launch hands it the scope and a continuation) or, for tag 0, as the send step another body
 * awaits:
 *  0: the send step of a reaction (kind 7, with its content) or a repost (kind 6 or 16): publishes
 *     it through the account's publisher and gives the publish result;
 *  2: deletes one of the viewer's notes (kind 5): ends its pending state, marks it deleted when a
 *     relay took the deletion, raises the change counter, shows note_deleted or error_send_failed
 *     and, after a deletion, runs the actions' follow-up and shows the message it gives;
 *  3: runs a send step (first) for an action the note (third) was marked for; a failure takes the
 *     mark and the count back and reports error_send_failed, a result no relay took reports
 *     action_no_relay_local;
 *  4: takes an action of kind back (kind 5 deletion of the viewer's events of that kind on the
 *     note); a failure marks the note again with the reaction's content (third), counts it again
 *     and reports error_send_failed.
 * onError (fourth) gets the messages of tags 3 and 4.
 */
package unnamed

import com.melneno.app.R
import com.melneno.nostr.model.Note
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.NoteActionTypes.RelayList as DeletionState

class NoteCoroutine(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
    private val third: Any?,
    private val fourth: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val tag: Byte,
) : kotlin.jvm.functions.Function1<Any?, Any?>, kotlin.jvm.functions.Function2<Any?, Any?, Any?>, kotlin.jvm.internal.FunctionBase<Any?> {
    /**
     * The arity Kotlin's casts to a function type check (launch casts its body to a two-argument
     * function): the send step (tag 0) takes its continuation, every other tag runs as a body
     * with its scope and continuation. Without it the check reads the first interface (one argument)
     * and launch fails before the body runs.
     */
    override val arity: Int get() = if (tag.toInt() == 0) 1 else 2


    /** The send step (tag 0), awaited by the continuation it is handed. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(continuation: Any?): Any? {
        val step: suspend () -> Any? = { run() }
        return step.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    /** The body launch runs, with its scope (unused) and continuation. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val body: suspend () -> Any? = { run(); Unit }
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    private suspend fun run(): Any? = when (tag.toInt()) {
        0 -> publish(first as NoteActions, second as Note, third as String?)
        2 -> delete(first as NoteActions, second as Note)
        3 -> send(first!!, second as NoteActions, third as Note)
        4 -> retract(first as NoteActions, second as Note, third as String)
        else -> throw IllegalArgumentException("NoteCoroutine tag $tag")
    }

    @Suppress("UNCHECKED_CAST")
    private fun report(message: StringResource) {
        (fourth as Function1<Any?, Any?>).invoke(message)
    }

    private fun failed() = StringResource(R.string.error_send_failed, emptyList<Any>())

    private suspend fun publish(actions: NoteActions, note: Note, content: String?): PublishResult? {
        val publisher = actions.signer as NostrEventPublisher
        return if (kind == 7) publisher.publishReaction(note, content ?: "+") else publisher.publishRepost(note)
    }

    private suspend fun send(step: Any, actions: NoteActions, note: Note) {
        val result = try {
            suspendCoroutineUninterceptedOrReturn<Any?> { (step as Function1<Any?, Any?>).invoke(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            actions.noteStates.unmark(kind, note.id)
            (actions.analytics as SubscriptionManager?)?.addCount(-1L, kind, note.id)
            report(failed())
            return
        }
        if (result is PublishResult && !result.hasSuccessRelays()) {
            report(StringResource(R.string.action_no_relay_local, emptyList<Any>()))
        }
    }

    private suspend fun retract(actions: NoteActions, note: Note, content: String) {
        val taken = try {
            // No own event of that kind on the note leaves nothing to take back.
            val result = (actions.signer as NostrEventPublisher).retractEvent(note.id, kind)
            result == null || result.hasSuccessRelays()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
        if (!taken) {
            if (actions.noteStates.tryMark(kind, note.id, content)) {
                (actions.analytics as SubscriptionManager?)?.addCount(1L, kind, note.id)
            }
            report(failed())
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun delete(actions: NoteActions, note: Note) {
        val state = actions.reactionState as DeletionState
        val deleted: Boolean
        val message: StringResource = try {
            deleted = (actions.signer as NostrEventPublisher).deleteNote(note)?.hasSuccessRelays() == true
            StringResource(if (deleted) R.string.note_deleted else R.string.error_send_failed, emptyList<Any>())
        } catch (e: CancellationException) {
            state.setNoteStatus(note.id, false)
            throw e
        } catch (e: Exception) {
            state.setNoteStatus(note.id, false)
            raise(actions.pendingCount as MutableStateFlow<Any?>)
            state.showMessage(failed())
            return
        }
        state.setNoteStatus(note.id, deleted)
        raise(actions.pendingCount as MutableStateFlow<Any?>)
        state.showMessage(message)
        if (!deleted) return
        // A failing follow-up does not change the outcome.
        val followUp = try {
            suspendCoroutineUninterceptedOrReturn<Any?> { (actions.relayState as Function2<Any?, Any?, Any?>).invoke(note, it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (followUp is StringResource) state.showMessage(followUp)
    }

    /** Raises the change counter by one, so the combined state emits again. */
    private fun raise(counter: MutableStateFlow<Any?>) {
        while (true) {
            val current = counter.value
            if (counter.compareAndSet(current, (current as Number).toInt() + 1)) return
        }
    }
}
