/*
 * Holds processPendingTips's resumed result and its working values (seen and visited sets, item,
 * pending and subscriber lists, an iterator and a position) between suspensions; invokeSuspend
 * records the result, sets the sign bit of suspendFlags and re-enters processPendingTips with null
 * input and this.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Continuation state for TipSyncRepository.processPendingTips.
 */
public final class FlowContinuation2 extends du0 {
    public Object result;
    public int suspendFlags;
    public final TipSyncRepository owner;
    public HashSet seen;
    public List items;
    public int position;
    public List pending;
    public Iterator iterator;
    public HashSet visited;
    public List subscribers;

    public FlowContinuation2(TipSyncRepository owner, du0 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.processPendingTips(null, this);
    }
}
