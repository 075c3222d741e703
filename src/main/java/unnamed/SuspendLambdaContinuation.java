package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for NostrTipService.checkNetwork. It keeps the last resumed value in result and
 * the resume point in label.
 */
public final class SuspendLambdaContinuation extends ContinuationImpl {
    public Object result;
    public final NostrTipService service;
    public int label;

    public SuspendLambdaContinuation(NostrTipService nostrTipService, Continuation continuation) {
        super(continuation);
        this.service = nostrTipService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label lets checkNetwork tell that it is being resumed with this
        // continuation, rather than starting a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.service.checkNetwork(null, this);
    }
}
