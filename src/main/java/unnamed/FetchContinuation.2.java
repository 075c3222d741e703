/*
 * Carries the result and resume label of a suspended Fetcher2.fetch call, and re-enters fetch when
 * resumed.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Fetcher2 this$0;

    public FetchContinuation(Fetcher2 fetcher, Continuation completion) {
        super(completion);
        this.this$0 = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and passes null as fetch's first argument, with this object as
        // the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(null, this);
    }
}
