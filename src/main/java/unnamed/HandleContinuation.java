/*
 * Holds resume state for AppDatabase.handle: invokeSuspend stores the incoming result, sets the
 * label's sign bit and returns whatever handle returns when re-entered with this object.
 */
package unnamed;

public final class HandleContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final AppDatabase owner;

    public HandleContinuation(AppDatabase appDatabase, Continuation2 continuation) {
        super(continuation);
        this.owner = appDatabase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(null, null, this);
    }
}
