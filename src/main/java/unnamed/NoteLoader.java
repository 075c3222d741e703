/*
 * Loads notes for display from its [source] (CoroutineTask2 kind 4).
 */
package unnamed;

public final class NoteLoader {
    public final NoteSource source;

    public NoteLoader(NoteSource source) {
        this.source = source;
    }
}
