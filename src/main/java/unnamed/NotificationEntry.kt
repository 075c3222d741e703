/*
 * The rows of the notifications list: a single notification, or a group of reactions or reposts
 * of one note (who, when the newest came, up to three reaction emojis); and a row as shown, with
 * the names and pictures of its authors and the state of the note it points at.
 */
package unnamed

sealed interface NotificationEntry

data class SingleNotification(val event: FeedEvent) : NotificationEntry

data class GroupedNotification(
    val kind: NotificationKind,
    val id: String,
    val pubkeys: List<String>,
    val timestamp: Long,
    val users: List<String>,
    val content: String?,
) : NotificationEntry

data class NotificationItem(
    val data: NotificationEntry,
    val displayNames: Map<String?, String>,
    val avatars: Map<String?, String?>,
    val status: EventState?,
)
