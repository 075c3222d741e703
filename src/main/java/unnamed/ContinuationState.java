/*
 * Suspension state for RelaySubscriptionCache.syncRelays. It carries the item lists, holder,
 * results, error, and start and end times across suspensions. Resuming stores the result, sets the
 * sign bit of label, and calls syncRelays again with this object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ContinuationState extends ContinuationImpl {
    public List items;
    public List pending;
    public Holder holder;
    public ArrayList results;
    public Throwable error;
    public long startTime;
    public long endTime;
    public Object result;
    public int label;
    public final RelaySubscriptionCache owner;

    public ContinuationState(RelaySubscriptionCache owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncRelays(null, 0L, this);
    }
}
