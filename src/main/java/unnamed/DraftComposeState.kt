/*
 * The state DraftController keeps for its compose screen (its files call it ComposeState): the
 * reply and quote targets, the publishing flags, proof of work, the notice, the sensitive flag,
 * the attachments, the names of mentioned profiles (linkPreviews) and the restored draft text.
 * The mentions list and the loading flag are read by the screen only.
 */
package unnamed

import com.melneno.nostr.model.Note

data class DraftComposeState(
    val replyTarget: Note? = null,
    val publishing: Boolean = false,
    val published: Boolean = false,
    val quoteTarget: Note? = null,
    val powEnabled: Boolean = false,
    val error: Boolean = false,
    val errorMessage: NotificationText? = null,
    val isExpanded: Boolean = false,
    val attachments: List<MediaItem> = emptyList(),
    val linkPreviews: Map<String, String> = emptyMap(),
    val mentions: List<String> = emptyList(),
    val loading: Boolean = false,
    val restoredText: String? = null,
) {
    /** Media can be added while nothing is being sent or was sent. */
    fun canAddMedia(): Boolean = !publishing && !published
}
