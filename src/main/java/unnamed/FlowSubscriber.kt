/*
 * Runs a tracked FeedFlowCollect for `key`, with flow key 1 for kind 0 and 3 otherwise, then
 * reports the result.
 */
package unnamed

internal class FlowSubscriber(
    private val holder: ChatSender,
    private val key: String,
    private val kind: Byte,
) {
    suspend operator fun invoke() {
        val flowKey: Byte = if (kind.toInt() == 0) 1 else 3
        val result = holder.tracker.trackConcurrent(FeedFlowCollect(holder, key, null, flowKey))
        holder.onSendResult(result)
    }
}
