/* Small checks and keys of the app's views. */
package unnamed;

import com.melneno.nostr.model.Note;

public final class Checks {
    private Checks() {
    }

    /** The key a note's thread and zap requests go under: its thread's root id, or its own id for a root. */
    public static String getNonceTag(Note note) {
        return note.rootId != null ? note.rootId : note.id;
    }

    /** Fails with IllegalStateException and the message. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Fails with IllegalArgumentException and the message. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
