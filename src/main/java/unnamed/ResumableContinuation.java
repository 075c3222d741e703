/*
 * Continuation for a suspended ModeEmitter.emit call: on resume it stores the result, sets the
 * sign bit of label, and calls emit again, passing itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableContinuation extends ContinuationImpl {
    public final ModeEmitter owner;
    public int label;
    public Object result;

    public ResumableContinuation(ModeEmitter owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
