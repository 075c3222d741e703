/*
 * Publishes a composed note, poll, comment, reply or quote and records the outcome in the compose
 * view model's state. `run` calls `publish`, which reads the current state and several view model
 * fields to choose exactly one publishing call. `run` then updates `draftId` and rewrites the
 * state flow through compare-and-set loops. When no relay accepts the event, its id is kept as the
 * draft id, so the next run republishes that draft rather than building a new event.
 */
package unnamed

import com.melneno.app.R
import java.util.concurrent.CancellationException

class SendNoteAction(
    private val viewModel: ComposeViewModel,
    private val mediaItems: List<MediaItem>,
    private val delay: DelayTime?,
    private val content: String,
    private val isReply: Boolean,
    private val clearError: Boolean,
) {
    suspend fun run() {
        try {
            val result = publish()
            val success = result.hasSuccessRelays()
            val success1 = result.relayResults.size
            val s = result.failures.toString()
            // A draft id of null means the next `publish` builds a fresh event. A kept id routes
            // it to `publishDraft`.
            viewModel.draftId = if (success) null else result.eventId

            // Report a blocked send and stop.
            if (!success && !viewModel.settings.torEnabled.value) {
                viewModel.isSending = false
                val nextState = viewModel.state
                // Each loop copies the latest state and retries `compareAndSet` until no
                // concurrent write slipped in between, so fields changed elsewhere are not
                // overwritten.
                while (true) {
                    val currentState = nextState.value
                    val nextState1 = currentState.copy(
                        sending = false,
                        sendError = StringResource(R.string.send_blocked_tor, arrayOf<Any>().toList()),
                        sendOfflineQueued = true,
                    )
                    if (nextState.compareAndSet(
                            currentState,
                            nextState1
                        )
                    ) {
                        // Returning here skips the refresh and the normal state update below.
                        viewModel.onSendFinished()
                        return
                    }
                }
            }

            viewModel.refreshAfterSend()
            val offline = !success
            val offline1 = !success
            // Example: zero successful relays gives the offline notice with `sent` false and
            // `sendOfflineQueued` true. Any success gives a null error and `sent` true.
            val sendError = if (offline) {
                StringResource(R.string.compose_notice_offline, arrayOf<Any>().toList())
            } else null
            val nextState2 = viewModel.state
            while (true) {
                val currentState1 = nextState2.value
                val nextState3 = currentState1.copy(
                    sending = false,
                    sent = success, sendError = sendError,
                    sendOfflineQueued = offline1,
                )
                if (nextState2.compareAndSet(
                        currentState1,
                        nextState3
                    )
                ) break
            }
        } catch (e: CancellationException) {
            throw e // structured concurrency: preserve cancellation
        } catch (e: Exception) {
            // A failed publish is only shown to the user.
            if (clearError) viewModel.isSending = false
            val nextState = viewModel.state
            while (true) {
                val currentState = nextState.value
                val nextState1 = currentState.copy(
                    sending = false,
                    sendError = errorMessage(e),
                )
                if (nextState.compareAndSet(
                        currentState,
                        nextState1
                    )
                ) {
                    viewModel.onSendFinished()
                    return
                }
            }
        }
    }

    private suspend fun publish(): SendResult {
        val st = viewModel.state.value
        val note = st.note
        val replyTarget = st.replyTarget
        val draftId = viewModel.draftId
        val pow = st.powEnabled
        // Only media items that have an uploaded result are attached. The others are silently
        // dropped.
        val uploads = mediaItems.mapNotNull { it.uploaded?.toAttachment() }
        // Branch order matters: a pending draft wins over everything, then a non-null delay turns
        // the send into a poll, and only otherwise does the state decide the kind of note.
        return if (draftId != null) {
            (viewModel.publisher as NoteSender).client.publishDraft(draftId)
        } else if (delay != null) {
            val poll = checkNotNull(viewModel.account)
            // Example: 1 day, 2 hours and 30 minutes add 86400 + 7200 + 1800 = 95400 seconds to
            // the current time.
            val options = delay.options()
            // Poll end time in seconds from the view model's clock.
            val endsAt = viewModel.clock.now().toLong() +
                delay.days * 86400L + delay.hours * 3600L + delay.minutes * 60L
            (poll as Publisher).createPoll(
                content = content, options = options, activeExpiration = endsAt,
                compressionMediaAttached = isReply,
            )
        } else {
            val publisher = viewModel.publisher as NoteSender
            if (st.commentTarget != null) {
                val commentTarget = checkNotNull(st.commentTarget)
                publisher.publishComment(
                    content, commentTarget, note, uploads, pow,
                    isReply
                )
            } else if (note != null && note.commentScope != null) {
                publisher.publishComment(content, note, null, uploads, pow, isReply)
            } else if (note != null && viewModel.quoted != null) {
                val rot = checkNotNull(viewModel.quoted)
                publisher.publishComment(content, rot, note, uploads, pow, isReply)
            } else if (note != null) {
                publisher.publishReply(content, note, uploads, pow, isReply)
            } else if (replyTarget != null) {
                publisher.publishQuote(content, replyTarget, uploads, pow)
            } else {
                publisher.publishNote(content, uploads, pow, isReply)
            }
        }
    }
}
