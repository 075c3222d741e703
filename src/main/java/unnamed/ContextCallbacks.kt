/*
 * Context callbacks of the app graph, taking a string. Kind 0 is AccountSettingsStore's
 * onAccountRemoved: the removed account's preferences file is deleted. Kind 1 is
 * ForegroundSyncCoordinator's event log: each event goes to the platform log under "ForegroundSync".
 */
package unnamed

import android.content.Context
import android.util.Log

class ContextCallbacks(@JvmField val context: Context, @JvmField val kind: Byte) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind.toInt()) {
            0 -> ContextLambdas.storeFile(context, value).delete()
            else -> Log.i("ForegroundSync", value)
        }
    }
}
