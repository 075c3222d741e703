/*
 * Keeps a marker state that starts uninitialized and can be read directly or collected.
 * updateState chooses the next state from the current one and publishes it with compare-and-set. A
 * result therefore only advances when it carries a higher version.
 */
package unnamed

class SharedStateHolder {
    private val state: MutableState2

    constructor() {
        state = createState(UninitializedMarker)
    }

    suspend fun collectInto(collector: StateCollector): Nothing = state.collect(collector)

    fun getCurrentValue(): MarkerState = state.value as MarkerState

    fun updateState(newValue: MarkerState) {
        // Retries when another writer changes the value between the read and the compare-and-set.
        while (true) {
            val lastState = state.value as MarkerState?
            // A newer result replaces the cached one; older results and pending states are kept
            val nextState: MarkerState? = if (lastState is LoadingMarker || lastState == UninitializedMarker || lastState is ResultMarker && newValue.version > lastState.version) {
                newValue
            } else if (lastState is ResultMarker || lastState is PendingMarker) {
                lastState
            } else if (lastState is FailedMarker) {
                // A failed state is treated as impossible here; error throws
                // IllegalStateException.
                error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            } else {
                // Any other state calls fail and returns without writing.
                fail()
                return
            }
            if (state.compareAndSet(lastState, nextState)) {
                return
            }
        }
    }

    constructor(size: Int) {
        // The size is not used; the state starts uninitialized.
        state = createState(UninitializedMarker)
    }
}
