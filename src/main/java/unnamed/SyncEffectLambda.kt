package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * TorContent's effect keyed on whether Tor is on: once it is off, the details sheet and the progress
 * dialog, which show only while Tor is on, are closed, so they don't come back when it is turned on
 * again.
 */
class SyncEffectLambda(
    @JvmField val enabled: Boolean,
    @JvmField val controller: DeferredController,
    @JvmField val completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = {
            if (!enabled) {
                controller.sheetVisible.value = false
                controller.progressVisible.value = false
            }
        }
        return (body as (Continuation<Unit>) -> Any?).invoke(continuation)
    }
}
