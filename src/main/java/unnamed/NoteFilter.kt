/*
 * The note filter the screens share (mutes, hidden threads, content warnings): it knows the notes
 * a screen shows and lays its flags over each holder. Written from the profile and bookmark screens' calls.
 */
package unnamed

import com.melneno.nostr.model.Note

interface NoteFilter {
    /** Tells the filter which notes a screen shows. */
    fun register(notes: List<Note>)

    /** The holder with the filter's current flags; the same instance when nothing changed. */
    fun withUpdatedFlags(holder: NoteHolder): NoteHolder

    /** The holder with the note's current reply, repost and reaction counts. */
    fun applyCounts(holder: NoteHolder): NoteHolder

    /** Hands newly shown notes over, so their counts and flags are fetched. */
    fun onNewNotesReceived(notes: List<Note>)
}
