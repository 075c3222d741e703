/*
 * The text a note row shows before the note's own text (its reply or quote line), which the shown
 * content drops when it starts with it.
 */
package unnamed;

public final class NotePrefix {
    public final String text;

    public NotePrefix(String text) {
        this.text = text;
    }
}
