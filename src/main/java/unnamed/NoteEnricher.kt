/*
 * Lays what is known about a note beyond its event (author profiles, counts) over a holder.
 * Written from the profile and bookmark screens' calls.
 */
package unnamed

import com.melneno.nostr.model.Note

interface NoteEnricher {
    /** The enriched holder; the same instance when nothing changed. */
    fun enrich(holder: NoteHolder): NoteHolder

    /** [enrich] under the name the decompiled state updates call it by (StateUpdateAction). */
    fun c(holder: NoteHolder): NoteHolder = enrich(holder)

    /** The holder with its overflow menu's listener set up. */
    fun setupOverflowListener(holder: NoteHolder): NoteHolder

    /** Sends a like of the note; onDone runs when the send has ended, sent or not. */
    fun queueLike(note: Note, onDone: () -> Unit)
}
