package unnamed

import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.Continuation

/**
 * The producer of the progress dialog's percentage (TorContent, through a02.e0's produceState):
 * tor's bootstrap percentage while the session is connecting, null otherwise.
 */
class ProgressProducer(
    @JvmField val viewModel: DeferredState,
    @JvmField val completion: Continuation<*>?,
) : (ProduceStateScope<Int?>, Continuation<Unit>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ProduceStateScope<Int?>, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = {
            viewModel.connectionState.collect { state ->
                scope.value = (state as? TorState.Connecting)?.progress
            }
        }
        return (body as (Continuation<Unit>) -> Any?).invoke(continuation)
    }
}
