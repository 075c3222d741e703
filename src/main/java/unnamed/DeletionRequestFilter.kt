/*
 * The deleted-note filter over the relay engine's local store: a holder goes when its note, or the
 * note it reposts, has a deletion request (kind 5) by that note's own author among the stored
 * events, by TipEventResolver's rule. Only the store is read.
 */
package unnamed

import kotlinx.coroutines.runBlocking

class DeletionRequestFilter(private val relayManager: RelayManager) : DeletedNoteFilter {
    override fun filterDeleted(scope: Any?, holders: List<NoteHolder>): List<NoteHolder> {
        val notes = holders.flatMap { listOfNotNull(it.note, it.note.repostedNote) }
        if (notes.isEmpty()) return holders
        val deleted = runBlocking { TipEventResolver.fetchReferencedEventIds(relayManager, notes.associate { it.id to it.pubkey }) }
        return holders.filter { holder -> listOfNotNull(holder.note, holder.note.repostedNote).none { it.id in deleted } }
    }
}
