/*
 * What DiscoverJob (the discover card's dismissal) reads: the hint store with the dispatcher its
 * writes run on, and the signed-in account's key. HintAction is the hint write DiscoverJob runs on
 * that dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal interface DiscoverService {
    val hints: HintRepository
    val account: DiscoverAccount
}

interface DiscoverAccount {
    val pubkey: String
}

/** Settings writes go to disk. */
internal val HintRepository.dispatcher: CoroutineDispatcher get() = Dispatchers.IO

internal class HintAction(
    private val hints: HintRepository,
    private val pubkey: String,
    continuation: Any?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        hints.saveHint(pubkey, "discover")
    }
}
