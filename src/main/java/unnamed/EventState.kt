/*
 * What is known of a note a notification points at: loaded, not found on the relays, or withdrawn
 * by its author (a deletion).
 */
package unnamed

import com.melneno.nostr.model.Note

sealed class EventState {
    data class Loaded(@JvmField val event: Note) : EventState()

    object NotFound : EventState()

    object Withdrawn : EventState()
}
