/*
 * What the compose screen shows: the notice line, the attachments, the publishing and published
 * flags, the poll being edited, the sensitive-media flag, the names of mentioned profiles, the
 * restored draft text, the loaded reply, quote and comment targets, and whether a poll may be
 * added. ComposeViewModel writes it by copy.
 */
package unnamed

import com.melneno.nostr.model.Note

data class ComposeUiState(
    val message: NotificationText? = null,
    val attachments: List<Attachment> = emptyList(),
    val publishing: Boolean = false,
    val published: Boolean = false,
    val poll: PollDraft? = null,
    val sensitiveMedia: Boolean = false,
    val mentionNames: Map<String, String> = emptyMap(),
    val restoredText: String? = null,
    val replyTarget: Note? = null,
    val quote: Note? = null,
    val parent: Note? = null,
    val commentRoot: Note? = null,
    val commentRootReference: String? = null,
    val commentRootKind: Int? = null,
    val targetUnavailable: Boolean = false,
    val pollAvailable: Boolean = false,
) {
    /** Media can be added while nothing is being sent or was sent, and no poll is open. */
    fun canAttach(): Boolean = !publishing && !published && poll == null
}
