/*
 * Loads the viewer's own reactions and reposts of the notes a screen shows (NoteActions.fetcher;
 * the profile and search screens hand it the notes that came into view) and marks them in the
 * note actions' states, so the rows show them liked (with the reaction's content) or reposted. A
 * reaction or repost counts for the note its last e-tag names. A failed query leaves the marks as
 * they are; the next notes in view query again.
 */
package unnamed

import com.melneno.nostr.model.Note
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class NoteStateFetcher(private val actions: NoteActions) {
    fun setupFlushSubscription(notes: List<*>) {
        request(notes.mapNotNull { (it as? Note)?.id })
    }

    /**
     * Loads the viewer's own reactions and reposts of the notes [noteIds] names (the article
     * screen asks by id for the note it shows) and marks them.
     */
    fun request(noteIds: List<String>) {
        val ids = noteIds.distinct()
        if (ids.isEmpty()) return
        val publisher = actions.signer as? NostrEventPublisher ?: return
        actions.scope.launch {
            val own = try {
                publisher.ownActions(ids)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return@launch
            }
            for (event in own) {
                val kind = event.kind().asU16().toInt()
                val target = event.tags().toVec().map { it.asVec() }
                    .lastOrNull { it.size >= 2 && it[0] == "e" }?.get(1) ?: continue
                if (target !in ids) continue
                actions.noteStates.tryMark(kind, target, if (kind == 7) event.content() else "+")
            }
        }
    }
}
