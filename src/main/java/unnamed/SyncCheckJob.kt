/*
 * Runs one of two sync steps chosen by kind, casting owner and items to match it. Kind 0 starts
 * profile loading in the given scope, fetches events, and returns whether relay URLs exist; other
 * kinds move a ForegroundSyncCoordinator into the foreground and return Unit.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class SyncCheckJob(
    private val kind: Byte,
    private val owner: Any,
    private val items: Any
) {
    suspend fun invoke(scope: CoroutineScope): Any = when (kind) {
        0.toByte() -> runInitial(scope)
        else -> runForeground(scope)
    }

    private suspend fun runInitial(scope: CoroutineScope): Boolean =
        with(owner as NoteRepository) {
            val hasItems = client2.getRelayUrls().isNotEmpty()
            scope.async { ProfileLoadContinuation(owner = this@with, txs = items).getByName() }
            // coroutineScope suspends until the event fetch and its children finish, unlike the
            // async profile load above, which is not awaited.
            coroutineScope { FetchEventsCoroutine(owner = this@with, items = items).getActivity() }
            hasItems
        }

    private suspend fun runForeground(scope: CoroutineScope) {
        with(owner as ForegroundSyncCoordinator) {
            settings.updateEnabled(active = true)
            preferences.resetSession()
            // Set once the debug path has taken over; skips the regular completion steps.
            var handled = false
            try {
                state.flow.update(null, items)
                try {
                    onActiveChanged(true)
                } catch (e: Throwable) {
                }
                try {
                    logger.markLastConfirmation()
                } finally {
                    // Runs even when markLastConfirmation throws; under DEBUG it also cancels the
                    // owner's coroutineScope, and the outer finally then skips checkCanSync.
                    if (ComposeUtils.DEBUG) {
                        handled = true
                        coroutineScope.cancel()
                    }
                }
                if (!handled) {
                    preferences.finishSession()
                    synchronized(lock) {
                        // Checked and switched under lock so only a backgrounded coordinator fires
                        // the foreground callback.
                        if (backgrounded) {
                            foregrounded = true
                            onForeground("foreground")
                        }
                    }
                }
            } finally {
                if (!handled) preferences.checkCanSync()
            }
        }
    }
}
