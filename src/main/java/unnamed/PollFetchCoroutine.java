/*
 * A note's first poll fetch (kind 24), launched by the first poll view of the note: the store
 * fetches the responses and publishes the result to the note's PollState.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class PollFetchCoroutine extends SingleCallSuspendLambda {
    public final PollStore store;
    public final PollState state;
    public final byte kind;

    public PollFetchCoroutine(PollStore store, PollState state, Continuation continuation, byte kind) {
        super(continuation);
        this.store = store;
        this.state = state;
        this.kind = kind;
    }

    @Override
    protected Object call(Continuation continuation) {
        return store.fetch(state, continuation);
    }

    @Override
    protected SingleCallSuspendLambda copy(Continuation completion) {
        return new PollFetchCoroutine(store, state, completion, kind);
    }
}
