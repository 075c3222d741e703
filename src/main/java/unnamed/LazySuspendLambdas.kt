/*
 * Suspend lambdas over a lazy handle of the app graph. Kind 0 (the only kind built) is the body of
 * NetworkState's Tor-state flow: it emits the app-side Tor manager's states (NewnymScheduler.state)
 * to the collector, reaching the manager only when collected. [completion] is the continuation
 * slot of the merged lambda class, null as the graph builds it.
 */
package unnamed

import dagger.Lazy
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class LazySuspendLambdas(
    @JvmField val service: Lazy<*>,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Byte,
) {
    suspend fun emitTo(collector: FlowCollector<Any?>) {
        collector.emitAll((service.get() as NewnymScheduler).state)
    }
}
