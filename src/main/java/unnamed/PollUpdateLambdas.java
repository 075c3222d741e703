/*
 * Counts a poll's votes again after the poll footer's filter toggle changed its state (kind 1).
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PollUpdateLambdas extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PollManager store;
    public final PollState state;
    public final byte kind;
    public int label;

    public PollUpdateLambdas(PollManager store, PollState state, Continuation continuation, byte kind) {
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
                if (store.retally(state, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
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
        return new PollUpdateLambdas(store, state, completion, kind);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PollUpdateLambdas) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
