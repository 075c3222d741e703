/*
 * One notification as read from a relay event: its id, kind and author, the event it points at
 * (targetId: the note replied to, reposted or reacted to; for mentions the event itself), the
 * parent and root of a reply, the text or reaction, a tip's amount and the number of mentions.
 */
package unnamed

data class FeedEvent(
    val id: String,
    val kind: NotificationKind,
    val pubkey: String?,
    val createdAt: Long,
    val targetId: String?,
    val parentId: String?,
    val content: String,
    val amount: Long?,
    val mentionCount: Int = 0,
    val rootId: String? = null,
)
