/*
 * Holds the suspended state of EventSyncManager.removeStale between suspension points: the lock,
 * both arguments and the key and value lists are kept in fields so execution can resume later.
 */
package unnamed;

import java.util.List;
import kotlinx.coroutines.sync.Mutex;

public final class SuspendStateMachine3 extends SuspendContinuation {
    public Mutex iterator;
    public Object firstArg;
    public Object secondArg;
    public List keys;
    public List values;
    public int label;
    public final EventSyncManager owner;
    public Object result;

    public SuspendStateMachine3(EventSyncManager owner, SuspendContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, telling removeStale to reuse this
        // continuation rather than create a new one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.removeStale(null, null, this);
    }
}
