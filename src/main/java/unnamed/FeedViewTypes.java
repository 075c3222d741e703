/*
 * The feed view model and its state as SwitchLambda2's kinds 2 and 3 read them, under names the
 * tree uses for other classes (unnamed.FeedViewModel3 is the home feed's controller, unnamed.NoteUi
 * one note's card state); SwitchLambda2 imports these by added lines, which shadow the
 * same-package classes of those names.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlow;

public final class FeedViewTypes {
    private FeedViewTypes() {
    }

    /**
     * The feed view model as SwitchLambda2's kinds 2 and 3 call it: a reset of its passing state,
     * its state view and a reload. No creator in the tree selects either kind, and the tree holds no
     * feed view model with these members, so this stays the bare shape those cases read.
     */
    public abstract static class FeedViewModel3 {
        /** The feed's state as the screen observes it. */
        public final StateView stateView;

        protected FeedViewModel3(StateView stateView) {
            this.stateView = stateView;
        }

        /** Drops the state that only lasts until the next load (messages, pending requests). */
        public abstract void resetTransientState();

        /** Loads the feed again from the start. */
        public abstract void reloadFeed();
    }

    /** A read-only view of the feed's state flow (its values are NoteUi). */
    public static final class StateView {
        public final StateFlow stateFlow;

        public StateView(StateFlow stateFlow) {
            this.stateFlow = stateFlow;
        }
    }

    /** The feed's state as SwitchLambda2's kind 3 reads it: whether a load is in flight. */
    public static final class NoteUi {
        public final boolean isLoading;

        public NoteUi(boolean isLoading) {
            this.isLoading = isLoading;
        }
    }
}
