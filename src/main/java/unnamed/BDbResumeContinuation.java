/*
 * Carries the suspended state of `EventRepository.fetchAndCache`, including the address, job,
 * saved value and loop bounds that must survive each suspension. `invokeSuspend` stores the
 * resumed value, sets the sign bit of `label`, and re-enters `fetchAndCache` with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;

public final class BDbResumeContinuation extends ContinuationImpl {
    public Address addressInfo;
    public Job collector;
    public Object savedValue;
    public int length;
    public int index;
    public Object result;
    public int label;
    public final EventRepository owner;

    public BDbResumeContinuation(EventRepository db, Continuation continuation) {
        super(continuation);
        this.owner = db;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchAndCache(null, this);
    }
}
