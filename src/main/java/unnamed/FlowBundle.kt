/*
 * Several flows combined into one (Kotlin's combine over an array): each time any emits, once all
 * have, the combiner gets the latest value of each, in order.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class FlowBundle(
    @JvmField val flows: Array<Flow<*>>,
    @JvmField val combiner: suspend (List<Any?>) -> Any?,
    @JvmField val kind: Byte,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        combine(flows.toList()) { values -> combiner(values.toList()) }.collect(collector)
    }
}
