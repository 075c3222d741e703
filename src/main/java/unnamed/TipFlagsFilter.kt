/*
 * The search screen's tip repository as the search store takes it (SearchViewModel's cache, a
 * NoteFilter; FeedViewModel2 hands it the TipSyncRepository it made first): the store lays each
 * shown holder's tip flags through withUpdatedFlags and hands the notes it shows on, so their tips
 * are followed (refreshNotes).
 */
package unnamed

import com.melneno.nostr.model.Note

class TipFlagsFilter(@JvmField val repository: TipSyncRepository) : NoteFilter {
    /** Starts following the tips of the notes the screen shows. */
    override fun register(notes: List<Note>) = repository.refreshNotes(notes)

    /** The holder with its tip flags (the same instance when they match already). */
    override fun withUpdatedFlags(holder: NoteHolder): NoteHolder = repository.withUpdatedFlags(holder)

    /** The tip repository keeps no reply, repost or reaction counts: the holder as it is. */
    override fun applyCounts(holder: NoteHolder): NoteHolder = holder

    /** Starts following the tips of newly shown notes too. */
    override fun onNewNotesReceived(notes: List<Note>) = repository.refreshNotes(notes)
}
