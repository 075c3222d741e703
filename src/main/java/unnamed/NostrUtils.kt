/*
 * Shared constants, plus a helper that runs a suspending block and discards its ordinary
 * exceptions.
 */
package unnamed

import java.util.concurrent.CancellationException

val HEX_ID_PATTERN = Regex("[0-9a-f]{64}")
val KINDS = listOf(1, 6)

suspend inline fun tryInvoke(block: suspend () -> Unit) {
    try {
        block()
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation still propagates.
        throw e
    } catch (e: Exception) {
    }
}
