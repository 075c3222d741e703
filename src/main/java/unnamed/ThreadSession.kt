/*
 * The session's view model as the shell sees it (MainShell takes it from the activity's factory and
 * hands it to AppUtils.ThreadScreen). It turns the session manager's state into what the shell
 * shows: loading while the saved login is restored, the start and login screens while nobody is
 * logged in (with the restore's failure notice when it failed), and the logged-in account's screen.
 * It keeps one Settings2 per logged-in session, so the account's screen keeps its state across
 * recompositions, and it records which accounts were opened while the built-in Tor was on.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import okhttp3.OkHttpClient
import unnamed.shell.ThreadHome
import unnamed.shell.ThreadLoading
import unnamed.shell.ThreadProfile
import unnamed.shell.ThreadState
import unnamed.shell.ThreadTab

class ThreadSession(
    private val sessions: SessionManager,
    private val torSwitch: TorSwitch,
    private val httpClient: OkHttpClient,
) : ViewModel() {

    /**
     * The accounts whose session was opened while the built-in Tor was on. ProfileScreen reads
     * membership once per account: such a session's first feed waits for Tor to be ready.
     */
    @JvmField val torAccounts: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The saved accounts; the start offers its account switcher when there is more than one. */
    @JvmField val accounts: Flow<List<SessionInfo>> = sessions.accounts

    /** The Settings2 of the session shown last, reused while the same session stays logged in. */
    @Volatile private var shown: Settings2? = null

    /** The account of the last profile state [state] gave. */
    private var lastAccount: String? = null

    /**
     * What the shell shows; loading until the session manager has settled. ThreadScreen draws one
     * account until it has drawn the home, so another account's screen comes once the home shown
     * between them has been drawn (a quick switch's own logged-out state may pass before a frame).
     */
    @JvmField val state: StateFlow<ThreadState> = sessions.state
        .transformLatest { status ->
            val next = toThreadState(status)
            val account = (next as? ThreadProfile)?.session?.accountId
            if (account != null && lastAccount != null && account != lastAccount) {
                emit(ThreadHome(HOME_TAB))
                (state.value as? ThreadHome)?.drawn?.await()
            }
            if (account != null) lastAccount = account
            emit(next)
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ThreadLoading)

    /** Restores the saved login, if any; ThreadScreen asks for it while the state is loading. */
    suspend fun restore() = sessions.restore()

    private fun toThreadState(status: SessionStatus): ThreadState = when (status) {
        SessionPending -> ThreadLoading
        is SessionLoggedOut -> {
            shown = null
            ThreadHome(if (status.notice == null) HOME_TAB else ThreadTab(status.notice))
        }
        // A session whose engine is already closed is being closed (closeSession publishes the
        // next state once it is done); its screen has no relays to build on, so loading shows.
        is SessionLoggedIn -> if (status.session.engine.isConnected) ThreadProfile(settingsFor(status.session)) else ThreadLoading
    }

    private fun settingsFor(session: LoggedInSession): Settings2 {
        val current = shown
        if (current != null && current.session === session) return current
        if (torSwitch.state.value) torAccounts.add(session.pubkey) else torAccounts.remove(session.pubkey)
        return Settings2(session, httpClient).also { shown = it }
    }

    companion object {
        /** The plain start, without a notice. */
        @JvmField val HOME_TAB = ThreadTab(null)
    }
}
