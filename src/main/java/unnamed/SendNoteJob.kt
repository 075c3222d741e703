/*
 * Deletes a note through the controller's session and reports the outcome. After each
 * non-cancelled attempt, the note's deletion mark, the request counter and the account message
 * list are each updated once. On success, an optional follow-up message from onDeleted is also
 * appended.
 */
package unnamed

import com.melneno.app.R
import com.melneno.nostr.model.Note
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update

class SendNoteJob(
    private val controller: NoteActionController,
    private val note: Note
) {
    suspend fun send() {
        val account = controller.store
        var sent = false

        val message = try {
            val result = (controller.session as NoteActions).deleteNote(note)
            sent = result.succeeded()
            if (sent) {
                ResourceTextWithArgs(R.string.note_deleted, emptyList())
            } else {
                ResourceTextWithArgs(R.string.error_send_failed, emptyList())
            }
        } catch (throwable: CancellationException) {
            // The mark is cleared before rethrowing, so the counter and message updates below are
            // skipped.
            account.markDeleted(note.id, false)
            throw throwable
        } catch (throwable: Exception) {
            // sent stays false here, so the note is marked as not deleted and the error text is
            // shown.
            ErrorMapper.toMessage(throwable)
        }

        account.markDeleted(note.id, sent)
        controller.requestCounter.update { it + 1 }
        account.messages.update { it + message }

        if (sent) {
            try {
                val followUp = controller.onDeleted(note) as TextMessage?
                if (followUp != null) {
                    account.messages.update { it + followUp }
                }
            } catch (throwable: CancellationException) {
                // Rethrown so coroutine cancellation is not swallowed along with ordinary
                // failures.
                throw throwable
            } catch (throwable: Exception) {
                // Failures of the follow-up are ignored
            }
        }
    }
}
