package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * TorUiKt.TorSyncEffect's effect (R8 merged it into another build's TaskContinuation as kind 21;
 * this tree's TaskContinuation is a different merge without that kind): a route restored after the
 * restart that applied a Tor switch becomes the route a further switch returns to.
 */
class TorSyncTask(
    @JvmField val controller: DeferredController,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = {
            controller.messageFlag.value?.let { controller.commit(it) }
        }
        return (body as (Continuation<Unit>) -> Any?).invoke(continuation)
    }
}
