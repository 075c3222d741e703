/* Logs a failure after which the caller gives up and returns null (ImageSaver). */
package unnamed

import android.util.Log

object Logger2 {
    @JvmStatic
    fun fail(message: String) {
        Log.w("melneno", message)
    }
}
