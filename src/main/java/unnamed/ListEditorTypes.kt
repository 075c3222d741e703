/*
 * ListEditorTypes: the class MessageSendViewModel (the people-list editor) names TaskCoroutine,
 * which MessageSendViewModel imports from here. The tree's TaskCoroutine.kt (a merged suspend
 * lambda whose kind 12 saves a list editor's draft the same way) is left out of the build, so its
 * kind 12 is written here for MessageSendViewModel's state and list source.
 */
package unnamed

import com.melneno.app.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

object ListEditorTypes {
    /**
     * Kind 12 (MessageSendViewModel.onSessionReady): publishes the list being edited again through
     * the editor's list source, then ends the editor's sending state; when the write did not go
     * through, the editor shows list_save_failed.
     */
    class TaskCoroutine(
        @JvmField val viewModel: MessageSendViewModel,
        @JvmField val list: FeedRequest,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        @JvmField val kind: Byte,
    ) : Function2<CoroutineScope, Continuation<*>, Any?> {
        @Suppress("UNCHECKED_CAST")
        override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? {
            val body: suspend () -> Unit = { save() }
            return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
        }

        private suspend fun save() {
            val result = viewModel.randomSource.saveList(list)
            // Mask 4063 takes every field from the current state but sending (now false); 3039
            // also sets the message.
            viewModel.stateFlow.update { state ->
                val current = state as MessageSendUiState
                if (result == ListWriteResult.Success) {
                    MessageSendUiState.copy(current, null, null, false, false, false, false, null, null, 4063)
                } else {
                    val message = SnackbarMessage(ErrorCode(R.string.list_save_failed, emptyList()), null, null, null, 14)
                    MessageSendUiState.copy(current, null, null, false, false, false, false, message, null, 3039)
                }
            }
        }
    }
}
