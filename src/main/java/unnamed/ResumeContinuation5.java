/*
 * Resumption state for SuspendingHandler.handle: it stores the resumed value in L$0, sets the sign
 * bit of label and re-enters handle with a null argument and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResumeContinuation5 extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final SuspendingHandler this$0;

    public ResumeContinuation5(SuspendingHandler handler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        this.label |= Integer.MIN_VALUE;
        this.this$0.handle(null, this);
        // Returns COROUTINE_SUSPENDED whatever handle returns.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
