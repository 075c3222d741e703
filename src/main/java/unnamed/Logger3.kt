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

    /** A value a screen needs is missing (RouteContentRenderer's url screen). */
    @JvmStatic
    fun error(message: String) {
        Log.e("melneno", message)
    }
}
