/*
 * What the shell shows for the session (ThreadSession.state, read by AppUtils.ThreadScreen): the
 * splash's loading indicator while the saved login is being restored, the start and login screens
 * (the home) while no account is logged in, or the logged-in account's screen with its navigation.
 * The names sit in their own package because the thread screen's view model names its own state
 * ThreadState in the files beside them.
 */
package unnamed.shell

import kotlinx.coroutines.CompletableDeferred
import unnamed.Settings2
import unnamed.StringResource

sealed interface ThreadState

/** The saved login is being restored; the shell shows its loading indicator. */
object ThreadLoading : ThreadState

/** Nobody is logged in: the start and login screens on [tab]. */
class ThreadHome(@JvmField val tab: ThreadTab) : ThreadState {
    /** Completes once ThreadScreen has drawn this home (its effect keyed on the state, c6 kind 10). */
    @JvmField val drawn: CompletableDeferred<Unit> = CompletableDeferred()

    override fun equals(other: Any?): Boolean = other is ThreadHome && other.tab == tab

    override fun hashCode(): Int = tab.hashCode()

    override fun toString(): String = "ThreadHome(tab=$tab)"
}

/** The account of [session] is logged in; the shell shows its screen. */
class ThreadProfile(@JvmField val session: Settings2) : ThreadState {
    override fun equals(other: Any?): Boolean = other is ThreadProfile && other.session === session

    override fun hashCode(): Int = System.identityHashCode(session)

    override fun toString(): String = "ThreadProfile(account=${session.accountId})"
}

/**
 * The page of the logged-out home: the plain start ([unnamed.ThreadSession.HOME_TAB], no notice),
 * or the login with the notice of why the last session ended (a restore that failed). The account
 * switcher is offered only on the plain start.
 */
data class ThreadTab(@JvmField val notice: StringResource?)
