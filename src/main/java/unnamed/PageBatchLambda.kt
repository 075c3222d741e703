/*
 * Picks one of two paths by kind: zero syncs the items straight through the store, and any other
 * value runs them through tryInvoke wrapped in RelayTaskCoroutine2.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

public class PageBatchLambda(
    private val store: ProfileStore,
    private val items: List<String>,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 0) {
            store.syncProfilesSafely(items)
        } else {
            tryInvoke(RelayTaskCoroutine2(store, items, 24))
        }
    }
}
