/*
 * Sends one tip or zap for the selected target and moves the view model's send status from sending
 * to sent or back to idle. It loads the zap config, builds a request, resolves relays, publishes
 * through the repository, records a PendingTip in pendingTips, then launches a post-send task and
 * a receipt wait. The state flow is shared with other sends, so most state writes first check that
 * the current target key still equals targetKey, which stops an outdated send from overwriting a
 * newer selection. When connectivity is lost at any of several points, the send is reset and
 * nothing is recorded.
 */
package unnamed

import com.melneno.app.data.PendingTip
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PendingTipSender(
    private val viewModel: TipViewModel,
    private val targetKey: String,
    private val zapMode: Boolean,
    private val recipient: Recipient,
    private val target: TipTarget,
    private val amount: Long,
    private val deferred: Boolean,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Only act while the state still shows the target this send was started for.
        if (viewModel.state.value.target?.key != targetKey) return
        // Later steps replace this status with a sent or idle status, or call resetSend to undo
        // it.
        viewModel.state.update { it.copy(sendStatus = SendingStatus) }

        try {
            val config = viewModel.repository.loadZapConfig(zapMode)
            val request = buildZapRequest(
                recipient,
                target.noteId,
                target.ownerKey,
                amount,
                viewModel.clock.now(),
                config,
                zapMode,
            )
            val relays = viewModel.resolveRelays(recipient)
            // Connectivity is checked only after the suspending config load and relay lookup, so a
            // drop during them abandons the send before anything is published.
            if (!viewModel.connectivity.isOnline.value) {
                viewModel.resetSend(targetKey)
                return
            }

            val eventId: String
            val confirmed: Boolean
            if (zapMode) {
                // A zap with no relays is not published or recorded, and the error appears only if
                // the state still shows this target.
                if (relays.isEmpty()) {
                    if (viewModel.state.value.target?.key == targetKey) {
                        viewModel.state.update {
                            it.copy(sendStatus = IdleStatus, error = TipViewModel.NO_RELAYS_ERROR)
                        }
                    }
                    return
                }
                val published = viewModel.repository.publishZap(request, relays, deferred)
                val result = published.result
                // An unpublished result is only kept for a later retry while online.
                if (!result.isPublished && !viewModel.connectivity.isOnline.value) {
                    viewModel.resetSend(targetKey)
                    return
                }
                eventId = result.eventId
                // The zap record keeps the published payload and relays for later use, and it is
                // marked deferred when the caller asked for it or when connectivity says to defer.
                val tip = PendingTip(
                    result.eventId,
                    target.ownerKey,
                    amount,
                    viewModel.clock.now(),
                    target.noteId,
                    published.payload,
                    relays,
                    result.isPublished,
                    null,
                    false,
                    deferred || viewModel.connectivity.shouldDefer(),
                )
                // The tip is recorded before the post-send and receipt tasks are launched.
                viewModel.pendingTips.update(PendingTipEdit(tip, 1))
                confirmed = published.result.isPublished
            } else {
                val result = viewModel.repository.publishTip(request, relays)
                // An unpublished result is only kept for a later retry while online.
                if (!result.isPublished && !viewModel.connectivity.isOnline.value) {
                    viewModel.resetSend(targetKey)
                    return
                }
                eventId = result.eventId
                // In a plain tip record the payload slot is null, the relays sit in a different
                // position, and the record stores whether the result covers all of those relays.
                val tip = PendingTip(
                    result.eventId,
                    target.ownerKey,
                    amount,
                    viewModel.clock.now(),
                    target.noteId,
                    null,
                    null,
                    false,
                    relays,
                    result.coversRelays(relays),
                    deferred || viewModel.connectivity.shouldDefer(),
                )
                viewModel.pendingTips.update(PendingTipEdit(tip, 1))
                confirmed = result.isPublished
            }

            // This task is launched even if the user has moved to another target, because only the
            // UI updates below are guarded.
            viewModel.scope.launch(block = PostSendTask(viewModel, recipient, eventId, null, 17))
            if (viewModel.state.value.target?.key != targetKey) return
            viewModel.state.update {
                // An unconfirmed publish still counts as sent, but it carries the unconfirmed
                // notice.
                it.copy(
                    sendStatus = SentStatus(request.senderKey, request.receiverKey, amount, null, false),
                    notice = if (confirmed) null else TipViewModel.UNCONFIRMED_NOTICE,
                )
            }
            // The previous receipt job is cancelled first, so the receiptJob field tracks only the
            // latest wait.
            viewModel.receiptJob?.cancel()
            viewModel.receiptJob = viewModel.scope.launch(
                block = ReceiptWaitTask(viewModel, eventId, targetKey, null, 20)
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that it stops the coroutine instead of being shown as an
            // error.
            throw e
        } catch (e: Exception) {
            if (viewModel.state.value.target?.key != targetKey) return
            viewModel.state.update {
                it.copy(
                    sendStatus = IdleStatus,
                    error = if (viewModel.connectivity.isOnline.value) {
                        errorMessageOf(e)
                    } else {
                        TipViewModel.OFFLINE_ERROR
                    },
                )
            }
        }
    }
}
