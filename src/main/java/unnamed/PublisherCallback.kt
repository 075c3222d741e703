/*
 * Where the Monero manager reports the view key's state to the settings view model (kind 1: its
 * key status).
 */
package unnamed

import kotlin.coroutines.Continuation

class PublisherCallback(
    @JvmField val viewModel: DirectMessagesViewModel,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) {
    fun report(status: KeyStatus) {
        @Suppress("UNCHECKED_CAST")
        (viewModel.mutableKeyStatus as kotlinx.coroutines.flow.MutableStateFlow<Any?>).value = status
    }
}
