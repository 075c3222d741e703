/*
 * How many gift wraps that couldn't be opened yet arrived after a given time, and the latest such
 * arrival (0 when none did).
 */
package unnamed

data class PendingWrapStats(
    @JvmField val count: Int,
    @JvmField val latestReceivedAt: Long,
)
