/*
 * Refreshes a poll whose vote count is shown and which has closed since it was first fetched
 * (kind 2), so the final tally replaces the count.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class PollRetryCoroutine extends SingleCallSuspendLambda {
    public final PollStore store;
    public final PollState state;
    public final byte kind;

    public PollRetryCoroutine(PollStore store, PollState state, Continuation continuation, byte kind) {
        super(continuation);
        this.store = store;
        this.state = state;
        this.kind = kind;
    }

    @Override
    protected Object call(Continuation continuation) {
        return store.refresh(state, continuation);
    }

    @Override
    protected SingleCallSuspendLambda copy(Continuation completion) {
        return new PollRetryCoroutine(store, state, completion, kind);
    }
}
