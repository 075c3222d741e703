/*
 * Wraps a producer block so that, once the block returns, the channel must already be closed for
 * sending, otherwise an IllegalStateException is raised; create builds a new guard around the same
 * block with the given context, capacity and overflow policy.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope

class CallbackFlowGuard<T>(
    val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelCoordinator<T>(block, context, capacity, onBufferOverflow) {

    override suspend fun run(channel: ProducerScope<T>) {
        super.run(channel)
        // An open channel here means the block returned without closing it, so the error is
        // raised.
        if (channel.isClosedForSend) return
        error(
            "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                "See callbackFlow API documentation for the details."
        )
    }

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelCoordinator<T> = CallbackFlowGuard(block, context, capacity, onBufferOverflow)

}
