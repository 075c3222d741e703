/*
 * Wraps two suspend calls: writing a TabMutation of tab and count through the FeedTabsStore cast,
 * and loading a thread by key and count.
 */
package unnamed

class RelaySubscriptionTask(
    private val target: FeedTabsSync,
    private val tab: FeedTab,
    private val count: Int,
) {
    suspend fun run() =
        (target.store as FeedTabsStore).writeTabs(MutationFunction(TabMutation(tab, count)))
}

class ThreadRequestTask(
    private val key: String,
    private val count: Int,
    private val loader: ThreadLoader,
) {
    suspend fun run() = threadRepository().load(key, count, loader)
}
