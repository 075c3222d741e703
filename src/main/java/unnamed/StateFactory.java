/*
 * Builds the states the thread screen's callbacks store (ActionHandler): a mute outcome as a
 * WrappedState.
 */
package unnamed;

public final class StateFactory {
    private StateFactory() {
    }

    /** The state of a mute outcome. */
    public static WrappedState wrap(Selection selection) {
        return new WrappedState(selection);
    }
}
