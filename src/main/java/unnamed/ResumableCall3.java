/*
 * Holds the suspended state of owner.startIfNeeded so that call can be resumed with its result.
 */
package unnamed;

public final class ResumableCall3 extends du0 {
    public int state;
    public final ThreadFeedCollector owner;
    public Object result;

    public ResumableCall3(ThreadFeedCollector owner, cu0 continuation){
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
