/*
 * Keeps one settings entry per account, each with its own coroutine scope on the IO dispatcher,
 * and exposes the active account's settings. The settings flow stays empty until setActiveAccount
 * first sets loading to true; after that it follows activeAccount and uses defaultSettings when no
 * account is set. invokeInAccount likewise suspends until loading is true. removeAccount marks an
 * id as removed so getOrCreateAccount rejects it during cleanup. It then clears and cancels the
 * entry and calls onAccountRemoved.
 */
package unnamed

import java.util.HashMap
import java.util.HashSet
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob as newScopeJob
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first

class AccountSettingsStore(
    private val defaultSettings: SettingsApi,
    private val accountFactory: AccountFactory,
    private val onAccountRemoved: (accountId: String) -> Unit,
) : AccountSettingsApi {
    /** The app graph's form: the default settings as the preferences store they are kept in. */
    constructor(
        defaultStore: androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>,
        accountFactory: AccountFactory,
        onAccountRemoved: (accountId: String) -> Unit,
    ) : this(SettingsApi(defaultStore), accountFactory, onAccountRemoved)

    private val dispatcher: CoroutineContext = Dispatchers.IO
    private val accounts = HashMap<String, AccountEntry>()
    private val removedAccounts = HashSet<String>()
    /**
     * A null value selects defaultSettings instead of an account entry.
     */
    private val activeAccount = MutableStateFlow<String?>(null)

    /**
     * Nothing in this class sets this back to false, so after the first setActiveAccount it stays
     * true.
     */
    private val loading = MutableStateFlow(false)

    override val settings = loading.mapSuperseding { l ->
        if (l) activeAccount.mapSuperseding(dispatcher) {
            if (it == null) defaultSettings
            else getOrCreateAccount(it).settings
        } else emptyFlow()
    }

    fun setActiveAccount(accountId: String?) {
        synchronized(loading) {
            // The account is set before loading, so anyone who sees loading become true also sees
            // the chosen account. Both writes hold the loading lock.
            activeAccount.value = accountId?.let { accountKey(it) }
            loading.value = true
        }
    }

    suspend fun removeAccount(accountId: String) {
        val interned = accountKey(accountId)
        // The id is marked as removed under the same lock as the map removal, so a concurrent
        // getOrCreateAccount cannot create the entry again halfway through cleanup.
        val entry = synchronized(loading) { synchronized(accounts) {
            if (activeAccount.value == interned) {
                throw IllegalStateException("cannot delete the active account's settings")
            }
            removedAccounts += interned
            accounts.remove(interned)
        } }
        try {
            entry?.let {
                // A failure while clearing is ignored, so the scope is still cancelled and the
                // callback still runs.
                runCatching {
                    entry.settings.invokeInAccount {
                        transform { it.clear() }
                    }
                }
                // Joining waits for the account scope's work to end before onAccountRemoved is
                // called.
                entry.scope.coroutineContext[Job]?.cancelAndJoin()
            }
            onAccountRemoved(interned)
        } finally {
            // This runs even if clearing or the callback throws, so the id can be used again
            // afterwards.
            synchronized(accounts) {
                removedAccounts -= interned
            }
        }
    }

    override suspend fun <R : Any?> invokeInAccount(
        block: suspend SettingsTransaction.() -> R,
    ): R {
        loading.first { it }
        val activeAccountId = activeAccount.value
        val settings = if (activeAccountId == null) defaultSettings
        else getOrCreateAccount(activeAccountId).settings
        return settings.invokeInAccount(block)
    }

    /**
     * Callers pass an id that has already gone through accountKey. getOrPut under the lock creates
     * at most one entry per id.
     */
    fun getOrCreateAccount(accountId: String): AccountEntry = synchronized(accounts) {
        if (accountId in removedAccounts) {
            throw IllegalStateException("settings of a removed account")
        }
        accounts.getOrPut(accountId) {
            val scope = CoroutineScope(newScopeJob() + dispatcher)
            AccountEntry(accountFactory(accountId, scope), scope)
        }
    }

    /**
     * The check and the set share the loading lock, so this call never replaces an account that
     * was already chosen.
     */
    fun ensureActiveAccount(accountId: String) = synchronized(loading) {
        if (!loading.value) {
            setActiveAccount(accountId)
        }
    }

    /**
     * Read-only views of the store's state for ComposeUtils2.findAccountSettings (Java): the map of
     * account entries, which is also the lock every lookup and creation holds, the active account
     * id and the ids being removed.
     */
    val accountEntries: Map<String, AccountEntry> get() = accounts
    val activeAccountId: StateFlow<String?> get() = activeAccount
    val removedAccountIds: Set<String> get() = removedAccounts

    fun getAccountScope(accountId: String): AccountSettingsApi = getOrCreateAccount(accountKey(accountId)).settings

    /** The preferences store of the account [npub] (AccountMigrator copies the shared settings into it). */
    fun accountDataStore(npub: String): DataStore<Preferences> = getOrCreateAccount(accountKey(npub)).settings.dataStore

    companion object
}
