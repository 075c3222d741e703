package unnamed

import java.time.Duration
import kotlin.jvm.internal.Ref

suspend fun timedEmptyCheck(source: suspend () -> List<*>?, startTime: Long, hasResults: Ref.BooleanRef, condition: Function0<Boolean>, timeout: Duration) {
    // A null result returns early, leaving hasResults unchanged.
    val results = (source() ?: return)

    // Milliseconds: 1,500,000,000 ns since startTime gives 1500.
    val elapsed = (System.nanoTime() - startTime) / 1_000_000
    // An empty result only counts as final when the condition is off or the timeout is nearly reached
    hasResults.element =
        !(results.isEmpty() && (!condition.invoke()
                || elapsed >= (timeout.toMillis() - 250))
                )
}
