/*
 * Which note a note stands for when it is keyed, counted or muted: a repost stands for the note it
 * reposts, any other note for itself.
 */
package unnamed;

import com.melneno.nostr.model.Note;

public final class NoteKeys {
    private NoteKeys() {
    }

    /** The note a holder shows: the reposted one for a repost. */
    public static Note keyOf(NoteHolder holder) {
        Note note = holder.note;
        return note.repostedNote != null ? note.repostedNote : note;
    }

    /** The id a note is keyed by (the reposted note's for a repost). */
    public static String noteId(Note note) {
        return note.repostedNote != null ? note.repostedNote.id : note.id;
    }

    /** The author a note is attributed to (the reposted note's for a repost). */
    public static String pubkeyOf(Note note) {
        return note.repostedNote != null ? note.repostedNote.pubkey : note.pubkey;
    }
}
