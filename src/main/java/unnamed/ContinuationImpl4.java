/*
 * Suspension state for TranslatorServiceClient.checkReady: resuming records the result, sets the
 * sign bit of label, and calls checkReady again with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationImpl4 extends ContinuationImpl {
    public Object result;
    public int label;
    public final TranslatorServiceClient owner;

    public ContinuationImpl4(TranslatorServiceClient owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkReady(this);
    }
}
