/*
 * A suspend lambda of the app graph turned into a flow. Kind 7 (the only kind built) is
 * NetworkState's Tor-state flow: collecting it runs the LazySuspendLambdas body.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WrappedLambdas(@JvmField val block: LazySuspendLambdas, @JvmField val kind: Byte) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = block.emitTo(collector)
}
