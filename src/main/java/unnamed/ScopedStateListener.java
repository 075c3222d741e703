/*
 * Pairs a listener with the host it was registered on, so that an outdated pairing can be told
 * apart from the one the host holds now.
 */
package unnamed;

public final class ScopedStateListener {
    public final StateOwner host;
    public final StateListener target;

    public ScopedStateListener(StateOwner hostRef, StateListener targetRef) {
        this.host = hostRef;
        this.target = targetRef;
    }

    public final void notifyIfCurrent(StateValue animationSpec, StateValue nextState) {
        // Only the listener currently registered on the host forwards changes.
        if (ComposeUtils.isEqual((ScopedStateListener) this.host.current.get(), this)) {
            this.target.onStateChanged(animationSpec, nextState);
        }
    }
}
