/*
 * Continuation that stores the suspended locals and progress of MutexSerializedStore.query.
 */
package unnamed;

public final class ResultContinuation22 extends Continuation2 {
    public String name;
    public LockState state;
    public int step;
    public Object result;
    public int label;
    public final MutexSerializedStore owner;

    public ResultContinuation22(MutexSerializedStore serializedStore, Continuation2 continuation) {
        super(continuation);
        this.owner = serializedStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resumption before query is re-entered with
        // this same continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.query(null, this);
    }
}
