/*
 * Resumption state for FetchEngine.fetch, holding three saved locals; on resume it stores the
 * result, sets label's sign bit and re-enters fetch with null and 0L.
 */
package unnamed;

public final class SuspendContinuation5 extends ContinuationImpl {
    public u25 L$0;
    public BoolHolder L$1;
    public ValueHolder L$2;
    public Object result;
    public int label;

    public SuspendContinuation5(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FetchEngine.fetch(null, 0L, this);
    }
}
