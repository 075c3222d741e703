/*
 * Newest first: kind 13 orders the notifications of one group, kind 12 the rows of the list
 * (a group counts with the time of its newest notification). Equal times keep their order.
 */
package unnamed

class NotificationComparator(private val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = time(b).compareTo(time(a))

    private fun time(value: Any): Long = when (kind) {
        13 -> (value as FeedEvent).createdAt
        else -> when (value) {
            is GroupedNotification -> value.timestamp
            else -> (value as SingleNotification).event.createdAt
        }
    }
}
