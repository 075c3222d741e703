/*
 * Resumption state for NoteFeed.fetchLatestOwnEvent. It stores the result, sets the sign bit of
 * state to flag a resumption, and calls that method again with itself.
 */
package unnamed;

public final class ContinuationAdapter extends ContinuationImpl {
    public Object result;
    public int state;
    public final NoteFeed owner;

    public ContinuationAdapter(NoteFeed noteFeed, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = noteFeed;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchLatestOwnEvent(this);
    }
}
