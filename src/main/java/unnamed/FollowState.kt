/*
 * Whether the viewer follows a profile: not known yet, following, or not following.
 */
package unnamed

enum class FollowState {
    Unknown,
    Following,
    NotFollowing,
}
