/*
 * Continuation frame for TipsPendingStore.countPending: on resume it stores the result, sets
 * label's sign bit, and calls countPending again with itself, keeping counter across suspensions.
 */
package unnamed;

public final class StateMachineContinuation3 extends ContinuationImpl {
    public IntHolder counter;
    public Object result;
    public int label;
    public final TipsPendingStore store;

    public StateMachineContinuation3(TipsPendingStore store, ContinuationImpl completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.store.countPending(this);
    }
}
