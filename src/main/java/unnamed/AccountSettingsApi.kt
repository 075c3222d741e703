/*
 * The settings of one account (or of the app when none is chosen) as preferences: a flow of the
 * current values and transactions that change them. Written from AccountSettingsStore's calls.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn

interface AccountSettingsApi {
    val settings: Flow<Preferences>

    suspend fun <R : Any?> invokeInAccount(block: suspend SettingsTransaction.() -> R): R
}

/** One transaction on an account's preferences; [transform] changes them in place. */
class SettingsTransaction(private val preferences: MutablePreferences) {
    fun transform(change: (MutablePreferences) -> Unit) = change(preferences)

    /** The same as [transform], for an edit that suspends (a SuspendLambda such as ConfigFetchCoroutine). */
    suspend fun edit(change: suspend (MutablePreferences) -> Unit) = change(preferences)
}

/** Settings kept in a preferences DataStore: the app's own, or one account's. */
open class SettingsApi(val dataStore: DataStore<Preferences>) : AccountSettingsApi {
    override val settings: Flow<Preferences> get() = dataStore.data

    override suspend fun <R : Any?> invokeInAccount(block: suspend SettingsTransaction.() -> R): R {
        var result: Any? = null
        dataStore.edit { result = SettingsTransaction(it).block() }
        @Suppress("UNCHECKED_CAST")
        return result as R
    }
}

/** Makes the settings of an account, living in the account's [scope]. */
fun interface AccountFactory {
    operator fun invoke(accountId: String, scope: CoroutineScope): SettingsApi
}

/** An account's settings and the scope their work runs in. */
class AccountEntry(val settings: SettingsApi, val scope: CoroutineScope)

/** The one string object an account id is known by in AccountSettingsStore. */
fun accountKey(accountId: String): String = accountId.intern()

/** The suffix of an account's secret entries ("nsec.<suffix>", "monero.view_key.<suffix>"). */
fun storageSuffix(pubkey: String): String = pubkey

/** Follows the latest value with the flow [transform] gives for it. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T, R> Flow<T>.mapSuperseding(transform: suspend (T) -> Flow<R>): Flow<R> = flatMapLatest(transform)

/** Follows the latest value with the settings [transform] picks for it, read on [context]. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Flow<T>.mapSuperseding(context: CoroutineContext, transform: suspend (T) -> AccountSettingsApi): Flow<Preferences> =
    flatMapLatest { transform(it).settings }.flowOn(context)
