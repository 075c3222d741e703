/*
 * Runs one indexed task of a group, in one of two shapes picked by mode. Modes 0 and 1 run an
 * EventFetcher for that index inside a fresh coroutine scope. Other modes collect the flow at that
 * index into a shared channel, through a collector given the index.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import rust.nostr.sdk.Timestamp

class ParallelTaskCoroutine(
    private val tasks: Any?,
    private val index: Int,
    private val counter: Any?,
    private val result: Any?,
    private val mode: Byte,
) {
    suspend fun run() {
        if (mode.toInt() == 0 || mode.toInt() == 1) {
            val requester = tasks as NoteFeed
            val since = counter as Timestamp
            val list = result as List<*>
            coroutineScope { EventFetcher(since, requester, list, index).run(this) }
            return
        }

        val remainingTasks = counter as AtomicInteger
        val results = result as SendChannel<*>
        // The decrement sits in finally so a failed or cancelled collection still counts down.
        try {
            val flows = tasks as Array<Flow<Any?>>
            flows[index].collect(ValueHolderFlow(results, index))
        } finally {
            // the last flow to finish closes the shared channel
            if (remainingTasks.decrementAndGet() == 0) {
                results.close(null)
            }
        }
    }
}
