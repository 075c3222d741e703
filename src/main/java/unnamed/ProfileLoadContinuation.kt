/*
 * Runs one child-scope job for the owner and items, picked by mode: zero runs FetchingChain, and
 * any other value runs FetchingTask.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class ProfileLoadContinuation(
    private val owner: NoteRepository,
    private val items: List<Any?>,
    private val mode: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode.toInt()) {
            0 -> withChildScope(FetchingChain(owner, items, null))
            else -> withChildScope(FetchingTask(owner, items, null, 0))
        }
    }
}
