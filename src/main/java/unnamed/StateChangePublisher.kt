/*
 * Combining steps of the settings view model: kind 7 pairs the main relays' state with the
 * session's relay list (the latest of both), kind 6 tells whether the Monero watcher is set up and
 * idle (a stored watcher account and no operation running).
 */
package unnamed

import kotlin.coroutines.Continuation

class StateChangePublisher(
    @JvmField val arity: Int,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? = when (kind.toInt()) {
        6 -> first != null && second != true
        else -> Pair(first, second)
    }
}
