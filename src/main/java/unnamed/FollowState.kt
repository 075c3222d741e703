/*
 * Whether the viewer follows a profile: not following, following, or not known yet. The profile
 * screen's follow button picks its form by this order (ProfileComposablesKt.FollowActionButton:
 * the follow button, the unfollow button, a disabled button).
 */
package unnamed

enum class FollowState {
    NotFollowing,
    Following,
    Unknown,
}
