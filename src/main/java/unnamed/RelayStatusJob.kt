/*
 * Applies one relay or account action for a URL, picked by kind. Kinds 0 to 2 run a task through
 * withContext, 3 updates the relay, 4 and 5 hand a status task with the current time to a scope,
 * and any other kind removes the account for the URL.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class RelayStatusJob(private val repo: SessionManager, private val url: String, private val kind: Byte) {

    suspend fun run() {
        when (kind.toInt()) {
            0 -> {
                val store = repo.noBackupStore
                withContext(store.dispatcher, OwnListFileTask(store, url, null, 1) as suspend CoroutineScope.() -> Any?)
            }
            // Kinds 1 and 2 differ only in the final task argument, 0 or 1.
            1 -> withContext(Dispatchers.Default, RelayStatusUpdate(repo, url, null, 0) as suspend CoroutineScope.() -> Any?)
            2 -> withContext(Dispatchers.Default, RelayStatusUpdate(repo, url, null, 1) as suspend CoroutineScope.() -> Any?)
            3 -> (repo.relayClient as RelayRegistryImpl).updateRelay(url)
            4 -> {
                val accountStore = repo.accountStore
                // The time is in whole seconds; for example, 12,345 ms becomes 12.
                val now = System.currentTimeMillis() / 1000L
                CoroutineHelpers.runIn(accountStore.scope, StatusTask(accountStore, url, now, null, 2))
            }
            5 -> {
                val relayPool = repo.relayPool
                val now = System.currentTimeMillis() / 1000L
                CoroutineHelpers.runIn(relayPool.scope, StatusTask(relayPool, url, now, null, 3))
            }
            else -> repo.accounts.removeAccount(url)
        }
    }
}
