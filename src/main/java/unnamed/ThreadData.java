/*
 * What a thread screen shows below the selected note: the notes (holders) in thread order, the
 * rows built from them, whether the list should scroll to the selection, and the hidden roots
 * kept for their visible replies, by id.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class ThreadData {
    public final List<NoteHolder> notes;
    public final List<Object> rows;
    public final boolean forceScroll;
    public final Map<String, NoteHolder> lookup;

    public ThreadData(List<NoteHolder> notes, List<Object> rows, boolean forceScroll, Map<String, NoteHolder> lookup) {
        this.notes = notes;
        this.rows = rows;
        this.forceScroll = forceScroll;
        this.lookup = lookup;
    }
}
