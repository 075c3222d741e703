/*
 * What NotificationSync has gathered: the notifications, the notes they point at, which of those
 * are the user's own, the authors' profiles, the ids still being looked up, and whether the first
 * refresh has run.
 */
package unnamed

import com.melneno.nostr.model.Profile

data class NotificationData(
    val notes: List<FeedEvent>?,
    val events: Map<String, EventState>,
    val ownEventIds: Set<String>,
    val profiles: Map<String, Profile>,
    val missingEventIds: Set<String>,
    val refreshed: Boolean,
)
