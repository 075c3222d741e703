/*
 * A chat screen's state (ChatSender): the peer's profile, the messages exchanged with them, whether
 * they are still loading, and the error to show as a string resource, if any.
 */
package unnamed

import com.melneno.nostr.model.Profile

data class ChatState(
    @JvmField val profile: Profile,
    @JvmField val messages: List<MessageRecord>,
    @JvmField val isLoading: Boolean,
    @JvmField val error: StringResource?,
)
