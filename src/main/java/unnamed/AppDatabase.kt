/*
 * The local direct-message database: messages (one row per rumor, keyed by rumor_id, with the peer,
 * direction, text, times, send state and the wrap it came in), dropped_wraps (wraps that will never
 * give a message, with when and why) and pending_wraps (wraps that failed to open, with their
 * attempts) and sync_state (times by key, such as last_sync and last_notified). The single-id
 * reads run through MessageQueries on the IO dispatcher.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppDatabase(context: Context, name: String?) : SQLiteOpenHelper(context, name, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE messages (rumor_id TEXT PRIMARY KEY NOT NULL, peer TEXT NOT NULL, " +
                "outgoing INTEGER NOT NULL, content TEXT NOT NULL, created_at INTEGER NOT NULL, " +
                "received_at INTEGER NOT NULL, status TEXT NOT NULL, wrap_id TEXT)"
        )
        db.execSQL("CREATE INDEX messages_peer ON messages (peer, created_at)")
        db.execSQL("CREATE INDEX messages_wrap ON messages (wrap_id)")
        db.execSQL("CREATE TABLE dropped_wraps (wrap_id TEXT PRIMARY KEY NOT NULL, at INTEGER NOT NULL, reason TEXT NOT NULL)")
        db.execSQL(
            "CREATE TABLE pending_wraps (wrap_id TEXT PRIMARY KEY NOT NULL, " +
                "attempts INTEGER NOT NULL DEFAULT 0, received_at INTEGER NOT NULL)"
        )
        db.execSQL("CREATE TABLE sync_state (key TEXT PRIMARY KEY NOT NULL, value INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> query(id: String, classId: Int): T =
        withContext(Dispatchers.IO, MessageQueries(this, id, null, classId.toByte()) as suspend CoroutineScope.() -> T)

    /** Whether a message from this wrap is stored. */
    suspend fun isProcessed(wrapId: String): Boolean = query(wrapId, 0)

    /** Whether this wrap was dropped for good. */
    suspend fun isDiscarded(wrapId: String): Boolean = query(wrapId, 1)

    suspend fun message(rumorId: String): MessageRecord? = query(rumorId, 2)

    /** Failed attempts at opening this wrap; 0 when none is recorded. */
    suspend fun failureCount(wrapId: String): Int = query(wrapId, 3)

    /** Forgets the failed attempts of this wrap; the number of rows removed. */
    suspend fun clearRetry(wrapId: String): Int = query(wrapId, 4)

    /** Stores [value] under [key] in sync_state, replacing an earlier value. */
    fun updateTimestamp(value: Long, key: String) {
        val values = ContentValues()
        values.put("key", key)
        values.put("value", value)
        writableDatabase.insertWithOnConflict("sync_state", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Stores [message] unless its rumor is stored already; a stored row without a wrap id gets
     * this one. True when a row was written.
     */
    suspend fun insertMessage(message: MessageRecord): Boolean = withContext(Dispatchers.IO) {
        val database = writableDatabase
        database.beginTransaction()
        var changed = false
        try {
            database.rawQuery("SELECT wrap_id FROM messages WHERE rumor_id = ?", arrayOf(message.rumorId)).use { cursor ->
                val exists = cursor.moveToFirst()
                val storedWrapId = if (exists && !cursor.isNull(0)) cursor.getString(0) else null
                if (!exists) {
                    database.insertWithOnConflict("messages", null, toContentValues(message), SQLiteDatabase.CONFLICT_REPLACE)
                    changed = true
                } else if (storedWrapId == null && message.wrapId != null) {
                    val values = ContentValues()
                    values.put("wrap_id", message.wrapId)
                    database.update("messages", values, "rumor_id = ?", arrayOf(message.rumorId))
                    changed = true
                }
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        changed
    }

    /**
     * One entry per peer, newest conversation first: its latest message, and whether the account
     * ever wrote to that peer (a conversation it never answered is a message request).
     */
    suspend fun conversations(): List<Conversation> = withContext(Dispatchers.IO) {
        val sql = "SELECT m.rumor_id, m.peer, m.outgoing, m.content, m.created_at, m.received_at, m.status, m.wrap_id, " +
            "(SELECT COUNT(*) FROM messages o WHERE o.peer = m.peer AND o.outgoing = ?) " +
            "FROM messages m WHERE m.rumor_id = (SELECT l.rumor_id FROM messages l WHERE l.peer = m.peer " +
            "ORDER BY l.created_at DESC, l.rumor_id DESC LIMIT ?) ORDER BY m.created_at DESC"
        readableDatabase.rawQuery(sql, arrayOf("1", "1")).use { cursor ->
            val list = ArrayList<Conversation>()
            while (cursor.moveToNext()) {
                list.add(Conversation(cursor.getString(1), readMessage(cursor), cursor.getInt(8) > 0))
            }
            list
        }
    }

    companion object {
        /** Reads the row under [cursor] in the column order rumor_id ... wrap_id. */
        @JvmStatic
        fun readMessage(cursor: Cursor): MessageRecord = MessageRecord(
            cursor.getString(0),
            cursor.getString(1),
            cursor.getInt(2) != 0,
            cursor.getString(3),
            cursor.getLong(4),
            cursor.getLong(5),
            MessageState.valueOf(cursor.getString(6)),
            if (cursor.isNull(7)) null else cursor.getString(7),
        )

        @JvmStatic
        fun toContentValues(message: MessageRecord): ContentValues {
            val values = ContentValues()
            values.put("rumor_id", message.rumorId)
            values.put("peer", message.peer)
            values.put("outgoing", if (message.outgoing) 1 else 0)
            values.put("content", message.content)
            values.put("created_at", message.createdAt)
            values.put("received_at", message.receivedAt)
            values.put("status", message.status.name)
            values.put("wrap_id", message.wrapId)
            return values
        }
    }
}
