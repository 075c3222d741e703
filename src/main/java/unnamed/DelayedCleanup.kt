/*
 * Runs one of two owner tasks chosen by mode: mode 0 waits five minutes and then, under the
 * owner's lock, clears the control state and stops the job if nothing is pending; any other mode
 * stops all requests on the IO dispatcher and reports the outcome as a Result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class DelayedCleanup(
    private val mode: Byte,
    private val owner: NewnymScheduler
) : suspend (CoroutineScope) -> Any {

    /** The decompiled call's order: the owner, a null completion, then the mode. */
    constructor(owner: NewnymScheduler, completion: Any?, mode: Byte) : this(mode, owner)

    override suspend fun invoke(scope: CoroutineScope): Any {
        if (mode.toInt() == 0) {

            delay(5 * 60 * 1000)

            synchronized(owner.lock) {
                // The scope check, made inside the lock, means a scope cancelled during the delay
                // leaves the owner's state alone.
                if (scope.isActive) {
                    owner.controlState = null
                    if (owner.pendingRequests.isEmpty()) {
                        owner.stopJob()
                    }
                }
            }
            return Unit

        } else {
            return try {
                // NonCancellable lets the stop finish even if the caller is cancelled meanwhile.
                withContext(Dispatchers.IO + NonCancellable) {
                    owner.config.stopAll()
                }
                Result.success(Unit)
            } catch (e: Throwable) {
                (owner.logger)("stop failed: ${e::class.java.simpleName}")
                Result.failure(e)
            }
        }
    }

}
