/*
 * Suspension frame for ChainOwner.process, keeping the collector and counter across suspensions.
 * invokeSuspend saves the resume result, sets the top bit of label to mark a resumption, and calls
 * process again with a null collector and this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChainContinuation3 extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector collector;
    public int counter;
    public final ChainOwner owner;

    public ChainContinuation3(ChainOwner chainOwner, Continuation continuation) {
        super(continuation);
        this.owner = chainOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process((FlowCollector) null, (Continuation) this);
    }
}
