/*
 * The confirm of the Monero page's confirmations, doing LambdaTask kind 27's work (LambdaTask
 * stays out of the build: its other kinds reach several hundred names held nowhere): it closes the
 * dialog and acts by the option on the settings view model's Monero manager: turning the tips off
 * (the stored account forgotten, the pay-to address left published), deleting the view key (the
 * page says "View key deleted"), or removing the pay-to address (a kind 10037 without one replaces
 * the published announcement; then the tips are off). Turning off and removing wait while the
 * manager is busy.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Kind

class KeyMenuConfirm(
    private val option: KeyMenuOption,
    private val viewModel: DirectMessagesViewModel,
    private val dialog: MutableState<Any?>,
) : Action {
    override fun invoke(): Any? {
        dialog.value = null
        val manager = viewModel.syncManager
        val busy = (manager as SyncManager).state.value.busy
        when (option) {
            KeyMenuOption.DISABLE -> if (!busy) manager.disable()
            KeyMenuOption.DELETE_VIEW_KEY -> manager.deleteViewKey()
            KeyMenuOption.REMOVE_PAYTO -> if (!busy) {
                viewModel.viewModelScope.launch {
                    val engine = viewModel.context.currentAccount().session.engine
                    if (engine.publish(EventBuilder(Kind(10037u), "")).hasSuccessRelays()) manager.paytoRemoved()
                }
            }
        }
        return Unit
    }
}
