/*
 * A direct message read from a gift wrap: the rumor id, the other side's key, whether the account
 * sent it, its text, the rumor's time and the id of the wrap it came in.
 */
package unnamed

data class DirectMessageData(
    val id: String,
    val remotePubkey: String,
    val isOutgoing: Boolean,
    val text: String,
    val timestamp: Long,
    val wrapEventId: String,
)
