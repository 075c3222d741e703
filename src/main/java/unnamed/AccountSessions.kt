/*
 * The session manager as TranslatorServiceClient's account role drives it (that file names this
 * class SessionManager through an import alias): the built SessionManager runs one logged-in
 * session for the active saved account, and this view adds the steps an account switch takes on
 * it. setAccount points the saved-account store at a pubkey (or at none), reload restores the
 * session of the account it points at, closeSession and finishSwitch close and settle the
 * manager's state, forget drops the files the manager keeps for an account, and sessionController
 * stops, signs in and starts sessions. accountSwitcher registers the switching client with the
 * manager, whose switchAccount then goes through it.
 */
package unnamed

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountSessions(
    @JvmField val manager: SessionManager,
    private val store: SessionPrefs,
) {
    /** Starts, ends and signs in sessions of the manager. */
    @JvmField
    val sessionController: AccountSessionControl = AccountSessionControl(manager)

    /** The account role the manager hands switches to. */
    var accountSwitcher: AccountSwitcher?
        get() = manager.accountSwitcher
        set(value) {
            manager.accountSwitcher = value
        }

    /** The running session, or null while none is logged in. */
    fun currentSession(): LoggedInSession? = (manager.state.value as? SessionLoggedIn)?.session

    /** Points the saved-account store at [pubkey]; null leaves no account active. */
    suspend fun setAccount(pubkey: String?) {
        store.update { SessionSnapshot(it.sessions, pubkey) }
    }

    /** Restores the session of the account the store points at, unless one is logged in. */
    suspend fun reload() {
        manager.restore()
    }

    /** Closes the running session, keeping its saved login and data. */
    suspend fun closeSession() {
        manager.closeSession()
    }

    /**
     * Settles the manager's state after an account was removed: with no saved login left the
     * manager reports logged out.
     */
    suspend fun finishSwitch() {
        manager.restore()
    }

    /**
     * Deletes the files the manager keeps for [pubkey]: the account's data directory (the one
     * buildSession makes and wipeAccount deletes) and its no-backup directory (list snapshots).
     */
    suspend fun forget(pubkey: String) {
        withContext(Dispatchers.IO) {
            File(manager.context.filesDir, pubkey).deleteRecursively()
            File(manager.context.noBackupFilesDir, pubkey).deleteRecursively()
        }
    }
}
