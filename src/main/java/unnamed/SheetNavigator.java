/*
 * A navigator of sheets as CoroutineTask2 kind 5 reads it: its state, whose back stack holds the
 * entries shown, and completing an entry's transition (the entry leaves the transitions in
 * progress). Nothing selects kind 5; the first commit shows no more of it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SheetNavigator {
    /** The back stack, read as backStack.entries. */
    public static final class BackStack {
        public final MutableStateFlow entries = StateFlowKt.MutableStateFlow(new ArrayList<RouteEntry>());
    }

    /** The navigator's state. */
    public static final class State {
        public final BackStack backStack = new BackStack();
        public final MutableStateFlow transitionsInProgress = StateFlowKt.MutableStateFlow(new LinkedHashSet<RouteEntry>());

        public void completeTransition(RouteEntry entry) {
            Set<RouteEntry> current = new LinkedHashSet<>((Set<RouteEntry>) transitionsInProgress.getValue());
            current.remove(entry);
            transitionsInProgress.setValue(current);
        }
    }

    private final State state = new State();

    public State navState() {
        return state;
    }
}
