/*
 * The profile screen's actions as its menus and dialogs reach them (ProfileScreenLambda's overflow
 * menu, ComposeBlockLambda kind 11 and CopyAction kind 4; MediaActionLambda kind 4's follow dialog
 * reads viewModel): the screen's view model and the write of the account's mute list (submit of
 * the ContactListSync over kind 10000, tag "p", that MuteListAuthors reads; null for an account
 * that can't write one). mute and unmute publish the list with the profile's pubkey added or removed; a write that went out sets isMuted, any other outcome leaves
 * the screen a message. The tree holds no creator of it yet.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.melneno.app.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProfileActions(
    @JvmField val viewModel: ProfileFeedViewModel,
    private val submitMute: (suspend (String, Boolean) -> SubmitResult)?,
) {
    fun mute() = change(true)

    fun unmute() = change(false)

    private fun change(muted: Boolean) {
        // Without a mute list (an account that can't write one) nothing is sent.
        val submit = submitMute ?: return
        val pubkey = viewModel.profileId
        viewModel.viewModelScope.launch {
            val result = submit(pubkey, muted)
            viewModel.uiState.update {
                when (result) {
                    SubmitResult.SUCCESS -> it.copy(isMuted = muted)
                    // A key that can't sign can't write the list.
                    SubmitResult.REJECTED -> it.copy(message = SnackbarMessages.of(StringResource(R.string.mute_read_only, emptyList<Any>())))
                    else -> it.copy(message = SnackbarMessages.of(StringResource(R.string.error_send_failed, emptyList<Any>())))
                }
            }
        }
    }
}
