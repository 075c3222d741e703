/*
 * Carries the suspended state of `EventRepository.fetchAndCache`, including the address, job,
 * saved value and loop bounds that must survive each suspension. `invokeSuspend` stores the
 * resumed value, sets the sign bit of `label`, and re-enters `fetchAndCache` with this object.
 */
package unnamed;

public final class BDbResumeContinuation extends Continuation2 {
    public Address addressInfo;
    public Job collector;
    public Object savedValue;
    public int length;
    public int index;
    public Object result;
    public int label;
    public final EventRepository owner;

    public BDbResumeContinuation(EventRepository db, Continuation2 continuation) {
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
