/*
 * A coroutine block that sends an entry job, built from the entry id, view model and payload, to
 * the receiver's queue and waits for it. The constructor that was used decides which job is sent.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class StoreEntryContinuation private constructor(
    val kind: Byte,
    val receiver: ComposeBottomSheetVm,
    val entryId: Long,
    val viewModel: ComposeBottomSheetSc,
    val payload: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * The two public constructors differ only in the order of their parameters. This one sets kind
     * 0, which runs PrimaryEntryJob; the other sets kind 1, which runs SecondaryEntryJob.
     */
    constructor(receiver: ComposeBottomSheetVm, entryId: Long, viewModel: ComposeBottomSheetSc, payload: String) :
        this(0, receiver, entryId, viewModel, payload)

    constructor(receiver: ComposeBottomSheetVm, viewModel: ComposeBottomSheetSc, payload: String, entryId: Long) :
        this(1, receiver, entryId, viewModel, payload)

    // Both variants hand their job to the receiver's queue and wait for it
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> receiver.queue.execute(PrimaryEntryJob(receiver, entryId, viewModel, payload))
            else -> receiver.queue.execute(SecondaryEntryJob(receiver, entryId, viewModel, payload))
        }
    }
}
