/*
 * Counts a poll's votes again after the poll footer's filter toggle changed its state (kind 1).
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Runs store.retally on the captured state once the coroutine starts. copy rebinds the same store,
 * state and kind to a new completion.
 */
public final class PollUpdateLambdas extends SingleCallSuspendLambda {
    public final PollManager store;
    public final PollState state;
    public final byte kind;

    public PollUpdateLambdas(PollManager store, PollState state, Continuation continuation, byte kind) {
        super(continuation);
        this.store = store;
        this.state = state;
        this.kind = kind;
    }

    @Override
    protected Object call(Continuation continuation) {
        // The retally result, which may be the coroutine suspension marker, is returned unchanged
        // to the caller.
        return store.retally(state, continuation);
    }

    @Override
    protected SingleCallSuspendLambda copy(Continuation completion) {
        return new PollUpdateLambdas(store, state, completion, kind);
    }
}
