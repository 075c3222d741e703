/*
 * Holds the suspended state of Fetcher2.fetch. invokeSuspend stores the result in identifier, sets
 * the sign bit of label, and calls fetch(null, this) on the owner.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FetchContinuation4 extends ContinuationImpl {
    public Object identifier;
    public int label;
    public final Fetcher2 owner;

    public FetchContinuation4(Fetcher2 fetcher2, Continuation continuation) {
        super(continuation);
        this.owner = fetcher2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.identifier = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(null, this);
    }
}
