/*
 * Holds the resume state for a suspended `NoteFeed.loadNote` call. It records the resumed result,
 * sets the sign bit of `label` to mark the call as a resumption, and re-enters `loadNote` with
 * itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation3 extends ContinuationImpl {
    public final NoteFeed outer;
    public Object result;
    public int label;

    public SuspendContinuation3(NoteFeed feed, ContinuationImpl continuation) {
        super(continuation);
        this.outer = feed;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadNote(null, this);
    }
}
