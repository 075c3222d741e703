/*
 * Collects tasks[index] into an EventTask tagged with the same index. The shared counter is
 * decremented in finally, so a collect that throws still counts toward closing the scope.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class ParallelTaskLambda(
    private val tasks: Array<AsyncTask>,
    private val index: Int,
    private val remaining: AtomicInteger,
    private val callback: SyncScope
) {
    suspend operator fun invoke() {
        try {
            tasks[index].collect(EventTask(callback, index))
        } finally {
            // The last task to finish closes the shared scope.
            if (remaining.decrementAndGet() == 0) callback.close(null)
        }
    }
}
