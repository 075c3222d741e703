/*
 * Handles one relay session. It waits for the session's first event, and for types 1 and 3 waits
 * for that event to end within the configured timeout. On timeout it tells the listener the
 * connection closed, then waits for the end again and consumes the result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class RelayConnectionJob(
    private val scope: CoroutineScope,
    private val listener: ConnectionListener
) : suspend (Session) -> Unit {
    override suspend operator fun invoke(session: Session) {
        val connectedFlow = MutableStateFlow(false)
        val timeoutMs = session.config.timeoutMillis
        val responseHandshakeState: HandshakeState = HandshakeState.Initial
        val currentSession = awaitFirstEvent(session)
        // Only event types 1 and 3 are handled; anything else ends right away.
        if (currentSession.type == 1 || currentSession.type == 3) {
            try {
                try {
                    session.withEventTimeout(timeoutMs) { awaitEventEnd(this, responseHandshakeState) }
                } catch (exception: EventTimeoutException) {
                    // UNDISPATCHED runs onClosed at once on the current thread up to its first
                    // suspension, before the second wait starts.
                    scope.launch(start = CoroutineStart.UNDISPATCHED) { listener.onClosed(connectedFlow) }
                    awaitEventEnd(session, responseHandshakeState)?.consume()
                }
            } finally {
                // Runs whether the wait finishes, times out or throws.
                connectedFlow.value = false
            }
        }
    }
}
