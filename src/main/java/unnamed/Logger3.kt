/*
 * Logs a failure that the caller swallows (ProfileIndex.closeQuietly).
 */
package unnamed

import android.util.Log

object Logger3 {
    fun log(error: Throwable) {
        Log.w("melneno", "ignored failure", error)
    }
}
