/*
 * A poll's onVote (kind 2): the chosen option ids become the pending selection, which the poll
 * view shows with its confirm button; nothing is sent until the viewer confirms.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import com.melneno.nostr.model.Note;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PollVoteLambda implements Function1 {
    public final PollStore store;
    public final Note note;
    public final MutableState selectionState;
    public final byte kind;

    public PollVoteLambda(PollStore store, Note note, MutableState selectionState, byte kind) {
        this.store = store;
        this.note = note;
        this.selectionState = selectionState;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object optionIds) {
        selectionState.setValue(optionIds);
        return Unit.INSTANCE;
    }
}
