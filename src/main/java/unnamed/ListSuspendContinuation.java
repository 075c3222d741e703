/*
 * Holds the saved lists, keys, times and resume label for RelayManager.ensureConnected across a
 * suspension. invokeSuspend records the value it was resumed with, then calls ensureConnected
 * again with null arguments and passes itself as the continuation.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class ListSuspendContinuation extends du0 {
    public int count;
    public List extraItems;
    public List items;
    public Set keys;
    public final RelayManager owner;
    public Object result;
    public int label;
    public long timeA;
    public long timeB;
    public long timeC;
    public long timeD;

    public ListSuspendContinuation(RelayManager manager, du0 completion) {
        super(completion);
        this.owner = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed
        this.label |= 0x80000000;
        return this.owner.ensureConnected(null, null, this);
    }
}
