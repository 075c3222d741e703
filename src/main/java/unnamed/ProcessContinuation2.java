/*
 * Carries the lock handle and count of ForegroundSyncCoordinator.syncNow across suspension. On
 * resume it stores the result, sets label's top bit and calls syncNow again with this
 * continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation2 extends ContinuationImpl {
    public LockHandle lock;
    public int count;
    public Object result;
    public int label;
    public final ForegroundSyncCoordinator coordinator;

    public ProcessContinuation2(ForegroundSyncCoordinator a, ContinuationImpl d) {
        super(d);
        this.coordinator = a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.coordinator.syncNow(this);
    }
}
