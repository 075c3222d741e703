/*
 * Holds loader, request, source, cache, list and counters across suspensions. invokeSuspend stores
 * the resumed result, sets the sign bit of label with its other bits kept, and re-enters ck.Q with
 * this object.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import coil3.request.ImageRequest;
import coil3.EventListener;
import coil3.intercept.EngineInterceptor;
import coil3.request.Options;

public final class LoadContinuation2 extends ContinuationImpl {
    public EngineInterceptor.ExecuteResult loader;
    public ImageRequest request;
    public Options source;
    public EventListener cache;
    public List pending;
    public int index;
    public int retryCount;
    public Object value;
    public int label;

    public LoadContinuation2(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        value = result;
        label |= Integer.MIN_VALUE;
        return ck.Q(null, null, null, null, this);
    }
}
