/*
 * hu1: R8's name for kotlinx.coroutines' CoroutineScopeKt facade as the hand-driven state machines
 * call it (StateMachineContinuation2 bodies 10 and 11, AccountSyncContinuation, TipFetchCoroutine):
 * a(block, continuation) is coroutineScope(block) with the caller's continuation passed explicitly.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

object hu1 {
    /**
     * Runs [block] (a suspend lambda over a CoroutineScope, as R8 passes it, or a suspend lambda
     * of no argument such as TaskContinuation3's blocks, which StateMachineContinuation2 bodies 10
     * and 11 pass) in a new coroutine scope that ends when all its children have ended:
     * COROUTINE_SUSPENDED while it runs (the caller is then resumed with its result), else the
     * result at once.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(block: Any, continuation: Continuation<*>): Any? {
        val body: suspend CoroutineScope.() -> Any? =
            if (block is Function2<*, *, *>) block as suspend CoroutineScope.() -> Any?
            else (block as suspend () -> Any?).let { step -> { step() } }
        return (suspend { coroutineScope(body) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}
