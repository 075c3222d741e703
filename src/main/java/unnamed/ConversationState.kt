/*
 * The conversation list's state (FollowListLoader), which starts empty and loading: the
 * conversations and the message requests, whether they are loading or refreshing, the keys the
 * account follows, the peers' profiles, the number of requests and the error to show, if any.
 */
package unnamed

import com.melneno.nostr.model.Profile

data class ConversationState(
    @JvmField val conversations: List<ConversationUi>,
    @JvmField val requests: List<ConversationUi>,
    @JvmField val isLoading: Boolean,
    @JvmField val isRefreshing: Boolean,
    @JvmField val following: Set<String>,
    @JvmField val profiles: Map<String, Profile>,
    @JvmField val requestCount: Int,
    @JvmField val error: StringResource?,
)
