/*
 * Callbacks over one MutableState (R8 merged them into one class with a kind byte). Kind 9: a
 * dismissed view handle clears the state holding it. Kind 11: opens the sheet the state shows.
 * Kind 17: flips an expanded flag. Kind 24: flips the flag PinnedListContent's header shows its
 * relay list by.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class o5 implements Function0 {
    public final MutableState state;
    public final byte kind;

    public o5(MutableState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 9:
                state.setValue(null);
                break;
            case 11:
                state.setValue(Boolean.TRUE);
                break;
            case 17:
            case 24:
                state.setValue(!((Boolean) state.getValue()));
                break;
            default:
                throw new IllegalStateException("no state callback of kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
