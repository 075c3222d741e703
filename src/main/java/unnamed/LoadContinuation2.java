/*
 * Holds loader, request, source, cache, list and counters across suspensions. invokeSuspend stores
 * the resumed result, sets the sign bit of label with its other bits kept, and re-enters ck.Q with
 * this object.
 */
package unnamed;

import java.util.List;

public final class LoadContinuation2 extends du0 {
    public fn1 loader;
    public dj2 request;
    public wq4 source;
    public ro1 cache;
    public List pending;
    public int index;
    public int retryCount;
    public Object value;
    public int label;

    public LoadContinuation2(cu0 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        value = result;
        label |= Integer.MIN_VALUE;
        return ck.Q(null, null, null, null, this);
    }
}
