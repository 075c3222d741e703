/*
 * One run of a RestartableJob, launched by CollectRequest kind 5 (kind 3, the only kind built):
 * the run it replaces is cancelled and awaited first, then the owner's work runs.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

class ScopeTask(
    @JvmField val previous: Job?,
    @JvmField val owner: RestartableJob,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : Function2<CoroutineScope, Continuation<*>, Any?> {
    private val body: suspend CoroutineScope.() -> Unit = {
        previous?.cancelAndJoin()
        owner.work()
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? =
        body.startCoroutineUninterceptedOrReturn(scope, continuation as Continuation<Unit>)
}
