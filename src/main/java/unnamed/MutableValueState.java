/*
 * A Compose MutableState under the name some decompiled files hold it by (ComposeContentLambda's
 * captured state): it hands every call to the state it wraps, so reads and writes go to that state.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;

public final class MutableValueState implements MutableState {

    public final MutableState state;

    private MutableValueState(MutableState state) {
        this.state = state;
    }

    /** The state itself if it already is one, else a view of it. */
    public static MutableValueState of(MutableState state) {
        return state instanceof MutableValueState ? (MutableValueState) state : new MutableValueState(state);
    }

    @Override
    public Object getValue() {
        return state.getValue();
    }

    @Override
    public void setValue(Object value) {
        state.setValue(value);
    }

    @Override
    public Object component1() {
        return state.component1();
    }

    @Override
    public Function1 component2() {
        return state.component2();
    }
}
