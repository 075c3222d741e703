/*
 * Saves the key, lock handle and count of MutexGuardedDelegate.fetch across suspension. On resume
 * it records the result, sets label's top bit and re-enters fetch with a null argument and this
 * continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public String key;
    public LockHandle lock;
    public int count;
    public Object result;
    public int label;
    public final MutexGuardedDelegate delegate;

    public StepContinuation(MutexGuardedDelegate a, ContinuationImpl d) {
        super(d);
        this.delegate = a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.fetch(null, this);
    }
}
