/*
 * Suspension state for CoroutineUtils3.sign, carrying the signer and holder across a suspension.
 * Each resume re-enters sign with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class SignContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public EventSigner signer;
    public Ref.ObjectRef holder;

    public SignContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return CoroutineUtils3.sign(null, null, this);
    }
}
