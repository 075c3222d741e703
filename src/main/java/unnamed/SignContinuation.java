/*
 * Suspension state for CoroutineUtils3.sign, carrying the signer and holder across a suspension.
 * Each resume re-enters sign with this object.
 */
package unnamed;

public final class SignContinuation extends du0 {
    public int label;
    public Object result;
    public EventSigner signer;
    public ValueHolder holder;

    public SignContinuation(cu0 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return CoroutineUtils3.sign(null, null, this);
    }
}
