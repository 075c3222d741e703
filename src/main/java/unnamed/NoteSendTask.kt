/*
 * Runs note send and delete steps in coroutines and passes each outcome to a render callback as a
 * StringResource. trackSend numbers a send with a shared atomic counter, delivers the event on the
 * scope's context and can post a SyncEvent. performAction and deleteOwn rethrow cancellation and
 * turn other exceptions into a message through ErrorMapper. On failure, performAction rolls back
 * reaction state and deleteOwn marks it as failed.
 */
package unnamed

import com.melneno.app.R
import com.melneno.nostr.model.Note
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun StatsProvider.trackSend(
    kind: Ref.IntRef,
    event: Any?,
    logSend: Boolean,
    body: ScopeHolder
) {
    // The counter is incremented before the closed check, so a call on a closed scope still uses
    // up a number. The new value goes back to the caller through kind.
    val count = (counter().holder.value as AtomicInteger).incrementAndGet()
    kind.element = count

    if (body.closed.get()) {
        error("This scope has already been closed.")
    }
    withContext(body.context) {
        body.deliver(event)
    }
    // The SyncEvent is posted only after delivery returns, and a null event gets hash 0.
    if (logSend) bus.post(
        SyncEvent(event?.hashCode() ?: 0, kind.element, event)
    )
}

internal suspend fun performAction(
    label: suspend () -> PublishResult,
    domain: StringResource,
    postNote: NoteActionController,
    parseContent: Int,
    noteActions: Note,
    render: (StringResource) -> Unit
) {
    val result: StringResource = try {
        val publish = label()
        // A publish result that is not a success gives the no-relay-local message instead of
        // domain. Only a thrown exception rolls back state.
        if (publish.isSuccess()) domain else StringResource(
            R.string.action_no_relay_local,
            ResourceArgs.from(emptyArray())
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Rolls back the reaction for this kind and note and lowers the counter by one before the
        // exception is mapped.
        postNote.reactions.rollback(parseContent, noteActions.id)
        (postNote.analytics as SessionStats?)?.adjustCounter(-1L, parseContent, noteActions.id)
        ErrorMapper.map(e)
    }
    render(result)
}

internal suspend fun deleteOwn(
    postNote: NoteActionController,
    noteActions: Note,
    parseContent: Int,
    reactivateUI: StringResource,
    authorPubkey: String,
    render: (StringResource) -> Unit
) {
    val repostedNoteId = noteActions.id
    val counterHolder = postNote.analytics
    val reactions = postNote.reactions


    val result = try {
        val deleteResult = (postNote.session as DefaultSession).deleteOwnEvents(
            eventId = repostedNoteId,
            kind = parseContent
        )
        // A null result counts as success. Otherwise the counter goes up by one only when
        // markFailed returns true, and the send-failed message is returned.
        if (deleteResult == null || deleteResult.isSuccess()) reactivateUI else {
            if (reactions.markFailed(
                    kind = parseContent,
                    eventId = repostedNoteId,
                    originText = authorPubkey,
                )
            ) (counterHolder as SessionStats?)?.adjustCounter(
                1L,
                parseContent,
                repostedNoteId
            )
            StringResource(R.string.error_send_failed, ResourceArgs.from(emptyArray()))
        }
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (error: Exception) {
        // The exception path repeats the same mark-and-count step before the error is mapped.
        if (reactions.markFailed(
                kind = parseContent,
                eventId = repostedNoteId,
                originText = authorPubkey
            )
        ) (counterHolder as SessionStats?)?.adjustCounter(
            1L,
            parseContent,
            repostedNoteId
        )
        ErrorMapper.map(error)
    }
    render(result)
}
