/*
 * Wraps a publish request in a PublishNoteAction and hands it to the sender, passing the priority
 * flag again.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.runRelaySubscription(
    nostrSdk: NoteSender,
    isHighPriority: Boolean,
    useBleverWire: Boolean,
    shouldAbortPublish: ((PublishNoteAction) -> Any)?
): Any {
    val publishNoteAction = PublishNoteAction(
        null,
        shouldAbortPublish,
        nostrSdk,
        useBleverWire,
        isHighPriority
    )
    // The return value is whatever publish returns.
    return nostrSdk.publish(
        isHighPriority,
        publishNoteAction
    )
}
