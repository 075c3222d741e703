/* Dismisses the pending vote (kind 5): the selection is cleared and nothing is sent. */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PollSelectionLambda implements Action {
    public final MutableState selectionState;
    public final byte kind;

    public PollSelectionLambda(MutableState selectionState, byte kind) {
        this.selectionState = selectionState;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        selectionState.setValue(null);
        return Unit.INSTANCE;
    }
}
