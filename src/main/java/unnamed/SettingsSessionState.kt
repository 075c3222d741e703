package unnamed

import com.melneno.app.MainActivity

/**
 * The step MainActivity runs in its lifecycle scope on every onStart (the older decompiled
 * activity launches it as BackgroundSchedulePendingSummaryLambdaSyntheticLambda kind 15, whose
 * body takes the activity's session state and, when it is ready with an account, runs that
 * account's work through the session; MainStartupTask's last kind does the same). Here: when an
 * account is logged in, its session catches up with the relays again (the session's sync, which
 * otherwise runs once when the session is built), since the app may come back after a long time
 * in the background. The decompiled kind 15 names a view model and an account lambda held
 * nowhere in the tree (obtainViewModel, ReadyStatus, AccountSuspendLambda), so the step is done
 * here directly on the built session.
 */
class SettingsSessionState(private val activity: MainActivity) {
    suspend fun run() {
        val session = (activity.session.state.value as? SessionLoggedIn)?.session ?: return
        session.lifecycle.whenActive { session.syncScheduler.run() }
    }
}
