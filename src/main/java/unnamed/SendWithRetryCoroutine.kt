/*
 * Serves a client under the owner's start lock. A failure is logged and marks the server FAILED.
 * Cleanup always runs afterwards, still under the lock.
 */
package unnamed

import java.net.BindException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class SendWithRetryCoroutine(private val owner: ServerController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cleanup also happens inside the lock, so a new start cannot overlap one that is still
        // cleaning up.
        owner.startLock.withLock {
            val client = scope.coroutineContext.job
            try {
                owner.serve(client)
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                owner.log("failed: " + exception.javaClass.simpleName)
                if (exception is BindException) {
                    // Nothing here ever resets bindFailed.
                    owner.bindFailed = true
                }
                owner.setStatus(client, ServerStatus.FAILED)
            } finally {
                // Cleanup must run even when the scope is being cancelled.
                withContext(NonCancellable, ServerCleanupCoroutine(owner, 1))
            }
        }
    }
}
