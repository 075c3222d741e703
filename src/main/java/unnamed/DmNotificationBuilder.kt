/*
 * Turns the DM check's messages into notifications: one per sender and the "new messages" summary,
 * as DmNotifications builds them.
 */
package unnamed

object DmNotificationBuilder {

    /**
     * [showNames] puts the sender's name in the title, [showContent] the message's first line in
     * the text; read messages and [muted] senders are left out.
     */
    fun build(
        messages: List<PendingDm>,
        names: Map<String, String>,
        newCount: Int,
        showNames: Boolean,
        showContent: Boolean,
        muted: Set<String>,
    ): List<DmNotification> =
        DmNotifications.buildDmNotifications(messages, names, newCount, showNames, showContent, muted)
}
