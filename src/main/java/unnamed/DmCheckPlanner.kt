/*
 * Decides what one background DM check notifies: the incoming messages stored since the cursor and
 * created within the day before it (each marked read when the account wrote back after it), the
 * count for the "new messages" summary while wraps wait to be opened (once, until nothing is unread
 * again), and the cursor to move to.
 */
package unnamed

object DmCheckPlanner {

    fun plan(
        since: Long,
        received: List<MessageRecord>,
        readState: DmReadState,
        unreadCount: Int,
        now: Long,
        hasSynced: Boolean,
    ): DmCheckPlan {
        // With no cursor yet, or before the inbox has synced, nothing is notified: what the first
        // sync stores is history, and the cursor starts now.
        if (since == 0L || !hasSynced) return DmCheckPlan(emptyList(), 0, now)
        val fresh = received.filter { !it.outgoing && it.receivedAt > since }
        // Freshness goes by the stored time, the day window by the rumor's time: a message stored
        // now but created two days ago moves the cursor without being shown.
        val messages = fresh.filter { it.createdAt > since - 86400L }.map {
            val repliedAt = readState.repliedAt[it.peer]
            PendingDm(it.peer, it.content, it.createdAt, it.receivedAt, repliedAt != null && repliedAt >= it.createdAt)
        }
        val pending = readState.pending
        val newCount = if (pending.count > 0 && !readState.summaryShown) unreadCount else 0
        val newest = maxOf(fresh.maxOfOrNull { it.receivedAt } ?: 0L, if (pending.count > 0) pending.latestReceivedAt else 0L)
        return DmCheckPlan(messages, newCount, maxOf(since, newest))
    }
}

/**
 * One check's plan: the messages to notify, the count for the summary (0 for none) and the cursor
 * to store once posted ([latestCreatedAt], in the stored-time terms receivedSince reads).
 */
class DmCheckPlan(
    @JvmField val messages: List<PendingDm>,
    @JvmField val newCount: Int,
    @JvmField val latestCreatedAt: Long,
)
