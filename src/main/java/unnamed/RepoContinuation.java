/*
 * Resumes a suspended NoteFeed.fetchLatestKeys call. The feed field keeps a value across the
 * suspension, and invokeSuspend stores the result, sets label's sign bit and re-enters the method.
 */
package unnamed;

public final class RepoContinuation extends ContinuationImpl {
    public NoteFeed feed;
    public Object result;
    public int label;
    public final NoteFeed owner;

    public RepoContinuation(NoteFeed noteFeed, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = noteFeed;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchLatestKeys(this);
    }
}
