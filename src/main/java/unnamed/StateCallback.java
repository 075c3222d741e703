/*
 * A callback over one Compose state, chosen by kind. Kind 10 is the seed-copy dialog's cancel
 * button (ComposeContentLambda kind 16): it closes the dialog by setting its visibility flag to
 * false. Kind 7 is the list screen's tip action (ListComposablesKt): the note handed to it becomes
 * the state's value, which opens the tip dialog for that note.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateCallback implements Function0, Function1 {
    public final MutableState state;
    public final byte kind;

    public StateCallback(MutableState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    /** The no-argument callbacks (a button's click). */
    @Override
    public Object invoke() {
        switch (kind) {
            case 10:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("StateCallback kind " + kind + " takes an argument");
        }
    }

    /** The one-argument callbacks (an item's action with its value). */
    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 7:
                state.setValue(value);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("StateCallback kind " + kind + " takes no argument");
        }
    }
}
