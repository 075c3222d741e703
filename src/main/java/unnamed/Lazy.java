/*
 * A snapshot-observed holder whose value can be replaced: LazyPaddingValues reaches its provider
 * through one (Assertions.lazy), and a consumed-insets update swaps the provider in with setValue,
 * so every reader sees the new provider on its next read and recomposes.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function1;

public final class Lazy implements MutableState {
    private final MutableState state;

    public Lazy(Object initial) {
        this.state = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public Object getValue() {
        return this.state.getValue();
    }

    @Override
    public void setValue(Object value) {
        this.state.setValue(value);
    }

    @Override
    public Object component1() {
        return this.state.component1();
    }

    @Override
    public Function1 component2() {
        return this.state.component2();
    }
}
