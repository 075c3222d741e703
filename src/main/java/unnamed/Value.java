/*
 * Callbacks that store into a MutableState (R8 merged them into one class with a kind byte). Kind
 * 1: a layout's coordinates, each time it is placed.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class Value implements Function1 {
    public final MutableState state;
    public final byte kind;

    public Value(MutableState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object coordinates) {
        state.setValue(coordinates);
        return Unit.INSTANCE;
    }
}
