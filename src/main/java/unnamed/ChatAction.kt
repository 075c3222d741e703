/*
 * The three jobs SessionController launches in its scope over its ChatSession (R8 merged them; the
 * kind byte tells them apart): kind 0 the inbox sync, now and then again every few seconds; kind 1
 * loading the keys the account follows (which decide what is a message request); kind 2 reading
 * the conversation list again each time the stored messages change.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class ChatAction(
    @JvmField val session: ChatSession,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : Function2<CoroutineScope, Continuation<*>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? {
        val body: suspend () -> Unit = when (kind.toInt()) {
            0 -> { { session.syncLoop() } }
            1 -> { { session.loadFollowing() } }
            else -> { { session.watch() } }
        }
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
