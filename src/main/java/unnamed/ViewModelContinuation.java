/*
 * Suspension state for RelayManager.getConnectedRelays: resuming stores the result, sets the sign
 * bit of label, and calls getConnectedRelays again with this object so the suspended call can
 * continue.
 */
package unnamed;

public final class ViewModelContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RelayManager owner;

    public ViewModelContinuation(RelayManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getConnectedRelays(null, this);
    }
}
