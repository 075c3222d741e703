/*
 * Continuation state for ListenerRegistry.dispatch, holding a lock, spilled locals, two int
 * positions, the resumed result and a state word.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SpillingContinuation extends ContinuationImpl {
    public Lock lock;
    public Object[] spill;
    public int index;
    public int mark;
    public Object result;
    public int state;
    public final ListenerRegistry owner;

    public SpillingContinuation(ListenerRegistry listenerRegistry, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = listenerRegistry;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags this call as a resumption when dispatch is re-entered with
        // this continuation.
        this.state |= Integer.MIN_VALUE;
        return this.owner.dispatch(null, this);
    }
}
