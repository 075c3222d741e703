/*
 * Keeps the latest press request and row count, launches a press on the UI scope, suspends until
 * that request goes idle, then launches a release carrying the idle result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ProfileSyncCollector(
    private val uiScope: CoroutineScope,
    private val rootContent: ViewState,
    private val bootModelHandle: ThemeHolder
) {
    var cancellationRequest: CancellableDensity? = null
    var receivedRows: Long = 0L

    suspend operator fun invoke(cancellationRequest: CancellableDensity, receivedRows: Long) {
        this.cancellationRequest = cancellationRequest
        this.receivedRows = receivedRows
        // Fire-and-forget launch, so the press may still be running while this method waits;
        // release is launched only after awaitIdle returns.
        uiScope.launch { rootContent.press(receivedRows, bootModelHandle) }
        // Suspends until the press ends; true when it was released rather than cancelled.
        val released = cancellationRequest.awaitIdle()
        uiScope.launch { rootContent.release(released, bootModelHandle) }
    }
}
