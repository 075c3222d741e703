/*
 * Continuation that stores the resumed result, sets label's sign bit and re-enters
 * StateMachine.step with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final StateMachine sm;

    public ResumeContinuation2(StateMachine stateMachine, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.sm = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.sm.step(null, null, null, this);
    }
}
