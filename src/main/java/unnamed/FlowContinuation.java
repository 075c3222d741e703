/*
 * Continuation frame for ModeEmitter.emit. It keeps the resumed value, flags label's top bit, and
 * calls emit again with a null value and itself.
 */
package unnamed;

public final class FlowContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final ModeEmitter owner;

    public FlowContinuation(ModeEmitter j, ContinuationHandle cu) {
        super(cu);
        this.owner = j;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
