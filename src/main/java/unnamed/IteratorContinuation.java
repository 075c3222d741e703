/*
 * Keeps the suspended state of NoteFeed.fetchInChunks: invokeSuspend stores the resumed result,
 * sets the sign bit of label and calls fetchInChunks again with this continuation.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorContinuation extends ContinuationImpl {
    public Iterator iterator;
    public Object result;
    public int label;
    public final NoteFeed owner;

    public IteratorContinuation(NoteFeed noteFeed, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = noteFeed;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchInChunks(null, this);
    }
}
