/*
 * The thread a note belongs to: its root's id, or its own id when it starts the thread (muting a
 * thread mutes it by that id).
 */
package unnamed;

import com.melneno.nostr.model.Note;

public final class NoteUtils {
    private NoteUtils() {
    }

    public static String idOf(Note note) {
        return note.rootId != null ? note.rootId : note.id;
    }
}
