/*
 * Wraps a downstream collector and shares a mutable reference with it. Modes 0 and 1 compare each
 * incoming set with the stored one and emit Unit when elements were added (0) or removed (1). Any
 * other mode forwards values unchanged and stores a thrown error in the reference.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class SetFilterCollector(
    private val state: Ref.ObjectRef<Any?>,
    private val upstream: FlowCollector<Any?>,
    private val mode: Byte,
): FlowCollector<Any?> {
    /**
     * Mode 2 is the pass-through mode.
     */
    constructor(upstream: FlowCollector<Any?>, state: Ref.ObjectRef<Any?>) : this(state, upstream, 2)

    /**
     * In these modes the reference must already hold a set, or the cast fails.
     */
    suspend fun onSetChanged(value: Set<Any?>) {
        val mode = this.mode
        val upstream = this.upstream

        if (mode.toInt() == 0) {
            // Signal when elements were added
            if ((value - (state.element as Iterable<Any?>)).isNotEmpty()) {
                upstream.emit(Unit)
            }
        } else {
            // Signal when elements were removed
            if (((state.element as Set<Any?>) - value).isNotEmpty()) {
                upstream.emit(Unit)
            }
        }

        // Stored after the comparison so that the next set is compared with this one. For example,
        // {a} followed by {a,b} signals in mode 0 but not in mode 1.
        state.element = value
    }

    override suspend fun emit(value: Any?) {
        when (mode.toInt()) {
            0, 1 -> onSetChanged(value as Set<Any?>)
            else -> {
                // Forward the value and remember any failure
                try {
                    upstream.emit(value)
                } catch (e: Throwable) {
                    state.element = e
                    throw e
                }
            }
        }
    }
}
