/*
 * What the compose screen shows: the notice line, the attachments, the publishing and published
 * flags, the poll being edited, the sensitive-media flag, the names of mentioned profiles, the
 * restored draft text, the loaded reply, quote and comment targets, and whether a poll may be
 * added. ComposeViewModel writes it by copy.
 */
package unnamed

import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile

data class ComposeUiState(
    val message: NotificationText? = null,
    @JvmField val attachments: List<Attachment> = emptyList(),
    val publishing: Boolean = false,
    val published: Boolean = false,
    @JvmField val poll: PollDraft? = null,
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
    /** The profiles an @name being typed matches (ComposeViewModel.onTextChanged). */
    val mentionSuggestions: List<Profile> = emptyList(),
) {
    // The same state under the names the composer's first-commit body (NoteComposeContent) reads.
    /** The note written under: the article commented on, else the note replied to. */
    @JvmField val targetNote: Note? = commentRoot ?: replyTarget
    /** The text of the note answered (the comment or the note replied to), shown above the editor. */
    @JvmField val targetLabel: String? = (parent ?: replyTarget)?.text
    @JvmField val readOnly: Boolean = published
    @JvmField val submitting: Boolean = publishing
    @JvmField val sensitive: Boolean = sensitiveMedia
    @JvmField val error: ComposeError? = message?.let(::ComposeError)
    @JvmField val mentions: List<Profile> = mentionSuggestions
    /** A poll stands in the note, so a link in its text gets no preview. */
    @JvmField val hasEmbed: Boolean = poll != null
    @JvmField val pollsEnabled: Boolean = pollAvailable

    fun canAttachVideo(): Boolean = canAttach()

    fun canAddPoll(): Boolean = pollAvailable && poll == null && attachments.isEmpty() && canAttach()

    /** Media can be added while nothing is being sent or was sent, and no poll is open. */
    fun canAttach(): Boolean = !publishing && !published && poll == null
}
