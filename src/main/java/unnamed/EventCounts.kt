/*
 * Reaction, repost and reply counts of one event; null means not known yet. SubscriptionManager
 * builds it from its three COUNT filters in this order.
 */
package unnamed

data class EventCounts(
    val reactions: Long?,
    val reposts: Long?,
    val replies: Long?
) {
    companion object {
        @JvmField
        val DEFAULT_STATS = EventCounts(null, null, null)
    }
}
