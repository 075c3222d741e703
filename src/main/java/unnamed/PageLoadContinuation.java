/*
 * Stores the resumed value, marks resultState, and re-enters PageLoader.load with null for both
 * leading arguments and itself as the last one.
 */
package unnamed;

public final class PageLoadContinuation extends du0 {
    public Object result;
    public int resultState;
    public final PageLoader owner;

    public PageLoadContinuation(PageLoader pageLoader, du0 continuationImpl) {
        super(continuationImpl);
        this.owner = pageLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit with OR, so bits already held in resultState are kept.
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.load(null, null, this);
    }
}
