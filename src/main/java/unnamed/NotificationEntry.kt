/*
 * The rows of the notifications list: a single notification, or a group of reactions or reposts
 * of one note (who, when the newest came, up to three reaction emojis); and a row as shown, with
 * the names and pictures of its authors and the state of the note it points at. NotificationContent
 * draws them: it names a row NotificationState and reads the fields below.
 */
package unnamed

sealed interface NotificationEntry

data class SingleNotification(val event: FeedEvent) : NotificationEntry {
    @JvmField val data: FeedEvent = event
}

data class GroupNotification(
    val kind: NotificationKind,
    val id: String,
    val pubkeys: List<String>,
    val timestamp: Long,
    val users: List<String>,
    val content: String?,
) : NotificationEntry {
    @JvmField val type: NotificationType = kind
    @JvmField val authors: List<String> = pubkeys
    @JvmField val members: List<String> = pubkeys
    @JvmField val reactors: List<String> = users
    @JvmField val createdAt: Long = timestamp

    /** The group's key: its kind and the note it is about. */
    val key: String get() = kind.name + ":" + id
}

typealias GroupedNotification = GroupNotification

class NotificationItem(
    @JvmField val data: NotificationEntry,
    displayNames: Map<String?, String>,
    @JvmField val avatars: Map<String?, String?>,
    @JvmField val status: EventState?,
) {
    @JvmField val displayNames: LinkedHashMap<String?, String> = LinkedHashMap(displayNames)
    @JvmField val names: LinkedHashMap<String?, String> = this.displayNames
    @JvmField val item: NotificationEntry = data
    @JvmField val note: EventState? = status
}
