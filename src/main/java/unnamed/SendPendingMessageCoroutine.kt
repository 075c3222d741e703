/*
 * Saves an outgoing direct message as a pending record and then publishes it. Separately, it
 * follows one press gesture until release and emits how that press ended.
 */
package unnamed

import java.util.UUID

private suspend fun RelaySyncer.pendingEvent(recipient: String, text: String): Boolean {
        // The "pending-" prefix plus a random UUID gives each unsent message its own id.
        val idValue = "pending-${UUID.randomUUID()}"
        // One timestamp serves as both createdAt and clientNotificationId.
        val currentTime = clock.now()
        // The record is inserted with SENDING status before publishing, so it exists even if
        // publishing fails.
        store.insert(
            PendingDm(
                id = idValue,
                recipientPubkey = recipient,
                isOutbound = true,
                body = text,
                createdAt = currentTime,
                clientNotificationId = currentTime,
                status = MessageState.SENDING,
                errorCode = null,
            ),
        )
        return publishEvent(idValue, recipient, text)
    }

private suspend fun CoroutineScope.trackPress(pressScope: PressScope, tracker: PressTracker, pressPoint: Long, interactions: InteractionSink) {
        launch(block = ScopedTask(tracker, pressPoint, interactions, null, 4))
        // Suspends until the press ends; released is false when the press was cancelled instead of
        // released.
        val released = pressScope.awaitRelease()
        val press = tracker.currentPress
        if (press != null) {
            val interaction: ValueWrapper = if (released) ReleasedPress(press) else CanceledPress(press)
            interactions.emit(interaction)
        }
        // Cleared in every case, including when no press was recorded.
        tracker.currentPress = null
    }
