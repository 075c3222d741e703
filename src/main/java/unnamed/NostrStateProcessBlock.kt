/*
 * A coroutine block that calls process on its NostrState receiver; both kind values make the same
 * call.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class NostrStateProcessBlock(
    val receiver: NostrState,
    val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> receiver.process()
            else -> receiver.process()
        }
    }
}
