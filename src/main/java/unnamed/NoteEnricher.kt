/*
 * Lays what is known about a note beyond its event (author profiles, counts) over a holder.
 * Written from the profile and bookmark screens' calls.
 */
package unnamed

import com.melneno.nostr.model.Note

interface NoteEnricher : HolderEnricher {
    /** The enriched holder; the same instance when nothing changed. */
    override fun enrich(holder: NoteHolder): NoteHolder

    /** [enrich] under the name the decompiled state updates call it by (StateUpdateAction). */
    fun c(holder: NoteHolder): NoteHolder = enrich(holder)

    /** The holder with its overflow menu's listener set up. */
    fun setupOverflowListener(holder: NoteHolder): NoteHolder

    /** Sends a like of the note; onDone runs when the send has ended, sent or not. */
    fun queueLike(note: Note, onDone: () -> Unit)
}

/**
 * What the search store asks of its enricher (SearchViewModel's enricher): the holder with what the
 * enricher knows laid over it. Both meanings of the name NoteEnricher are one: this interface (the
 * profile and bookmark screens') and NoteEnrichment.NoteEnricher (the enrichment the search and
 * article view models build).
 */
interface HolderEnricher {
    /** The enriched holder; the same instance when nothing changed. */
    fun enrich(holder: NoteHolder): NoteHolder
}
