/*
 * One row of the local message table: a direct message by its rumor id, the peer it was exchanged
 * with, its direction, text, the rumor's and the storing time, its send state and the id of the
 * gift wrap it came in (null until known).
 */
package unnamed

data class MessageRecord(
    @JvmField val rumorId: String,
    @JvmField val peer: String,
    @JvmField val outgoing: Boolean,
    @JvmField val content: String,
    @JvmField val createdAt: Long,
    @JvmField val receivedAt: Long,
    @JvmField val status: MessageState,
    @JvmField val wrapId: String?,
)
