/*
 * Holds the suspended state of Fetcher2.fetch. invokeSuspend stores the result in identifier, sets
 * the sign bit of label, and calls fetch(null, this) on the owner.
 */
package unnamed;

public final class FetchContinuation4 extends du0 {
    public Object identifier;
    public int label;
    public final Fetcher2 owner;

    public FetchContinuation4(Fetcher2 fetcher2, cu0 continuation) {
        super(continuation);
        this.owner = fetcher2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.identifier = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(null, this);
    }
}
