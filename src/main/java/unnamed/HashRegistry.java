/*
 * The note-text parser as RichNoteText calls it: the segments of a text, from the parser's cache
 * (RichTextParser.parseCached) so a note recomposed with the same text is not parsed again.
 */
package unnamed;

import java.util.List;

public final class HashRegistry {
    private HashRegistry() {
    }

    public static List parse(String text) {
        return RichTextParser.parseCached(text);
    }
}
