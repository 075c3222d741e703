/*
 * Continuation object for SessionManager.notifyAccountChanged; its fields hold values across
 * suspension and invokeSuspend re-enters that method.
 */
package unnamed;

public final class SuspendedCallState extends ContinuationImpl {
    public final SessionManager owner;
    public int count;
    public String key;
    public zr3 flow;
    public boolean flag;
    public Object result;
    public int suspendMarker; // state-machine label

    public SuspendedCallState(SessionManager repo, ContinuationImpl completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the label's sign bit before re-entering, with null and false passed and this object
        // as the continuation.
        suspendMarker |= Integer.MIN_VALUE;
        return owner.notifyAccountChanged(null, false, this);
    }
}
