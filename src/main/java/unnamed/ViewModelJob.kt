/*
 * The settings view model's profile refresh (kind 14): asks the relays for the account's profile,
 * so the header shows its current name and picture.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ViewModelJob(
    @JvmField val viewModel: DirectMessagesViewModel,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.context.currentSession().profiles.refresh(viewModel.pubkey)
    }
}
