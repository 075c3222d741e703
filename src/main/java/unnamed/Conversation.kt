/*
 * One entry of the direct-message list: the peer's key, the latest message exchanged with them, and
 * whether the account ever wrote to them; a conversation it never answered is a message request.
 */
package unnamed

data class Conversation(
    @JvmField val pubkey: String,
    @JvmField val last: MessageRecord,
    @JvmField val answered: Boolean,
)
