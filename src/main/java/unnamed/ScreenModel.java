/*
 * A screen's model as its value suppliers read it: its session's load state (session.state), the
 * display options (settings), the availability flow that exists once the session is loaded
 * (lazyState), the action waiting to run (pending) and the screen's UI state (uiState.flow).
 */
package unnamed;

import java.util.function.Supplier;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class ScreenModel {
    public final SessionState session;
    public final StateFlow settings;
    public final Supplier lazyState;
    public final StateFlow pending;
    public final UiState uiState;

    public ScreenModel(StateFlow sessionState, StateFlow settings, Supplier lazyState, StateFlow pending, MutableStateFlow uiState) {
        this.session = new SessionState(sessionState);
        this.settings = settings;
        this.lazyState = lazyState;
        this.pending = pending;
        this.uiState = new UiState(uiState);
    }

    /** The display options in force: none until the session has loaded. */
    public static Object resolve(DisplayOptions options, LoadState state) {
        return state instanceof LoadedState ? options : null;
    }

    /** The session's load state (a LoadState). */
    public static final class SessionState {
        public final StateFlow state;

        public SessionState(StateFlow state) {
            this.state = state;
        }
    }

    /** The screen's UI state. */
    public static final class UiState {
        public final MutableStateFlow flow;

        public UiState(MutableStateFlow flow) {
            this.flow = flow;
        }
    }
}
