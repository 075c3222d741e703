/*
 * Suspension state for RelayManager.start: resuming stores the result, sets the sign bit of label,
 * and calls start again with this object.
 */
package unnamed;

public final class ContinuationImpl44 extends ContinuationImpl {
    public Object result;
    public int label;
    public final RelayManager owner;

    public ContinuationImpl44(RelayManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.start(this);
    }
}
