/* Logs a failure about a value, after which the caller returns null (ImageSaver). */
package unnamed

import android.util.Log

object Errors {
    @JvmStatic
    fun fail(message: String, value: Any?) {
        Log.w("melneno", message + value)
    }
}
