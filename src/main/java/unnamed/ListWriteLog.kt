/*
 * Where EventRepository notes that a write had to wait for the first sync of the own lists.
 */
package unnamed

fun interface ListWriteLog {
    fun log(message: String)
}
