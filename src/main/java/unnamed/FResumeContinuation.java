/*
 * Carries the suspended state of `Fetcher2.fetch`. `invokeSuspend` records the resumed value, sets
 * the sign bit of `label`, and calls `fetch` again with a null first argument and this object.
 */
package unnamed;

public final class FResumeContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final Fetcher2 owner;

    public FResumeContinuation(Fetcher2 fetcher2, Continuation continuation) {
        super(continuation);
        this.owner = fetcher2;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(null, this);
    }
}
