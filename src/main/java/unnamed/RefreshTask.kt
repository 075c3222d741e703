/*
 * The logout the settings screen's dialog confirms (kind 5): with keepSettings (the dialog's
 * choice) the account's settings are first kept in the encrypted backup (SessionManager's
 * settingsBackup, restored at the account's next login); when that fails nothing is logged out and
 * the screen asks whether to log out anyway (keepLogoutFailed, whose confirm runs this task again
 * without keeping). Then the account is signed out through the session manager, which wipes its
 * local data, and the screen's follow-up runs (leaving the settings screen).
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class RefreshTask(
    @JvmField val viewModel: DirectMessagesViewModel,
    @JvmField val then: Function0<*>,
    @JvmField val keepSettings: Boolean,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The screen's logout row stays disabled (with its spinner) until the sign-out is done.
        @Suppress("UNCHECKED_CAST")
        val inProgress = viewModel.mutableLogoutInProgress as MutableStateFlow<Any?>
        inProgress.value = true
        try {
            if (keepSettings && !viewModel.context.keepSettings()) {
                @Suppress("UNCHECKED_CAST")
                (viewModel.mutableKeepLogoutFailed as MutableStateFlow<Any?>).value = true
                return
            }
            viewModel.context.signOut()
        } finally {
            inProgress.value = false
        }
        withContext(Dispatchers.Main) { then.invoke() }
    }
}
