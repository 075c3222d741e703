/*
 * Runs one of two cleanup actions chosen by the operation byte: a store wipe that waits for
 * readiness, or a profile cleanup.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first

private class CacheCleanupWorker(private val operation: Byte, private val discussionList: Settings2) {

    suspend fun run() {
        if (operation == 0.toByte()) {
            // Suspends until ready first emits true, so the store is never cleared before then.
            discussionList.ready.first { it }
            discussionList.store.clear()
            return
        }

        try {
            val account = discussionList.account
            account.profileStore.cleanup(account.pubkey, 3600L)
        } catch (exception: CancellationException) {
            throw exception
        } catch (_: Exception) {
            return
        }
    }
}
