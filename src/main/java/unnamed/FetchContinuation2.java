/*
 * Carries the result and resume label of a suspended Fetcher2.fetch call, and calls fetch again
 * when resumed.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FetchContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final Fetcher2 this$0;

    public FetchContinuation2(Fetcher2 fetcher, Continuation completion) {
        super(completion);
        this.this$0 = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label before re-entering fetch with null as its first argument and
        // this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(null, this);
    }
}
