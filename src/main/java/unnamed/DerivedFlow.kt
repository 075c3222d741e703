/*
 * What the settings screen derives from the Monero settings state (a MoneroSettingsState), by
 * kind: 3 whether an operation is running, 4 the state itself (availability is built from it),
 * 5 the message of the last error (null without one).
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DerivedFlow(@JvmField val source: Flow<*>, @JvmField val kind: Byte) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            val state = value as? MoneroSettingsState
            collector.emit(
                when (kind.toInt()) {
                    3 -> state != null && (state.busy || state.working)
                    4 -> state
                    else -> state?.error?.toString()
                }
            )
        }
    }
}
