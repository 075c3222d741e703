/*
 * Keeps the suspended state of NoteFeed.fetchRecent in its string, object and short slots, and
 * re-enters fetchRecent with this object on resume.
 */
package unnamed;

public final class RelayContinuation extends ContinuationImpl {
    public String L$0;
    public Object L$1;
    public Object L$2;
    public short S$0;
    public int label;
    public Object result;
    public final NoteFeed this$0;

    public RelayContinuation(NoteFeed noteFeed, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = noteFeed;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then calls fetchRecent with null and 0 in place of its
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchRecent(null, 0, this);
    }
}
