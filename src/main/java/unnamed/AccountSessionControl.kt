/*
 * Starts, ends and signs in the sessions of the built SessionManager for TranslatorServiceClient's
 * account role (AccountSessions.sessionController). A saved LOCAL account's key is kept in the
 * login's key storage under "nsec." plus the pubkey's storage key (StorageKeys.forPubkey); the
 * manager's own "nsec" slot serves the account whose key it holds. signIn builds a session for a
 * signer, start publishes it as the manager's logged-in session, end shuts one down, and
 * shutdown/closeSubscriptions/disconnect take the running one down step by step, the last step
 * leaving the manager without a session so that it can restore another account.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class AccountSessionControl(@JvmField val manager: SessionManager) {
    @JvmField
    val context: Context = manager.context

    /** Where the running session's status is reported. */
    @JvmField
    val statusMonitor: SessionStatusMonitor = SessionStatusMonitor()

    /** The running session's relay connection. */
    @JvmField
    val connection: SessionConnection = SessionConnection { current() }

    private val checkState = MutableStateFlow(SessionCheckState(0L))

    /** When the session's background work was last refreshed. */
    val state: StateFlow<SessionCheckState> get() = checkState

    private fun current(): LoggedInSession? = (manager.state.value as? SessionLoggedIn)?.session

    private fun keyName(pubkey: String): String = "nsec." + StorageKeys.forPubkey(pubkey)

    /** Stops the running session's connection supervisor, then runs [block]. */
    suspend fun shutdown(block: suspend () -> Unit) {
        current()?.supervisor?.stop()
        block()
    }

    /** Stops the running session's subscriptions. */
    suspend fun closeSubscriptions() {
        current()?.subscriptions?.stop()
    }

    /**
     * Disconnects and closes the running session; the manager then reports nobody logged in (not
     * pending, whose loading screen would restore the saved login, still the account being left).
     */
    suspend fun disconnect() {
        manager.closeSession(SessionLoggedOut(null))
    }

    /**
     * The signer of the saved [account]: a LOCAL account's key from its own entry or, failing
     * that, from the manager's slot when the key there is this account's; an AMBER account's
     * signer app. Null when no key is found.
     */
    fun signerFor(account: SessionInfo): SessionSigner? {
        if (account.signerType == SignerType.LOCAL) {
            val nsec = manager.preferenceStore.getString(keyName(account.pubkey))
            if (nsec != null) {
                val signer = try {
                    LocalSigner(nsec)
                } catch (e: Exception) {
                    null
                }
                if (signer != null && signer.pubkey == account.pubkey) return signer
            }
        }
        val signer = manager.signerFor(account) ?: return null
        return signer.takeIf { it.pubkey == account.pubkey }
    }

    /** Builds the session of [signer]. */
    suspend fun signIn(signer: SessionSigner): LoggedInSession? = manager.buildSession(signer)

    /**
     * Publishes [session] as the manager's logged-in session and starts its background work. A
     * local account's key goes into the manager's slot first: the slot serves the active account,
     * and the manager's restore at the next start reads it. The key the slot held before stays
     * with its own account (its entry), where a later switch to that account finds it.
     */
    suspend fun start(session: LoggedInSession) {
        (session.signer as? LocalSigner)?.let { signer ->
            val held = manager.preferenceStore.getString("nsec")?.let { runCatching { LocalSigner(it) }.getOrNull() }
            if (held != null && held.pubkey != signer.pubkey) manager.preferenceStore.putString(keyName(held.pubkey), held.nsec)
            manager.preferenceStore.putString("nsec", signer.nsec)
        }
        manager.activate(session)
    }

    /** Shuts [session] down: supervisor, subscriptions, relay connections and database. */
    suspend fun end(session: LoggedInSession) {
        Cleanup.runAll(
            { session.supervisor.stop() },
            { session.subscriptions?.stop() },
            { session.engine.disconnect() },
            { session.database?.close() },
        )
    }

    /** Forgets a LOCAL account's key: its own entry, and the manager's slot if it holds it. */
    suspend fun forgetSigner(account: SessionInfo) {
        manager.preferenceStore.remove(keyName(account.pubkey))
        val slot = manager.preferenceStore.getString("nsec") ?: return
        val holder = try {
            LocalSigner(slot).pubkey
        } catch (e: Exception) {
            null
        }
        if (holder == account.pubkey) manager.preferenceStore.remove("nsec")
    }

    /**
     * Applies a new account's setup defaults (AccountSetup.defaults): its relay urls join the
     * stored relay list and are published when the account has none.
     */
    suspend fun applyDefaults(defaults: List<*>) {
        manager.mergeRelays(defaults.filterIsInstance<String>())
    }

    /** Replaces the background-work state with [transform] of it. */
    fun updateState(transform: (SessionCheckState) -> SessionCheckState) {
        checkState.update(transform)
    }
}
