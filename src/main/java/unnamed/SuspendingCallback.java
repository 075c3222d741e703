/*
 * Records a resumed value, flags it, and re-enters RelayManager.relayAuth with itself, so that
 * call can carry on from the stored state.
 */
package unnamed;

public final class SuspendingCallback extends du0 {
    public Object result;
    public int resultState;
    public final RelayManager owner;
    public RelayManager pending;

    public SuspendingCallback(RelayManager relayManager, du0 continuationImpl) {
        super(continuationImpl);
        this.owner = relayManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in the sign bit only, so any other bits in resultState stay unchanged.
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.relayAuth(this);
    }
}
