/* Logs a failure about a value, after which the caller returns null (ImageSaver). */
package unnamed

import android.util.Log

object Errors {
    @JvmStatic
    fun fail(message: String, value: Any?) {
        Log.w("melneno", message + value)
    }

    /** A `when` over a sealed set met a value it has no branch for (RichTextParser2's span copy). */
    @JvmStatic
    fun throwNoBranch(): Nothing = throw NoWhenBranchMatchedException()
}
