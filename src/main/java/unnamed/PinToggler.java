/*
 * The pin switch of one list on the list screen (ComposeBlockLambda kind 9's pin button, through
 * FunctionReference kind 20): pinned says whether the list is pinned, togglePin flips it. The tree
 * holds no store of pinned lists, so the switch keeps its value for the screen's life.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PinToggler {
    public final MutableStateFlow pinned;

    public PinToggler(boolean pinned) {
        this.pinned = StateFlowKt.MutableStateFlow(Boolean.valueOf(pinned));
    }

    public void togglePin() {
        Object current;
        do {
            current = this.pinned.getValue();
        } while (!this.pinned.compareAndSet(current, Boolean.valueOf(!((Boolean) current))));
    }
}
