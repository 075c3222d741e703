/*
 * Where NotificationSync reads notifications from: the notifications addressed to the user, the
 * notes they point at, which of those the user wrote, a fetch of newer ones, and a signal when
 * the stored notifications change.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface NotificationReader : NotificationSource {
    val changes: Flow<*>

    suspend fun fetchNotes(): List<FeedEvent>

    suspend fun fetchEvents(ids: Set<String>): Map<String, EventState>

    suspend fun findOwnEvents(ids: Set<String>): Set<String>

    suspend fun fetchNotesSince(since: Long?)
}
