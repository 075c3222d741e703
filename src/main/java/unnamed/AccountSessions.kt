/*
 * The session manager as TranslatorServiceClient's account role drives it (that file names this
 * class SessionManager through an import alias): the built SessionManager runs one logged-in
 * session for the active saved account, and this view adds the steps an account switch takes on
 * it. setAccount points the saved-account store at a pubkey (or at none), reload leaves the
 * manager between two accounts (logged out, the shell at home), closeSession and finishSwitch
 * close and settle the manager's state, forget drops the files the manager keeps for an account,
 * and sessionController stops, signs in and starts sessions. accountSwitcher registers the
 * switching client with the manager, whose switchAccount then goes through it.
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

    /**
     * Leaves the manager between two accounts once the running session has stopped: it reports
     * nobody logged in, so the shell goes home (ThreadScreen draws one account until the home has
     * been shown), keeping every saved login; the switch then signs the next account in and starts
     * it. The manager's restore isn't used here: it takes the key from the manager's slot, which
     * holds the account that was running, not the one the store now points at.
     */
    suspend fun reload() {
        manager.settleLoggedOut()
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
