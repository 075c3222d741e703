/* Logs a failure after which the caller gives up and returns null (ImageSaver). */
package unnamed

import android.util.Log

object Logger2 {
    @JvmStatic
    fun fail(message: String) {
        Log.w("melneno", message)
    }

    /** The same with no message of the caller's (an outcome of no known kind, MediaActionLambda kind 0). */
    @JvmStatic
    fun fail() {
        fail("unexpected outcome")
    }

    /** A when over a closed set met a value outside it (Kotlin's NoWhenBranchMatchedException). */
    @JvmStatic
    fun reportUnknown(): Nothing = throw NoWhenBranchMatchedException()

    /** A result of no known kind reached a mapping that then gives nothing. */
    @JvmStatic
    fun logUnexpected() {
        Log.w("melneno", "unexpected result kind")
    }
}
