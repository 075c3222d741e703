/*
 * Both runners hand the loader and items to Retry.tryInvoke, differing only in the block they
 * wrap: LoadItemsBlock or SyncItemsBlock.
 */
package unnamed

class SyncRunner(
    private val sync: ThreadLoader,
    private val items: List<Any?>,
) {
    suspend fun run() {
        Retry.tryInvoke(LoadItemsBlock(sync, items))
    }
}

class ItemsSyncRunner(
    private val sync: ThreadLoader,
    private val items: List<Any?>,
) {
    suspend fun run() {
        Retry.tryInvoke(SyncItemsBlock(sync, items))
    }
}
