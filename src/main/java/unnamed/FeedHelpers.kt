/*
 * The notifications that stay in the list: those of muted authors go, tips excepted (a tip is
 * money the user received and always shows). The caller also hands over its settings value and
 * the notes' states; neither decides anything here.
 */
package unnamed

object FeedHelpers {
    fun merge(
        events: List<FeedEvent>,
        primaryKeys: Set<String>,
        settings: Any?,
        secondaryKeys: Set<String>,
        statuses: Map<String, EventState>,
    ): List<FeedEvent> = events.filter {
        it.kind == NotificationKind.TIP || (it.pubkey !in primaryKeys && it.pubkey !in secondaryKeys)
    }
}
