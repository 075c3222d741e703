/*
 * The logout the settings screen's dialog confirms (kind 5): signs the account out through the
 * session manager, then runs the screen's follow-up (leaving the settings screen). keepSettings
 * is the dialog's choice to keep the account's settings; SessionManager's sign-out wipes the
 * account's local data in every case (see the report of this round), so the choice is carried
 * but not acted on here.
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
            viewModel.context.signOut()
        } finally {
            inProgress.value = false
        }
        withContext(Dispatchers.Main) { then.invoke() }
    }
}
