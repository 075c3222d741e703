/*
 * A note's first poll fetch (kind 24), launched by the first poll view of the note: the store
 * fetches the responses and publishes the result to the note's PollState.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PollFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PollStore store;
    public final PollState state;
    public final byte kind;
    public int label;

    public PollFetchCoroutine(PollStore store, PollState state, Continuation continuation, byte kind) {
        super(2, continuation);
        this.store = store;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                if (store.fetch(state, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PollFetchCoroutine(store, state, completion, kind);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PollFetchCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
