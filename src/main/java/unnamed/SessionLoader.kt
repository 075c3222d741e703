/*
 * Runs one session-loading step chosen by mode. Modes 0 and unknown modes run SessionLoadBlock on
 * AppDispatchers.background with flag 0 or 1. Mode 1 collects repo.updates, and mode 2 calls
 * repo.load directly.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers as AppDispatchers

internal class SessionLoader(
    private val source: PirateGamewayProxy,
    private val repo: SignalStateInputs,
    private val mode: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0.toByte() -> withContext(AppDispatchers.background, SessionLoadBlock(source, repo, 0))
            // Suspends until the updates flow completes.
            1.toByte() -> repo.updates.collect(SessionCollector(source, repo, 2))
            2.toByte() -> repo.load(source)
            else -> withContext(AppDispatchers.background, SessionLoadBlock(source, repo, 1))
        }
    }
}
