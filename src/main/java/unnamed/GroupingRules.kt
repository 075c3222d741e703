/*
 * Reactions and reposts of one note are shown as one grouped notification.
 */
package unnamed

object GroupingRules {
    @JvmField
    val groupedKinds: Set<NotificationKind> = setOf(NotificationKind.REACTION, NotificationKind.REPOST)
}
