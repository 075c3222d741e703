/*
 * Holds one relay's connection state in a state flow that is exposed read-only, and decides what
 * happens when sending is blocked. reportBlocked reads and updates that state, so a recorded
 * reason suppresses later reports.
 */
package unnamed

import com.melneno.app.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class RelayConnection(
    val url: String,
    private val config: Clock,
    private val signer: EventPublisher,
    private val scope: ProfileRepository,
    private val sink: EventSink?,
    private val policy: RelayPolicy,
    private val dispatcher: ScopeWrapper,
    private val preferences: NetworkState,
) {
    private val stateFlow =
        MutableStateFlow(RelayState(FactLog(), FactLog(), true, false, false, false, null, null, null))

    /** Read-only view of [stateFlow]. */
    val state = StateView(stateFlow)

    /**
     * Runs the block and turns any ordinary exception into null, while cancellation is rethrown so
     * callers still stop when their scope is cancelled.
     */
    suspend inline fun <T> invokeCatching(crossinline block: suspend () -> T): T? =
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            null
        }

    /**
     * Does nothing without a [sink] or while a reason is already recorded. If [preferences] reports ready,
     * stores [reason] and launches [SinkSendTask] with [message]; otherwise attaches the `send_blocked_tor`
     * text for [reason].
     */
    fun reportBlocked(
        reason: BlockedReason,
        message: String,
    ) {
        if (sink == null) return
        // While a reason stays recorded, later calls return here, so no further send task is
        // launched.
        if (stateFlow.value.reason != null) return
        if (preferences.isReady.value) {
            stateFlow.update { it.copy(reason = reason, blocked = null) } // also clears any earlier blocked message
            scope.launch(block = SinkSendTask(sink, message, reason, this, null, 28))
            return
        }
        // When not ready, reason stays null, so a later call made once ready can still record it
        // and send.
        stateFlow.update {
            it.copy(
                blocked =
                    EventPair(
                        reason = reason,
                        message = TextRes(R.string.send_blocked_tor, arrayOf<Any>().toList()),
                    ),
            )
        }
    }

    companion object
}
