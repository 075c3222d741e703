/*
 * Runs one startup step for the main activity, chosen by kind. Kind 0 forwards every settings
 * value to an activity collector, and 1 collects pending open requests, cancelling the previous
 * handler on each new one. Kind 2 runs an edit transaction on the component store. Any other kind
 * calls the session's execute when its state is an account.
 */
package unnamed

import androidx.datastore.preferences.core.edit
import com.melneno.app.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** Startup work for the main activity; [kind] selects which task runs. */
class MainStartupTask(
    private val kind: Byte,
    private val activity: MainActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                activity.getSession().settingsFlow.flow.collect(ActivityCollector(activity, 10))
            }
            1 -> {
                MainActivity.pendingOpen.collectLatest { }
            }
            2 -> {
                activity.getComponent().store.edit { }
            }
            else -> {
                val ag = activity.getSession()
                val value = ag.sessionState.value
                val c = value as? Account
                val key = c?.key
                // Only runs when a signed-in account with a key is present.
                if (key != null) {
                    ag.execute { }
                }
            }
        }
    }
}
