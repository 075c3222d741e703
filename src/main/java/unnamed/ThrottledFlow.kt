/*
 * Two collectors whose state lives in an IntHolder: one emits Unit upstream when a timestamp
 * decreases, and the other counts once before forwarding.
 */
package unnamed

class ThrottledFlow(
    private val state: IntHolder,
    private val upstream: FlowCollector<Unit>,
) : FlowCollector<TimedValue> {
    // Signals whenever the value drops below the last one seen.
    override suspend fun emit(value: TimedValue) {
        // The first call compares against the holder's starting value. After 10, a 7 emits, but a
        // later 12 does not.
        if (value.timestamp < state.value) {
            upstream.emit(Unit)
        }
        // Stored after the check, so each timestamp is compared with the one just before it.
        state.value = value.timestamp
    }
}

class SkipFirstFlow<T>(
    private val state: IntHolder,
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    // Drops the first value and forwards every later one.
    override suspend fun emit(value: T) {
        // The counter stops at 1, so each later value is forwarded without changing state.
        if (state.value >= 1) {
            downstream.emit(value)
        } else {
            state.value += 1
        }
    }
}
