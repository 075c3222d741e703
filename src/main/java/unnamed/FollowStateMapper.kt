/*
 * Adapts each upstream value according to `kind`, casting it to the expected shape and forwarding
 * a derived result to `delegate`.
 */
package unnamed

import com.melneno.nostr.model.Profile
import kotlinx.coroutines.flow.FlowCollector

// kind 0 maps to the follow state of `key`, kind 1 to the profile of `key`,
// any other kind passes on kind 9739 events that tag `key` with "p".
internal class FollowStateMapper(
    private val delegate: FlowCollector<Any?>,
    private val key: String,
    private val kind: Byte,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                val s = value as FollowStateSource
                // Membership wins first; otherwise `loaded` decides, so a list that has not loaded
                // yet reports Unknown rather than NotFollowing.
                val state = when {
                    s.following.contains(key) -> FollowState.Following
                    s.loaded -> FollowState.NotFollowing
                    else -> FollowState.Unknown
                }
                delegate.emit(state)
            }
            1 -> {
                val map = value as Map<*, *>
                var profile = map[key] as Profile?
                if (profile == null) {
                    // A missing entry still yields a fallback built from the key, so a profile is
                    // always emitted.
                    profile = Profile.Companion.fallback(key)
                }
                delegate.emit(profile)
            }
            else -> {
                val event = (value as EventWrapper).event
                // Events failing either check are dropped silently.
                if (event.kind == 9739 && event.tagValues("p").contains(key)) {
                    delegate.emit(value)
                }
            }
        }
    }
}
