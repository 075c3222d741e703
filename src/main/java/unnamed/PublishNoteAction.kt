/*
 * Publishes a composed note through the draft controller's account store and writes the outcome
 * into the draft state flow. publish picks exactly one publishing path, then clears uploads and
 * sets the published, notice and error fields. A thrown exception other than cancellation instead
 * reopens the draft if requested, sets an error notice and schedules a save. runOnChannel runs a
 * block directly on a channel handle or as a collected batch in a transaction, syncing and
 * refreshing the change tracker around writes.
 */
package unnamed

import com.melneno.app.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update

class PublishNoteAction(
    private val draft: DraftController,
    private val uploads: List<UploadItem>,
    private val text: String,
    private val reopenOnError: Boolean
) {

    suspend fun publish() {
        val draftFlow = draft.state
        // Both names refer to the same draft.state flow.
        val uploadFlow = draft.state
        try {
            // If the account store is not a NoteUploader, this cast throws and is handled by the
            // generic catch below.
            val uploader = (draft.accountStore as NoteUploader)
            val reply = draftFlow.value.replyTarget
            val quote = uploadFlow.value.quoteTarget
            val editDraft = draft.caption
            // Uploads with no uploaded media are dropped from the attachments.
            val media = uploads.mapNotNull { it.uploadedMedia?.toAttachment() }
            val pow = uploadFlow.value.powEnabled

            // A pending edit goes first, then a reply, a quote or a plain note
            val result = when {
                editDraft != null -> uploader.client.publishEdit(editDraft)
                reply != null -> uploader.publishReply(text, reply, media, pow)
                quote != null -> uploader.publishQuote(text, quote, media, pow)
                else -> uploader.publishNote(text, media, pow)
            }

            // On failure the caption keeps the result payload, so a non-null caption sends the
            // next publish down the edit branch.
            draft.caption = if (result.isSuccess()) null else result.payload
            draft.clearUploads()
            // A failed result is not an exception, so this path neither reopens the draft nor
            // schedules a save.
            draftFlow.update {
                it.copy(
                    publishing = false,
                    published = result.isSuccess(),
                    publishNotice = if (result.isSuccess()) null
                                    else StringResource(R.string.compose_notice_offline, emptyList()),
                    error = !result.isSuccess()
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation is not reported as a publish error.
            throw e
        } catch (e: Exception) {
            if (reopenOnError) draft.closed = false
            draftFlow.update {
                it.copy(
                    publishing = false,
                    publishNotice = ErrorNotices.forException(e)
                )
            }
            draft.scheduleSave()
        }
    }

    suspend fun runOnChannel(
        channel: ChannelBridge,
        block: Function1<Any?, Any?>,
        gate: GateProvider,
        inTransaction: Boolean,
        readOnly: Boolean
    ): Any? {
        // Outside a transaction the block runs once on the raw handle, with no sync or refresh.
        if (!inTransaction) return block((channel as ChannelSource).handle())
        val select = if (readOnly) TransactionMode.DEFERRED else TransactionMode.IMMEDIATE

        if (!readOnly) {
            // Before a write, the tracker is synced whenever awaitResult returns false.
            if (!channel.awaitResult()) {
                gate.changeTracker().sync()
            }
        }

        val candidate = CollectorBlock(0, null, block)
        val batch = channel.launchCollect(select, candidate)

        // Read-only batches return without refreshing the tracker.
        if (readOnly) {
            return batch
        }
        // After a write, the refresher is called with the tracker's scheduled and completed
        // callbacks whenever awaitResult returns false.
        if (!channel.awaitResult()) {
            val tracker = gate.changeTracker()
            val refresher = tracker.impl
            val onScheduled = tracker.onScheduled
            val onCompleted = tracker.onCompleted
            refresher.refresh(onScheduled, onCompleted)
        }
        return batch
    }
}
