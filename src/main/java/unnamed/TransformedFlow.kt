/*
 * A setting's flow passed on unchanged except that repeats of the same value are dropped (kind 8,
 * the timestamps switch).
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformedFlow(@JvmField val source: Flow<*>, @JvmField val kind: Byte) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        var first = true
        var last: Any? = null
        source.collect { value ->
            if (first || value != last) {
                first = false
                last = value
                collector.emit(value)
            }
        }
    }
}
