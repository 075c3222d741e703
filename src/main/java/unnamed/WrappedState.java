/*
 * StateWrapper subclass adding nothing, only passing its StateSource upward.
 */
package unnamed;

public final class WrappedState extends StateWrapper {
    public WrappedState(StateSource source) {
        super(source);
    }
}
