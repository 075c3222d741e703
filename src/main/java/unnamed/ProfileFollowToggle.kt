/*
 * The profile screen's follow action over the account's follow list (FollowSync): follows the
 * shown profile, or unfollows it when it is followed, then frees the follow button that
 * ProfileFeedViewModel.sendNote set busy. The follow state changes only when a relay took the list.
 */
package unnamed

import kotlinx.coroutines.flow.update

class ProfileFollowToggle(private val follows: FollowSync) : FollowAction {
    override suspend fun execute(sender: Any, viewModel: ProfileFeedViewModel) {
        val following = viewModel.uiState.value.follow == FollowState.Following
        var done = false
        try {
            done = if (following) follows.unfollow(viewModel.profilePubkey) else follows.follow(viewModel.profilePubkey)
        } finally {
            viewModel.uiState.update {
                it.copy(
                    follow = if (!done) it.follow else if (following) FollowState.NotFollowing else FollowState.Following,
                    followBusy = false,
                    confirmUnfollow = false,
                )
            }
        }
    }
}
