/*
 * Resolves linked entries for a batch of feed notes through the tracker and syncSubscriptions,
 * then reconciles the view model's sets and state. Up to three rounds fetch links, sync them
 * against the ids queued in the previous round, save the queues and keep only the notes that point
 * at those ids. The finally block always runs the cleanup.
 */
package unnamed

import com.melneno.nostr.model.Note
import java.util.HashSet
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.update

private suspend fun FeedViewModel.filterNotes(
    notes: List<NoteUi>,
    removedNames: List<String>,
) {
    // These are captured before the try so the finally block can use them after an early return or
    // a failure.
    val allSeen = seenIds
    val allHidden = hiddenIds
    val currentState = state
    val collectedIds = HashSet<String>()
    try {
        var noteEntities: List<Note> = notes.map { noteUi -> noteUi.note }
        var knownIds: Set<String> = emptySet()
        val pendingRemoved = HashSet<String>()
        // Follow linked entries for up to three rounds, narrowing to notes that still reference new ones
        repeat(3) {
            val links = tracker.fetchLinks(noteEntities, pendingRemoved)
            val queues = syncSubscriptions(links, knownIds)
            // Inside the inline repeat, this return leaves filterNotes itself, and the finally
            // block still runs.
            if (queues.isEmpty()) return
            collectedIds.addAll(queues.map { it.id })
            tracker.saveEntries(queues)
            knownIds = queues.mapTo(HashSet()) { it.id }
            noteEntities = noteEntities.filter { note ->
                val noteLinks = links[note.id]
                // A note stays for the next round only if one of its links is a LinkedEntry whose
                // id was queued in this round.
                noteLinks != null && noteLinks.entries.any { it is LinkedEntry && it.id in knownIds }
            }
        }
        val links = tracker.fetchLinks(noteEntities, pendingRemoved)
        val queues = syncSubscriptions(links, knownIds)
        if (queues.isNotEmpty()) {
            // Ids from the final pass are synced once more with an empty link map.
            syncSubscriptions(emptyMap(), queues.mapTo(HashSet()) { it.id })
        }
    } catch (exception: CancellationException) {
        // Cancellation is rethrown so the coroutine stops.
        throw exception
    } catch (exception: Exception) {
        // Other failures are ignored; the cleanup below still runs
    } finally {
        allHidden.removeAll(removedNames.toSet())
        if (collectedIds.isNotEmpty()) {
            currentState.update { current ->
                if (current.pending.isEmpty()) current else current.copy(pending = current.pending - collectedIds)
            }
        }
        // remove returns true only for names that were present, so only those are kept.
        val removed = removedNames.filter(allSeen::remove)
        val removedNoteIds = HashSet(removed)
        if (removed.isNotEmpty()) {
            val items = currentState.value.notes.filter { it.note.id in removedNoteIds }
            markItemsSeen(items)
        }
    }
}
