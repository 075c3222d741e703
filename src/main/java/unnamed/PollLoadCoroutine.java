/*
 * One of the poll store's two background loads (kind 0 or 1), launched once per store by the first
 * poll view; the store defines what each load does.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class PollLoadCoroutine extends SingleCallSuspendLambda {
    public final PollStore store;
    public final byte kind;

    public PollLoadCoroutine(PollStore store, Continuation continuation, byte kind) {
        super(continuation);
        this.store = store;
        this.kind = kind;
    }

    @Override
    protected Object call(Continuation continuation) {
        return store.load(kind, continuation);
    }

    @Override
    protected SingleCallSuspendLambda copy(Continuation completion) {
        return new PollLoadCoroutine(store, completion, kind);
    }
}
