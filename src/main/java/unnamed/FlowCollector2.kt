/*
 * Adapts a flow and a value source into a ValueFlow: collection forwards the normalized flow and
 * never completes normally, while value reads the source directly.
 */
package unnamed

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
private typealias ValueFlow = kotlinx.coroutines.flow.StateFlow<Any?>

class FlowCollector2(
    private val source: ValueSource,
    private val flow: Flow<Any?>,
) : ValueFlow {
    /** Forwards [flow], then suspends until cancelled, so collection never completes normally. */
    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        flow.normalized().collect(collector)
        awaitCancellation()
    }

    override val value: Any?
        get() = source.get()

    override val replayCache: List<Any?>
        get() = listOf(value)
}
