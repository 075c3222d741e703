package unnamed

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * TorPreferenceEffect's first effect: whenever the controller holds a route to return to after the
 * restart that applied a Tor switch (messageFlag), the handler the caller passed (read through
 * [handler], its latest value) goes there and the route is taken. The kind byte (6) is the one its
 * creator passes.
 */
class PreferenceLambda(
    @JvmField val controller: DeferredController,
    @JvmField val handler: State<*>,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = {
            snapshotFlow { controller.messageFlag.value }.collect { route ->
                if (route != null) {
                    (handler.value as (String) -> Unit).invoke(route)
                    controller.messageFlag.value = null
                }
            }
        }
        return (body as (Continuation<Unit>) -> Any?).invoke(continuation)
    }
}
