/*
 * A wrapper over a StateSource, the base of WrappedState. Nothing in the loop reads a member of
 * it; it keeps its source.
 */
package unnamed;

public class StateWrapper {
    public final StateSource source;

    public StateWrapper(StateSource source) {
        this.source = source;
    }
}
