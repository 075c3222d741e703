/*
 * Callbacks that set a remembered boolean state of the settings' logout row: kind 23 closes the
 * logout dialog (false), kind 24 opens it (true).
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearSelectionLambda implements Function0 {
    public final byte kind;
    public final MutableState state;

    public ClearSelectionLambda(MutableState state, byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 23:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
