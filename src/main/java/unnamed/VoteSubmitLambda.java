/* The pending vote's confirm button (kind 12): clears the selection and sends the vote through the poll store. */
package unnamed;

import androidx.compose.runtime.MutableState;
import com.melneno.nostr.model.Note;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VoteSubmitLambda implements Action {
    public final PollStore store;
    public final Note note;
    public final List optionIds;
    public final MutableState selectionState;
    public final byte kind;

    public VoteSubmitLambda(PollStore store, Note note, List optionIds, MutableState selectionState, byte kind) {
        this.store = store;
        this.note = note;
        this.optionIds = optionIds;
        this.selectionState = selectionState;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Runs before the vote, so the selection is already null if vote throws or if there is no
        // store.
        selectionState.setValue(null);
        // With a null store nothing is sent, but the selection is still cleared.
        if (store != null) {
            store.vote(note, optionIds);
        }
        return Unit.INSTANCE;
    }
}
