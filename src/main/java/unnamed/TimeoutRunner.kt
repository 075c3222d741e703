/*
 * Runs a block with a time limit: true when it finished in time, false when the limit cut it off
 * (whatever it stored so far, which [partial] reads, stays with the caller).
 */
package unnamed

import java.time.Duration
import kotlinx.coroutines.withTimeoutOrNull

suspend fun runWithTimeout(timeout: Duration, partial: () -> Any?, block: suspend () -> Unit): Boolean =
    withTimeoutOrNull(timeout.toMillis()) {
        block()
        true
    } ?: false
