/*
 * Keeps the suspended state of Resolver.resolve. On resume it saves the result, sets label's sign
 * bit to flag re-entry, and calls resolve again with a null argument and this frame so that call
 * can pick up from the saved state.
 */
package unnamed;

public final class ContinuationWrapper extends Continuation2 {
    public final Resolver resolver;
    public Object result;
    public int label;

    public ContinuationWrapper(Resolver resolver, Continuation continuation) {
        super(continuation);
        this.resolver = resolver;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.resolver.resolve(null, this);
    }
}
