/*
 * A flow mapped element by element, by kind: 19 and 20 count a collection (the session's connected
 * and pending relays), 21 tells whether the translation mode is the custom server.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(@JvmField val source: Flow<*>, @JvmField val kind: Byte) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            collector.emit(
                when (kind.toInt()) {
                    21 -> value == TranslateSetting.CUSTOM
                    else -> (value as? Collection<*>)?.size ?: 0
                }
            )
        }
    }
}
