/*
 * Suspending bodies the view models launch on their scope (R8 merged them; the kind byte tells
 * them apart). Kind 3 (AddressViewModel, when the list editor opens on an existing list's address)
 * loads that people list into the editor: the editor's activeSession becomes the list, so a later
 * sendMessage updates it instead of creating a new one, and the name, description and private
 * flag fill the editor's fields; loading ends either way, and a list the store can't find shows
 * list_unavailable. Kind 19 (SessionController's, handed to its ChatSession) shows that the
 * messages could not be loaded when an inbox sync fails. ProfileViewModel's kind 1 over the
 * contacts flow belongs to a file outside the start's loop and is not written here.
 */
package unnamed

import com.melneno.app.R
import com.melneno.nostr.model.ListAddress
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class ErrorHandler(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : Function2<CoroutineScope, Continuation<*>, Any?> {
    constructor(first: Any?, completion: Continuation<*>?, kind: Byte) : this(first, null, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? {
        val body: suspend () -> Unit = when (kind.toInt()) {
            3 -> { { loadList(first as MessageSendViewModel, second as ListAddress) } }
            19 -> { { (first as SessionController).sessionManager.showLoadError() } }
            else -> throw IllegalStateException("ErrorHandler kind $kind is not written: its creator is outside the start's loop")
        }
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    /** Kind 3: loads the list at [address] into [viewModel]'s editor. */
    private suspend fun loadList(viewModel: MessageSendViewModel, address: ListAddress) {
        val list = viewModel.randomSource.loadList(address, false)
        if (list != null) {
            viewModel.activeSession = list
        }
        // loading is one of the fields MessageSendUiState.copy always keeps, so the state is
        // rebuilt here with every other field as it is.
        viewModel.stateFlow.update { state ->
            val current = state as MessageSendUiState
            if (list != null) {
                MessageSendUiState(
                    list.name, list.description ?: "", list.isPrivate, current.isNew, false, current.sending,
                    current.heldBack, current.waitingForSession, current.f8, current.f9, current.message, current.draft,
                )
            } else {
                val message = SnackbarMessage(ErrorCode(R.string.list_unavailable, emptyList()), null, null, null, 14)
                MessageSendUiState(
                    current.text, current.subject, current.optionEnabled, current.isNew, false, current.sending,
                    current.heldBack, current.waitingForSession, current.f8, current.f9, message, current.draft,
                )
            }
        }
    }
}
