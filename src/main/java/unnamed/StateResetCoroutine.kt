/*
 * Sends a non-null key to the requester and then clears a pending value; a null key does neither.
 */
package unnamed

import kotlinx.coroutines.flow.update

class StateResetCoroutine(
    private val key: String?,
    private val source: SequencedRequester,
    private val state: DirectMessagesViewModel,
    private val mode: Byte,
) {
    suspend fun run() {
        if (key == null) {
            return
        }
        source.request(key)
        // Mode 0 clears the UI state's key; other modes clear the request.
        if (mode.toInt() == 0) {
            state.syncManager.uiState.update { it.copy(pendingKey = null) }
        } else {
            state.pendingRequest.value = null
        }
    }
}
