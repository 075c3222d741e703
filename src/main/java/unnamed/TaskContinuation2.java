/*
 * Suspension state for KindedFlow.collect on the stored authenticator. Each resume stores the
 * result, sets the top bit of label and re-enters collect with this object.
 */
package unnamed;

public final class TaskContinuation2 extends du0 {
    public WorkSession workSession;
    public int label;
    public Object result;
    public final KindedFlow authenticator;

    public TaskContinuation2(KindedFlow instance, cu0 continuation) {
        super(continuation);
        this.authenticator = instance;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.authenticator.collect(null, this);
    }
}
