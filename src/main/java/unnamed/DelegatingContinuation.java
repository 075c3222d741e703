/*
 * Holds the suspended state of DmNotifier.dispatch. L$0 keeps one local and label the resume
 * point. invokeSuspend stores the result, sets label's sign bit and calls dispatch again with
 * itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class DelegatingContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public Object result;
    public final DmNotifier this$0;

    public DelegatingContinuation(DmNotifier caller, Continuation completion) {
        super(completion);
        this.this$0 = caller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.dispatch(null, this);
    }
}
