/*
 * Keeps the suspended state of ServiceHolder.resume and re-enters it with a null first argument
 * and this object whenever it resumes.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ServiceHolder this$0;

    public ServiceContinuation(ServiceHolder serviceHolder, Continuation continuation) {
        super(continuation);
        this.this$0 = serviceHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resume(null, this);
    }
}
