/*
 * The settings screen's first load: while it runs the screen shows loading; it reads whether the
 * view key is in the device keychain and shows the key status accordingly.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
class InitialLoadTask(
    @JvmField val viewModel: DirectMessagesViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val loading = viewModel.mutableLoading as MutableStateFlow<Any?>
        loading.value = true
        try {
            val stored = withContext(Dispatchers.IO) { viewModel.syncManager.hasViewKey() }
            (viewModel.mutableKeyStatus as MutableStateFlow<Any?>).value = if (stored) KeyStatus.STORED else KeyStatus.MISSING
        } finally {
            loading.value = false
        }
    }
}
