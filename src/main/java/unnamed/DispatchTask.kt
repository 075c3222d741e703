/*
 * Runs one deferred action chosen by kind: 0 cancels a thread loader's subscription by the given
 * ID, and any other value reposts the given note through the controller's session.
 */
package unnamed

import com.melneno.nostr.model.Note

class DispatchTask(
    private val target: Any,
    private val payload: Any?,
    private val kind: Byte
) : suspend () -> Any? {

    override suspend operator fun invoke(): Any? {
        return when (kind.toInt()) {
            0 -> {
                val threadLoader = target as ThreadLoader
                threadLoader.client.unsubscribe(payload as String)
                // Returns Unit so that both branches give an Any? result.
                Unit
            }

            else -> {
                val noteActionController = target as NoteActionController
                (noteActionController.session as NostrNoteActions).sendRepost(payload as Note)
            }
        }
    }
}
