/*
 * Suspension state for CoroutineBuilders.collectCatching, with fields for the resumed result, the
 * label and an error. Each resume re-enters collectCatching with this object.
 */
package unnamed;

public final class FailureContinuation extends du0 {
    public Throwable error;
    public Object result;
    public int label;

    public FailureContinuation(cu0 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return CoroutineBuilders.collectCatching(null, null, null, this);
    }
}
