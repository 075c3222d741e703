/*
 * Runs one Robolectric test against AppDatabase: it stores four messages, reads new incoming ones
 * through DatabaseQueryCoroutine, re-inserts copies to check how a wrap id is filled in, then
 * writes rows straight into pending_wraps and checks the retry statistics, failure counts and
 * clearing. The last argument of DatabaseQueryCoroutine chooses the result: 0 here yields message
 * records, 1 yields PendingWrapStats. The database is closed in finally.
 */
package unnamed

import android.app.Application
import android.content.ContentValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** The local message database's queries: new incoming messages since a time, and wraps waiting for a retry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MessageStoreTest {
    /**
     * Casts the untyped query object to a suspending block and runs it on IO; T is checked only
     * where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> run(lambda: Any): T = withContext(Dispatchers.IO, lambda as suspend CoroutineScope.() -> T)

    @Test
    fun incomingSinceAndPendingWraps() = runBlocking {
        val db = AppDatabase(RuntimeEnvironment.getApplication(), null)
        try {
            db.insertMessage(MessageRecord("r1", "peer", false, "old", 90, 100, MessageState.RECEIVED, "w1"))
            db.insertMessage(MessageRecord("r2", "peer", true, "mine", 95, 120, MessageState.SENT, "w2"))
            db.insertMessage(MessageRecord("r3", "peer", false, "late", 80, 130, MessageState.RECEIVED, "w3"))
            db.insertMessage(MessageRecord("r4", "other", false, "new", 99, 110, MessageState.RECEIVED, null))
            // Incoming only, received strictly after 100, in the order they arrived.
            val unread: List<MessageRecord> = run(DatabaseQueryCoroutine(db, 100, null, 0))
            // r1 arrived at exactly 100 and is excluded, r2 is outgoing, and r4 (110) comes before
            // r3 (130) by arrival time even though r3's other time, 80, is lower.
            assertEquals(listOf("r4", "r3"), unread.map { it.rumorId })
            // A later copy of r4 fills in its wrap id; a stored wrap id is kept.
            assertEquals(true, db.insertMessage(MessageRecord("r4", "other", false, "new", 99, 140, MessageState.RECEIVED, "w4")))
            // Returns false because r1 already has w1; the later copy with w9 changes nothing.
            assertEquals(false, db.insertMessage(MessageRecord("r1", "peer", false, "old", 90, 150, MessageState.RECEIVED, "w9")))
            assertEquals("w4", db.message("r4")!!.wrapId)
            assertEquals(true, db.isProcessed("w1"))

            // Inserted as raw rows so that attempts and received_at can be set directly.
            for ((wrap, at) in listOf("p1" to 50L, "p2" to 200L, "p3" to 300L)) {
                val values = ContentValues()
                values.put("wrap_id", wrap)
                values.put("attempts", 2)
                values.put("received_at", at)
                db.writableDatabase.insert("pending_wraps", null, values)
            }
            // Since 100: p1 at 50 is left out, p2 and p3 count, giving 2 rows with 300 as the
            // latest.
            assertEquals(PendingWrapStats(2, 300), run<PendingWrapStats>(DatabaseQueryCoroutine(db, 100, null, 1)))
            // Nothing arrived strictly after 300, and the empty result reports zeros.
            assertEquals(PendingWrapStats(0, 0), run<PendingWrapStats>(DatabaseQueryCoroutine(db, 300, null, 1)))
            assertEquals(2, db.failureCount("p2"))
            // clearRetry returns the number of rows it changed: 1 the first time, 0 once p2 has
            // nothing left to clear.
            assertEquals(1, db.clearRetry("p2"))
            assertEquals(0, db.failureCount("p2"))
            assertEquals(0, db.clearRetry("p2"))
        } finally {
            db.close()
        }
    }
}
