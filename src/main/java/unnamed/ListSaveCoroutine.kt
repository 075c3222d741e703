/*
 * Shows the snackbar that follows a list save. It waits for listSaveAction through
 * asyncDeferredCoroutine, then picks the message and its snackbar action from the kind and the
 * result.
 */
package unnamed

import com.melneno.app.R
import kotlinx.coroutines.flow.update

suspend fun listSaveCoroutine(viewModel: FeedViewModel, listId: String, kind: Byte) {
    // A missing result counts as a failure
    val result = asyncDeferredCoroutine(listSaveAction(viewModel, listId, kind)) ?: SaveFailed
    // For kind 0, a failure offers retry action 0 and a success shows a member-removed message
    // with undo action 1. Every other kind reports only failures, with retry action 2, and stays
    // silent on success.
    when (kind.toInt()) {
        0 -> if (result != SaveSucceeded) {
            viewModel.uiState.update {
                it.copy(snackbarMsg = SnackbarMessage(
                    RichString(R.string.list_save_failed, listOf()),
                    onRetry = listSnackbarAction(viewModel, listId, 0)
                ))
            }
        } else {
            viewModel.uiState.update {
                it.copy(snackbarMsg = SnackbarMessage(
                    RichString(R.string.list_member_removed, listOf()),
                    onUndo = listSnackbarAction(viewModel, listId, 1)
                ))
            }
        }
        else -> if (result != SaveSucceeded) {
            viewModel.uiState.update {
                it.copy(snackbarMsg = SnackbarMessage(
                    RichString(R.string.list_save_failed, listOf()),
                    onRetry = listSnackbarAction(viewModel, listId, 2)
                ))
            }
        }
    }
}
