/*
 * One DM notification to post: the peer it opens (empty for the pending-requests summary), its
 * title and text, and the notification id (the peer's hash, so a newer message from the same
 * sender replaces the earlier one).
 */
package unnamed

data class DmNotification(
    @JvmField val peer: String,
    @JvmField val headline: NotificationText,
    @JvmField val detail: NotificationText,
    @JvmField val topicKey: Int,
)
