/*
 * The initializer of FeedUiState's lazily derived value (kind 25, the only kind created): the ids
 * of the feed's notes in the order shown, the keys a list of the feed uses. Nothing in the tree
 * reads the value yet, so what it derived beyond the notes it was built from is not known.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Builder implements SynchronizedLazy.Clock {

    public final FeedUiState state;
    public final byte kind;

    public Builder(FeedUiState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object getValue2() {
        List notes = state.notes;
        ArrayList ids = new ArrayList(notes.size());
        for (Object note : notes) {
            ids.add(((NoteUi) note).note.id);
        }
        return ids;
    }
}
