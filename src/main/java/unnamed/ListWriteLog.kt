/*
 * Where EventRepository notes that a write had to wait for the first sync of the own lists.
 */
package unnamed

fun interface ListWriteLog {
    fun log(message: String)
}

/** The list stores' log: writes the note at debug level to java.util.logging, which Android hands to logcat. */
object DebugListWriteLog : ListWriteLog {
    override fun log(message: String) {
        java.util.logging.Logger.getLogger("melneno").fine { "$message waits for the first sync of the own lists" }
    }
}
