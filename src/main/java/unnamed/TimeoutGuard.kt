/*
 * Gives up on a wait that has gone on too long (StateMachineContinuation2 body 14, which no creator
 * in the tree selects yet): once [readyFlag] is true (at once when there is none), three seconds
 * more are allowed, then the body calls finish("timeout"). Only the first finish counts: [onFinish]
 * gets its reason, and a later finish (the work ending on its own after the timeout, or the
 * timeout after the work ended) does nothing.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow

class TimeoutGuard(
    @JvmField val readyFlag: Flow<Boolean>?,
    private val onFinish: (String) -> Unit,
) {
    private val finished = AtomicBoolean(false)

    /** True once the wait has ended, by timeout or otherwise. */
    val isFinished: Boolean
        get() = finished.get()

    /** Ends the wait with [reason] unless it has ended already. */
    fun finish(reason: String) {
        if (finished.compareAndSet(false, true)) onFinish(reason)
    }

    /** [finish] under the name the other timeout step calls it by (NostrTaskContinuation's failAfterDelay). */
    fun fail(reason: String) = finish(reason)
}
