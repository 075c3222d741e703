/*
 * The account's direct-message store as the background DM check reads it: the message database of
 * the account (AccountDatabase) and its sync_state times. last_notified is the cursor up to which
 * incoming messages were notified, by the time they were stored (received_at); last_sync is set
 * once the inbox has synced; summary_notified is 1 while the "new messages" summary is shown. A
 * message counts as read once the account has written to its peer at or after it; gift wraps that
 * could not be opened yet count as unread messages too.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DmStore(@JvmField val storage: AccountDatabase) {

    private val database: AppDatabase get() = storage.messages

    /** The notified cursor (last_notified); 0 before anything was notified. */
    suspend fun lastSeenAt(): Long = timestamp(LAST_NOTIFIED) ?: 0L

    /** Whether the inbox has synced at least once (last_sync is set). */
    suspend fun hasSynced(): Boolean = (timestamp(LAST_SYNC) ?: 0L) > 0L

    /** Incoming messages stored after [since], oldest first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun receivedSince(since: Long): List<MessageRecord> = withContext(
        Dispatchers.IO,
        DatabaseQueryCoroutine(database, since, null, 0) as suspend CoroutineScope.() -> List<MessageRecord>,
    )

    /**
     * What is read since [since]: for each peer the account wrote to after it, the time of its
     * latest such message; the wraps that arrived after it and could not be opened; and whether the
     * "new messages" summary is shown.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun readStateSince(since: Long): DmReadState {
        val replies = withContext(Dispatchers.IO) {
            val cursor = database.readableDatabase.rawQuery(
                "SELECT peer, MAX(created_at) FROM messages WHERE outgoing = ? AND created_at > ? GROUP BY peer",
                arrayOf("1", since.toString()),
            )
            cursor.use {
                val map = HashMap<String, Long>()
                while (it.moveToNext()) map[it.getString(0)] = it.getLong(1)
                map
            }
        }
        val pending = withContext(
            Dispatchers.IO,
            DatabaseQueryCoroutine(database, since, null, 1) as suspend CoroutineScope.() -> PendingWrapStats,
        )
        return DmReadState(replies, pending, (timestamp(SUMMARY_NOTIFIED) ?: 0L) != 0L)
    }

    /**
     * The unread messages in [dao]: incoming messages the account has not written back after, and
     * the wraps not opened yet.
     */
    suspend fun countUnread(dao: AppDatabase): Int = withContext(Dispatchers.IO) {
        val db = dao.readableDatabase
        val messages = db.rawQuery(
            "SELECT COUNT(*) FROM messages m WHERE m.outgoing = ? AND NOT EXISTS " +
                "(SELECT 1 FROM messages o WHERE o.peer = m.peer AND o.outgoing = ? AND o.created_at >= m.created_at)",
            arrayOf("0", "1"),
        ).use { it.moveToFirst(); it.getInt(0) }
        val wraps = db.rawQuery("SELECT COUNT(*) FROM pending_wraps", null).use { it.moveToFirst(); it.getInt(0) }
        messages + wraps
    }

    /** Notes whether the "new messages" summary is shown (summary_notified). */
    suspend fun setUnreadFlag(shown: Boolean) = withContext(Dispatchers.IO) {
        database.updateTimestamp(if (shown) 1L else 0L, SUMMARY_NOTIFIED)
    }

    /** Moves the notified cursor to [at] (last_notified). */
    @Suppress("UNCHECKED_CAST")
    suspend fun markNotified(at: Long) {
        withContext(Dispatchers.IO, DatabaseQueryCoroutine(database, at, null, 2) as suspend CoroutineScope.() -> Any?)
    }

    /** The time stored under [key] in sync_state; null when none is. */
    private suspend fun timestamp(key: String): Long? = withContext(Dispatchers.IO) {
        database.readableDatabase.rawQuery("SELECT value FROM sync_state WHERE key = ?", arrayOf(key)).use {
            if (it.moveToFirst()) it.getLong(0) else null
        }
    }

    companion object {
        const val LAST_NOTIFIED = "last_notified"
        const val LAST_SYNC = "last_sync"
        const val SUMMARY_NOTIFIED = "summary_notified"
    }
}

/**
 * The read state of the DM inbox since a cursor: the latest time the account wrote to each peer,
 * the wraps not opened yet, and whether the "new messages" summary is shown.
 */
data class DmReadState(
    @JvmField val repliedAt: Map<String, Long>,
    @JvmField val pending: PendingWrapStats,
    @JvmField val summaryShown: Boolean,
)
