/*
 * Logs a failure that the caller swallows (ProfileIndex.closeQuietly).
 */
package unnamed

import android.util.Log

object Logger3 {
    fun log(error: Throwable) {
        Log.w("melneno", "ignored failure", error)
    }

    /** A value a screen needs is missing (RouteContentRenderer's url screen). */
    @JvmStatic
    fun error(message: String) {
        Log.e("melneno", message)
    }
}
