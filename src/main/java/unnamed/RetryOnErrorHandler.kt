package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException

class RetryOnErrorHandler(private val client : PendingTipTracker) {

    // Retries after a 20 second pause unless the failure was a cancellation.
    suspend fun invoke(collector : FlowCollector<*>, cause : Throwable, attempt : Long): Boolean {
        // Cancellation is never retried, so a cancelled collection stops.
        if (cause is CancellationException) {
            return false
        }
        // Any other failure retries after 20 seconds, whatever the attempt count.
        delay(20000L)
        return true
    }
}

class ListDiffer {

    // Counts entries only present locally and only present remotely; null when disabled or nothing differs.
    suspend fun invoke(local : List<*>, remote : RemoteLists?, enabled : Boolean): DiffSummary? {
        if (!enabled) {
            return null
        }
        // A missing remote gives a zero diff flagged true rather than null.
        if (remote == null) {
            return DiffSummary(0, 0, true)
        }
        val localSet = local.toSet()
        val remoteSet = (remote.primary + remote.secondary).toSet()
        val localOnly = (localSet - remoteSet).size
        val remoteOnly = (remoteSet - localSet).size
        val summary = DiffSummary(localOnly, remoteOnly, false)
        return if (localOnly > 0 || remoteOnly > 0) summary else null
    }
}
