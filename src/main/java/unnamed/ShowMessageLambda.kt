package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * TorPreferenceEffect's second effect, run while the app came back to a route after restarting to
 * apply a Tor switch: with Tor on and not yet connected, the progress dialog shows tor starting. The
 * kind byte (21) is the one its creator passes.
 */
class ShowMessageLambda(
    @JvmField val viewModel: DeferredState,
    @JvmField val controller: DeferredController,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = {
            if (viewModel.isEnabled() && viewModel.connectionState.value != TorState.Ready) {
                controller.progressVisible.value = true
            }
        }
        return (body as (Continuation<Unit>) -> Any?).invoke(continuation)
    }
}
