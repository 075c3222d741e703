/*
 * One of the poll store's two background loads (kind 0 or 1), launched once per store by the first
 * poll view; the store defines what each load does.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PollLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PollStore store;
    public final byte kind;
    public int label;

    public PollLoadCoroutine(PollStore store, Continuation continuation, byte kind) {
        super(2, continuation);
        this.store = store;
        this.kind = kind;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                if (store.load(kind, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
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
        return new PollLoadCoroutine(store, completion, kind);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PollLoadCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
