/*
 * Logs a failure that the caller swallows (ProfileIndex.closeQuietly).
 */
package unnamed

import android.util.Log

object Logger3 {
    /** A required value was missing (NotesViewModel's "id"): the caller doesn't go on. */
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    fun log(error: Throwable) {
        Log.w("melneno", "ignored failure", error)
    }
}
