/*
 * Text a note row's shown content starts with and drops, because something under the note stands
 * for it: the link a note's preview card shows (LinkPreviewTarget, from CollectionsBuilderKt's k13.f).
 */
package unnamed;

public class NotePrefix {
    public final String text;

    public NotePrefix(String text) {
        this.text = text;
    }
}
