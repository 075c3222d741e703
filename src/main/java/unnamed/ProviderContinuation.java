/*
 * Keeps the suspended state of SuspendBody.resume and re-enters resume with a null first argument
 * and this object whenever it resumes.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendBody this$0;

    public ProviderContinuation(SuspendBody suspendBody, Continuation continuation) {
        super(continuation);
        this.this$0 = suspendBody;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resume(null, this);
    }
}
