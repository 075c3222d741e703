/*
 * Records a discover hint for the service account's pubkey, either directly in mode 0 or by
 * running HintAction on the hints dispatcher. Any exception is swallowed.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class DiscoverJob(
    val service: DiscoverService,
    val mode: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Failures are ignored on purpose
        try {
            val hints = service.hints
            val pubkey = service.account.pubkey
            when (mode.toInt()) {
                0 -> {
                    hints.saveHint(pubkey, "discover")
                }
                else -> {
                    // Every mode other than 0 switches to hints.dispatcher and runs HintAction
                    // with 13.
                    withContext(hints.dispatcher, HintAction(hints, pubkey, null, 13.toByte()))
                }
            }
        } catch (e: Throwable) {
        }
    }
}
