/*
 * The body of NewnymScheduler's session job: it binds the :tor process, runs one control session
 * (awaitSession) and, when that ends with an error, marks the manager Failed so that a new request
 * or a retry starts the next session. The binding is released however the job ends, including when
 * stopJob cancels it.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job

class TorSessionJob(private val owner: NewnymScheduler) : suspend (CoroutineScope) -> Unit {
    constructor(owner: NewnymScheduler, completion: Any?) : this(owner)

    override suspend fun invoke(scope: CoroutineScope) {
        // startJob stores the job before starting it, so this token matches owner.job until the job
        // is replaced or stopped.
        val token = scope.coroutineContext.job
        val binding = try {
            owner.config.bind()
        } catch (err: Exception) {
            owner.logger("bind failed: ${err.javaClass.simpleName}")
            owner.setStateIfCurrent(token, TorState.Failed)
            return
        }
        try {
            owner.awaitSession(token)
        } catch (err: CancellationException) {
            throw err
        } catch (err: Exception) {
            owner.logger("session ended: ${err.javaClass.simpleName}")
            owner.setStateIfCurrent(token, TorState.Failed)
        } finally {
            binding.close()
        }
    }
}
