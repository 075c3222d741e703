/*
 * The notifications screen's state as NotificationSync publishes it: the rows, the notifications
 * behind them, loading and refresh flags, when the list was last seen, and a load error.
 */
package unnamed

data class NotificationState(
    val items: List<NotificationItem>,
    val events: List<FeedEvent>,
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val isComplete: Boolean,
    val loaded: Boolean,
    val timestamp: Long,
    val error: StringResource?,
)
