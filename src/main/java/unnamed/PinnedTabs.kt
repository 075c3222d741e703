/*
 * The account's feed tabs (kind 30078, FeedTabsSync) for screens beside the feed's header: the
 * profile's add-to-list sheet and the list screen's pin switch (a pinned list is a tab there, its
 * id the list's address), and the order of the account's lists on its profile. The sync is made on first use over the relays the engine has then, as
 * the feed header makes it over the account's relays.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class AccountTabs(private val account: Account, private val component: AppComponent, private val scope: CoroutineScope) : TabsSyncer {
    @Volatile private var sync: FeedTabsSync? = null

    private suspend fun sync(): FeedTabsSync = sync ?: FeedTabsSync(
        account.relayManager, account.relayManager.relayPool!!, component.feedTabsStoreProvider.get() as FeedTabsStore,
        account.relayManager.currentRelayUrls(), scope, DebugListWriteLog,
    ).also { sync = it }

    override suspend fun writeTabs(block: (TabsSnapshot) -> Pair<List<String>, List<String>>?): Any = sync().writeTabs(block)

    override suspend fun refreshTabs() = sync().refreshTabs()

    /** The saved feed tabs' order (the account's lists' order: ids of lists). */
    suspend fun order(): List<String> =
        (component.feedTabsStoreProvider.get() as FeedTabsStore).loadTabs(account.pubkey)?.order.orEmpty()

    /** Whether [id] is one of the account's saved feed tabs. */
    suspend fun isTab(id: String): Boolean =
        (component.feedTabsStoreProvider.get() as FeedTabsStore).loadTabs(account.pubkey)?.tabs.orEmpty().contains(id)
}
