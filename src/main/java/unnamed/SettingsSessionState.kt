package unnamed

import com.melneno.app.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * The step MainActivity runs in its lifecycle scope on every onStart: the body the activity's
 * start lambda has in BackgroundSchedulePendingSummaryLambdaSyntheticLambda (kind 15). It takes
 * the activity's view model and, when its state is ready with an account, runs that account's
 * action through the view model.
 */
class SettingsSessionState(private val activity: MainActivity) {
    suspend fun run() {
        coroutineScope {
            @Suppress("UNCHECKED_CAST")
            (BackgroundSchedulePendingSummaryLambdaSyntheticLambda(activity, null, 15) as suspend CoroutineScope.() -> Any?)
                .invoke(this)
        }
    }
}
