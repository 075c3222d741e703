/*
 * Resumes a suspended ModeEmitter.emit call: invokeSuspend stores the result, sets label's sign
 * bit and calls emit again with a null value and this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FlowContinuation3 extends ContinuationImpl {
    public Object result;
    public int label;
    public final ModeEmitter owner;

    public FlowContinuation3(ModeEmitter signWithEo, Continuation continuation) {
        super(continuation);
        this.owner = signWithEo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
