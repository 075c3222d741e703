/*
 * Two suspend steps; the second suspends for 50 milliseconds, then returns.
 */
package unnamed

import kotlinx.coroutines.delay

private object DelayedStep {
    // Always fails once started.
    suspend fun first(): Nothing = throw NullPointerException()

    suspend fun second() = delay(50)
}
