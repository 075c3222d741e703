/*
 * Holds the suspended state of owner.startIfNeeded so that call can be resumed with its result.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableCall3 extends ContinuationImpl {
    public int state;
    public final ThreadFeedCollector owner;
    public Object result;

    public ResumableCall3(ThreadFeedCollector owner, Continuation continuation){
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on state before startIfNeeded is entered again with this object as
        // its continuation.
        this.state |= 0x80000000;
        return this.owner.startIfNeeded(0, this);
    }
}
