/*
 * One notification as read from a relay event: its id, kind and author, the event it points at
 * (targetId: the note replied to, quoted, reposted or reacted to, or a tip's note; for mentions the
 * event itself), the parent and root of a reply, the text or reaction, a tip's amount and the number
 * of mentions. NotificationContent reads it as its NotificationData, through the fields below.
 */
package unnamed

data class FeedEvent(
    val id: String,
    val kind: NotificationKind,
    val pubkey: String?,
    @JvmField val createdAt: Long,
    @JvmField val targetId: String?,
    val parentId: String?,
    @JvmField val content: String,
    @JvmField val amount: Long?,
    val mentionCount: Int = 0,
    val rootId: String? = null,
) {
    @JvmField val eventId: String = id
    @JvmField val type: NotificationType = kind
    @JvmField val author: String? = pubkey

    /** The note the row is about (a reply's, quote's or tip's note); none for a mention, which is its own note. */
    @JvmField val referencedId: String? = if (kind == NotificationType.MENTION) null else targetId
}
