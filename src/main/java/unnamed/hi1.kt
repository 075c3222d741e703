/*
 * R8's string-concatenation helper: i joins three values as text, in order (QuoteComponents'
 * shortened note id, NoteActionsRow's and NotificationContent's amount labels).
 */
package unnamed

object hi1 {
    @JvmStatic
    fun i(first: Any?, second: Any?, third: Any?): String = "$first$second$third"
}
