/*
 * Resumption state for Fetcher2.fetch. It stores the result, sets the sign bit of state to flag a
 * resumption, and re-enters fetch with a null first argument.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FetchContinuation8 extends ContinuationImpl {
    public Object result;
    public int state;
    public final Fetcher2 owner;

    public FetchContinuation8(Fetcher2 fetcher2, Continuation continuation) {
        super(continuation);
        this.owner = fetcher2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetch(null, this);
    }
}
